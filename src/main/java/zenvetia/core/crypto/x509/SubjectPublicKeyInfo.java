/*
 * Builds or parses SubjectPublicKeyInfo, keeping the algorithm and public key bytes beside the
 * ASN.1 components.
 */
package zenvetia.core.crypto.x509;

import zenvetia.core.crypto.asn1.Asn1Exception;
import zenvetia.core.crypto.asn1.Asn1Sequence;
import zenvetia.core.crypto.asn1.BitString2;

/**
 * SubjectPublicKeyInfo: SEQUENCE { algorithm AlgorithmIdentifier, subjectPublicKey BIT STRING }.
 */
public class SubjectPublicKeyInfo extends Asn1Sequence {
	private AlgorithmId algorithm;
	private byte[] key;

	public SubjectPublicKeyInfo(AlgorithmId algorithm, byte[] key) {
		this.algorithm = algorithm;
		this.key = key;
		addComponent(algorithm);
		addComponent(new BitString2(key));
	}

	public SubjectPublicKeyInfo(byte[] encoded) throws Asn1Exception {
		doDecode(encoded);
		try {
			algorithm = new AlgorithmId(components.elementAt(0));
			// The key is whatever BitString2.getBytes returns, and a wrong component type or a
			// missing component raises Asn1Exception.
			key = ((BitString2)components.elementAt(1)).getBytes();
		} catch (RuntimeException e) {
			throw new Asn1Exception("Bad SubjectPublicKeyInfo info...");
		}
	}

	public AlgorithmId getAlgorithmId() {
		return algorithm;
	}

	public byte[] getKey() {
		return key;
	}
}
