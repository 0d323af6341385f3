/*
 * Stand-in for the government-PKI SDK (a vendor library not to be had): a public key as its
 * SubjectPublicKeyInfo.
 */
package com.gpki.gpkiapi.crypto;

public class PublicKey {
	final java.security.PublicKey key;

	public PublicKey(java.security.PublicKey key) {
		this.key = key;
	}

	/** The DER SubjectPublicKeyInfo. */
	public byte[] getKey() {
		return key.getEncoded();
	}

	public String getKeyAlg() {
		return key.getAlgorithm();
	}
}
