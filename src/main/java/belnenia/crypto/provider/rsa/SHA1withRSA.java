package belnenia.crypto.provider.rsa;

import belnenia.crypto.provider.md.SHA1;
import belnenia.pki.asn1.AlgorithmID;

/**
 * 기본 다이제스트 알고리즘을 SHA-1로 하는 RSA 서명 클래스.
 */
public class SHA1withRSA extends RSASignature {

	public SHA1withRSA() {
		// This AlgorithmID is written into the DigestInfo, so it must name SHA-1.
		super(AlgorithmID.sha);
		hash = new SHA1();
	}
}
