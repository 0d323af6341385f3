package belnenia.crypto.provider.cipher;

/**
 * OFB 모드(mode 3) 래퍼. 피드백 크기(바이트) 단위로 키 스트림을 만드는 CFB 이다.
 */
class OFB extends CFB {
	public OFB(RawCipher rawCipher) {
		super(rawCipher, 3);
	}
}
