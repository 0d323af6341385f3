package belnenia.crypto.provider.rsa;

import belnenia.crypto.provider.md.SHA512;
import belnenia.pki.asn1.AlgorithmID;

/**
 * 기본 다이제스트 알고리즘을 SHA-512로 하는 RSA 서명 클래스.
 */
public class SHA512withRSA extends RSASignature {

	public SHA512withRSA() {
		// This AlgorithmID goes into the DigestInfo and must match SHA-512.
		super(AlgorithmID.sha512);
		hash = new SHA512();
	}
}
