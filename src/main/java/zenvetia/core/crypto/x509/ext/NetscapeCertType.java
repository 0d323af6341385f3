package zenvetia.core.crypto.x509.ext;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.x509.Extension;

/**
 * The NetscapeCertType extension; its value is kept encoded in extnValue.
 */
public class NetscapeCertType extends Extension {
	public NetscapeCertType(byte[] encoded) throws Asn1Exception {
		super(encoded);
	}

	public NetscapeCertType(Object encodeable) throws Asn1Exception {
		super(encodeable);
	}
}
