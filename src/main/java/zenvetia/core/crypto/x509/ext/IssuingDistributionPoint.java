package zenvetia.core.crypto.x509.ext;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.x509.Extension;

/**
 * The IssuingDistributionPoint extension; its value is kept encoded in extnValue.
 */
public class IssuingDistributionPoint extends Extension {
	public IssuingDistributionPoint(byte[] encoded) throws Asn1Exception {
		super(encoded);
	}

	public IssuingDistributionPoint(Object encodeable) throws Asn1Exception {
		super(encodeable);
	}
}
