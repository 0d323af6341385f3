package belnenia.crypto.provider.cipher;

/**
 * RC4 스트림 암호의 Cipher 구현 (블럭 크기 1 의 RawRC4).
 */
public class RC4 extends BlockCipher {
	public RC4() {
		super(new RawRC4());
	}
}
