package com.sg.welleza.api.crypto.impl;

/**
 * Signer for RAW private keys (a bare RSA key with its random value); NPKISigner already signs
 * with the key a RAWPrivateKey holds.
 */
public class RAWSigner extends NPKISigner {

	public RAWSigner(String algorithm) {
		super(algorithm);
	}
}
