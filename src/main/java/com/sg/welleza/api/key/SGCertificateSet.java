/*
 * Mutable holder filled through its setters and returned by SGKeyStore.search; SGKeyFactory and
 * SGCertificateFactory read the sign pair for useType 0 and the km pair for any other useType.
 */
package com.sg.welleza.api.key;

/**
 * A user's signing and key-management certificates with their private keys.
 */
public class SGCertificateSet {

	/**
	 * All four fields start null, and getters return null for a part never set, so a caller can
	 * get null rather than an exception.
	 */
	private SGCertificate signCertificate;
	private SGPrivateKey signPrivateKey;
	private SGCertificate kmCertificate;
	private SGPrivateKey kmPrivateKey;

	public SGCertificate getSignCertificate() { return signCertificate; }
	public void setSignCertificate(SGCertificate cert) { this.signCertificate = cert; }
	public SGPrivateKey getSignPrivateKey() { return signPrivateKey; }
	public void setSignPrivateKey(SGPrivateKey key) { this.signPrivateKey = key; }
	public SGCertificate getKmCertificate() { return kmCertificate; }
	public void setKmCertificate(SGCertificate cert) { this.kmCertificate = cert; }
	public SGPrivateKey getKmPrivateKey() { return kmPrivateKey; }
	public void setKmPrivateKey(SGPrivateKey key) { this.kmPrivateKey = key; }
}
