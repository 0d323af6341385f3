package zenvetia.core.crypto.x509.ext;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.x509.Extension;

/**
 * The CRLDistributionPoint extension; its value is kept encoded in extnValue.
 */
public class CRLDistributionPoint extends Extension {
	public CRLDistributionPoint(byte[] encoded) throws Asn1Exception {
		super(encoded);
	}

	public CRLDistributionPoint(Object encodeable) throws Asn1Exception {
		super(encodeable);
	}
}
