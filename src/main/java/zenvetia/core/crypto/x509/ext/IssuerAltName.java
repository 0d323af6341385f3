package zenvetia.core.crypto.x509.ext;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.x509.Extension;

/**
 * The IssuerAltName extension; its value is kept encoded in extnValue.
 */
public class IssuerAltName extends Extension {
	public IssuerAltName(byte[] encoded) throws Asn1Exception {
		super(encoded);
	}

	public IssuerAltName(Object encodeable) throws Asn1Exception {
		super(encodeable);
	}
}
