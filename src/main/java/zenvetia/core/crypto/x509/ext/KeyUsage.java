package zenvetia.core.crypto.x509.ext;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.x509.Extension;

/**
 * The KeyUsage extension; its value is kept encoded in extnValue.
 */
public class KeyUsage extends Extension {
	public KeyUsage(byte[] encoded) throws Asn1Exception {
		super(encoded);
	}

	public KeyUsage(Object encodeable) throws Asn1Exception {
		super(encodeable);
	}
}
