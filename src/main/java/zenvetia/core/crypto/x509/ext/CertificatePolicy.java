package zenvetia.core.crypto.x509.ext;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.x509.Extension;

/**
 * The CertificatePolicy extension; its value is kept encoded in extnValue.
 */
public class CertificatePolicy extends Extension {
	public CertificatePolicy(byte[] encoded) throws Asn1Exception {
		super(encoded);
	}

	public CertificatePolicy(Object encodeable) throws Asn1Exception {
		super(encodeable);
	}
}
