/*
 * Builds or parses PKCS#8 PrivateKeyInfo and keeps the algorithm and key bytes in fields beside
 * the ASN.1 components. The byte constructor fills these fields from components 1 and 2 after
 * decoding.
 */
package zenvetia.core.crypto.pkcs;

import java.math.BigInteger;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Asn1Integer;
import zenvetia.core.crypto.asn1.Asn1Object;
import zenvetia.core.crypto.asn1.Asn1OctetString;
import zenvetia.core.crypto.asn1.Asn1Sequence;
import zenvetia.core.crypto.x509.AlgorithmId;

/**
 * PKCS#8 PrivateKeyInfo: SEQUENCE { version INTEGER 0, privateKeyAlgorithm AlgorithmIdentifier,
 * privateKey OCTET STRING }.
 */
public class PrivateKeyInfo extends Asn1Sequence {
	private AlgorithmId algorithm;
	private byte[] privateKey;

	public PrivateKeyInfo(AlgorithmId algorithm, byte[] privateKey) {
		this.algorithm = algorithm;
		// The field keeps the caller's array, while the OCTET STRING component clones it. Later
		// edits to the array therefore show in getPrivateKey but not in the encoding.
		this.privateKey = privateKey;
		addComponent(new Asn1Integer(BigInteger.valueOf(0)));
		addComponent(algorithm);
		addComponent(new Asn1OctetString(privateKey));
	}

	public PrivateKeyInfo(byte[] encoded) throws Asn1Exception {
		doDecode(encoded);
		try {
			// A missing component or a third component that is not an OCTET STRING throws a
			// runtime error, reported as Asn1Exception.
			algorithm = new AlgorithmId(components.elementAt(1));
			privateKey = ((Asn1OctetString)components.elementAt(2)).getOctets();
		} catch (RuntimeException e) {
			throw new Asn1Exception("Bad PrivateKeyInfo info...");
		}
	}

	public AlgorithmId getAlgorithmId() {
		return algorithm;
	}

	public byte[] getPrivateKey() {
		return privateKey;
	}
}
