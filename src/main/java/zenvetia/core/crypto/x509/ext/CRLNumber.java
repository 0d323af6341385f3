package zenvetia.core.crypto.x509.ext;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.x509.Extension;

/**
 * The CRLNumber extension; its value is kept encoded in extnValue.
 */
public class CRLNumber extends Extension {
	public CRLNumber(byte[] encoded) throws Asn1Exception {
		super(encoded);
	}

	public CRLNumber(Object encodeable) throws Asn1Exception {
		super(encodeable);
	}
}
