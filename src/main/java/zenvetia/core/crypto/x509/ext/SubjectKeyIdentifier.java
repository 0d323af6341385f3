package zenvetia.core.crypto.x509.ext;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.x509.Extension;

/**
 * The SubjectKeyIdentifier extension; its value is kept encoded in extnValue.
 */
public class SubjectKeyIdentifier extends Extension {
	public SubjectKeyIdentifier(byte[] encoded) throws Asn1Exception {
		super(encoded);
	}

	public SubjectKeyIdentifier(Object encodeable) throws Asn1Exception {
		super(encodeable);
	}
}
