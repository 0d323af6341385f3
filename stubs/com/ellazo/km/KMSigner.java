/*
 * Stand-in for the key-management service's client (not to be had): signs with a KMPrivateKey
 * held in memory, over the JCA.
 */
package com.ellazo.km;

import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.Signature;

public class KMSigner {
	private final String algorithm;
	private KMPrivateKey key;
	private final ByteArrayOutputStream data = new ByteArrayOutputStream();

	public KMSigner(String algorithm) {
		this.algorithm = algorithm;
	}

	public void init(KMPrivateKey key) {
		this.key = key;
		data.reset();
	}

	public void init(KMPrivateKey key, SGCertificate cert) {
		init(key);
	}

	public void update(byte[] in) {
		update(in, 0, in.length);
	}

	public void update(byte[] in, int off, int len) {
		data.write(in, off, len);
	}

	/** The input is signed as a whole by sign(); nothing is left to finish. */
	public void doFinal() {
	}

	public void reset() {
		data.reset();
	}

	public byte[] sign() throws SGCryptoException {
		try {
			Signature s = Signature.getInstance(algorithm);
			s.initSign(key.key);
			s.update(data.toByteArray());
			data.reset();
			return s.sign();
		} catch (GeneralSecurityException e) {
			throw new SGCryptoException(e);
		}
	}
}
