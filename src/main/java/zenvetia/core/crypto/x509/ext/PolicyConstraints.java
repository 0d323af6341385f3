package zenvetia.core.crypto.x509.ext;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.x509.Extension;

/**
 * The PolicyConstraints extension; its value is kept encoded in extnValue.
 */
public class PolicyConstraints extends Extension {
	public PolicyConstraints(byte[] encoded) throws Asn1Exception {
		super(encoded);
	}

	public PolicyConstraints(Object encodeable) throws Asn1Exception {
		super(encodeable);
	}
}
