/*
 * Stand-in for the government-PKI SDK (a vendor library not to be had): RSA signatures over the
 * JCA, named by digest ("SHA1", "SHA256"). A mismatch on verify throws.
 */
package com.gpki.gpkiapi.crypto;

import com.gpki.gpkiapi.exception.GpkiApiException;

import java.security.GeneralSecurityException;

public class Signature {
	private java.security.Signature sig;

	private static java.security.Signature get(String digest, String keyAlg) throws GpkiApiException {
		try {
			return java.security.Signature.getInstance(digest + "with" + keyAlg);
		} catch (GeneralSecurityException e) {
			throw new GpkiApiException(e);
		}
	}

	public void initSign(java.security.PrivateKey key, PublicKey pub, String digest) throws GpkiApiException {
		java.security.PrivateKey k = key instanceof PrivateKey ? ((PrivateKey) key).key : key;
		sig = get(digest, k.getAlgorithm());
		try {
			sig.initSign(k);
		} catch (GeneralSecurityException e) {
			throw new GpkiApiException(e);
		}
	}

	public void initVerify(PublicKey pub, String digest) throws GpkiApiException {
		sig = get(digest, pub.getKeyAlg());
		try {
			sig.initVerify(pub.key);
		} catch (GeneralSecurityException e) {
			throw new GpkiApiException(e);
		}
	}

	public byte[] sign(byte[] data) throws GpkiApiException {
		try {
			sig.update(data);
			return sig.sign();
		} catch (GeneralSecurityException e) {
			throw new GpkiApiException(e);
		}
	}

	public void verify(byte[] data, byte[] signature) throws GpkiApiException {
		try {
			sig.update(data);
			if (!sig.verify(signature)) throw new GpkiApiException("signature verification failed");
		} catch (GeneralSecurityException e) {
			throw new GpkiApiException(e);
		}
	}
}
