package zenvetia.core.crypto.x509.ext;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.x509.Extension;

/**
 * The SubjectAltName extension; its value is kept encoded in extnValue.
 */
public class SubjectAltName extends Extension {
	public SubjectAltName(byte[] encoded) throws Asn1Exception {
		super(encoded);
	}

	public SubjectAltName(Object encodeable) throws Asn1Exception {
		super(encodeable);
	}
}
