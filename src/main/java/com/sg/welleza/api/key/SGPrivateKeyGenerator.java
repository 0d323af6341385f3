package com.sg.welleza.api.key;

import com.sg.welleza.api.key.impl.NPKIPrivateKey;

import java.security.PrivateKey;

/**
 * Makes an NPKI private key (password-encrypted PKCS#8, with the random value as an attribute when
 * given) from a plain private key.
 */
public class SGPrivateKeyGenerator {

	private PrivateKey privateKey;

	public SGPrivateKeyGenerator(PrivateKey privateKey) {
		this.privateKey = privateKey;
	}

	public SGPrivateKey generate(String password) {
		return generate(password, null);
	}

	public SGPrivateKey generate(String password, byte[] random) {
		return new NPKIPrivateKey(privateKey, password, random);
	}
}
