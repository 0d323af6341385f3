package belnenia.crypto.provider.rsa;

import belnenia.crypto.provider.md.SHA384;
import belnenia.pki.asn1.AlgorithmID;

/**
 * 기본 다이제스트 알고리즘을 SHA-384로 하는 RSA 서명 클래스.
 */
public class SHA384withRSA extends RSASignature {

	public SHA384withRSA() {
		// This AlgorithmID goes into the DigestInfo and must match SHA-384.
		super(AlgorithmID.sha384);
		hash = new SHA384();
	}
}
