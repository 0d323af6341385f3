package belnenia.crypto.provider.rsa;

import belnenia.crypto.provider.md.SHA256;
import belnenia.pki.asn1.AlgorithmID;

/**
 * 기본 다이제스트 알고리즘을 SHA-256으로 하는 RSA 서명 클래스.
 */
public class SHA256withRSA extends RSASignature {

	public SHA256withRSA() {
		// This AlgorithmID goes into the DigestInfo and must match SHA-256.
		super(AlgorithmID.sha256);
		hash = new SHA256();
	}
}
