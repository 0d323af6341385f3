package zenvetia.core.crypto.x509.ext;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.x509.Extension;

/**
 * The BasicConstraints extension; its value is kept encoded in extnValue.
 */
public class BasicConstraints extends Extension {
	public BasicConstraints(byte[] encoded) throws Asn1Exception {
		super(encoded);
	}

	public BasicConstraints(Object encodeable) throws Asn1Exception {
		super(encodeable);
	}
}
