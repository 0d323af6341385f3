package zenvetia.core.crypto.x509.ext;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.x509.Extension;

/**
 * The AuthorityKeyIdentifier extension; its value is kept encoded in extnValue.
 */
public class AuthorityKeyIdentifier extends Extension {
	public AuthorityKeyIdentifier(byte[] encoded) throws Asn1Exception {
		super(encoded);
	}

	public AuthorityKeyIdentifier(Object encodeable) throws Asn1Exception {
		super(encodeable);
	}
}
