package zenvetia.core.crypto.pkcs7;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Asn1Explicit;
import zenvetia.core.crypto.asn1.Asn1OctetString;
import zenvetia.core.crypto.asn1.Asn1Sequence;

/**
 * PKCS#7 SignerInfo: SEQUENCE { version, issuerAndSerialNumber, digestAlgorithm,
 * authenticatedAttributes [0] IMPLICIT OPTIONAL, digestEncryptionAlgorithm, encryptedDigest
 * OCTET STRING, unauthenticatedAttributes [1] IMPLICIT OPTIONAL }.
 */
public class SignerInfo extends Asn1Sequence {
	private byte[] toBeSigned;
	private byte[] signature;

	public SignerInfo(byte[] encoded) throws Asn1Exception {
		doDecode(encoded);
		try {
			for (int i = 3; i < components.size(); i++) {
				Object c = components.elementAt(i);
				if (c instanceof Asn1Explicit && ((Asn1Explicit)c).getTagNumber() == 0) {
					// the signature covers the attributes encoded with the SET OF tag
					toBeSigned = ((Asn1Explicit)c).encode().clone();
					toBeSigned[0] = (byte)0x31;
				} else if (c instanceof Asn1OctetString) {
					signature = ((Asn1OctetString)c).getOctets();
				}
			}
		} catch (RuntimeException e) {
			throw new Asn1Exception("Bad SignerInfo info...");
		}
	}

	/**
	 * The DER of the authenticated attributes as a SET OF, or null when there are none.
	 */
	public byte[] getToBeSigned() {
		return toBeSigned;
	}

	public byte[] getSignature() {
		return signature;
	}
}
