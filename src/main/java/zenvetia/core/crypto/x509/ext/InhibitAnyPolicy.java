package zenvetia.core.crypto.x509.ext;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.x509.Extension;

/**
 * The InhibitAnyPolicy extension; its value is kept encoded in extnValue.
 */
public class InhibitAnyPolicy extends Extension {
	public InhibitAnyPolicy(byte[] encoded) throws Asn1Exception {
		super(encoded);
	}

	public InhibitAnyPolicy(Object encodeable) throws Asn1Exception {
		super(encodeable);
	}
}
