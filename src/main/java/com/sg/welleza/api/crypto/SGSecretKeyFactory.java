package com.sg.welleza.api.crypto;

/**
 * Makes random symmetric keys.
 */
public class SGSecretKeyFactory {

	private static final SGSecretKeyFactory instance = new SGSecretKeyFactory();

	public static SGSecretKeyFactory getInstance() {
		return instance;
	}

	/**
	 * A key of keyLength random bytes with an initial vector of ivLength random bytes.
	 */
	public SGSecretKey generate(int keyLength, int ivLength) {
		return new SGSecretKey(SGRandom.generateRandom(keyLength), SGRandom.generateRandom(ivLength));
	}
}
