package com.sg.welleza.api.crypto;

/**
 * A symmetric key and its initial vector.
 */
public class SGSecretKey {

	private byte[] key;
	private byte[] iv;

	public SGSecretKey(byte[] key, byte[] iv) {
		this.key = key;
		this.iv = iv;
	}

	public byte[] getKey() {
		return key;
	}

	public byte[] getIv() {
		return iv;
	}
}
