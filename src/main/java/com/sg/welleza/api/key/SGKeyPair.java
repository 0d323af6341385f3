/*
 * Pairing set once in the constructor, with no setters; either half may be null since nothing
 * checks.
 */
package com.sg.welleza.api.key;

import java.security.PublicKey;

/**
 * A public key and its private key.
 */
public class SGKeyPair {

	private PublicKey publicKey;
	private SGPrivateKey privateKey;

	public SGKeyPair(PublicKey publicKey, SGPrivateKey privateKey) {
		this.publicKey = publicKey;
		this.privateKey = privateKey;
	}

	public PublicKey getPublic() { return publicKey; }

	public SGPrivateKey getPrivate() { return privateKey; }
}
