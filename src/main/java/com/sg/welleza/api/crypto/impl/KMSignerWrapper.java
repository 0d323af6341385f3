/*
 * Adapts a KMSigner to the SignerSPI interface, passing each call straight through. Only
 * KMPrivateKeyWrapper keys are usable, since both init methods unwrap the KM private key from
 * them, and the PrivateKey overload is refused outright. The order of calls (init, update, sign,
 * reset) is whatever KMSigner itself requires.
 */
package com.sg.welleza.api.crypto.impl;

import com.ellazo.km.KMSigner;
import com.sg.welleza.api.crypto.SignerSPI;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.impl.KMPrivateKeyWrapper;

import java.security.PrivateKey;

public class KMSignerWrapper extends SignerSPI {
	KMSigner signer = null;

	public KMSignerWrapper(String algorithm) {
		signer = new KMSigner(algorithm);
	}

	public void engineInit(SGPrivateKey pk) throws SGCryptoException {
		// Any SGPrivateKey other than a KMPrivateKeyWrapper fails at this cast with a
		// ClassCastException.
		signer.init(((KMPrivateKeyWrapper) pk).getKMPrivateKey());
	}

	public void engineInit(PrivateKey pk) throws SGCryptoException {
		// Raw JCA keys are refused with an unchecked exception, since only KM keys reach the
		// wrapped signer.
		throw new IllegalStateException("not supported with KMSignerWrapper");	
	}

	public void engineInit(SGPrivateKey pk, SGCertificate cert) throws SGCryptoException {
		// Unlike JCEWrapperSigner, the certificate is handed on to the signer together with the
		// unwrapped key.
		signer.init(((KMPrivateKeyWrapper) pk).getKMPrivateKey(), cert);
	}

	public void engineUpdate(byte[] in) throws SGCryptoException {
		signer.update(in);
	}

	public void engineUpdate(byte[] in, int inOffset, int inLen) throws SGCryptoException {
		signer.update(in, inOffset, inLen);
	}

	public void engineDoFinal() {
		signer.doFinal();
	}

	public void engineReset() {
		signer.reset();
	}

	public byte[] engineSign() throws SGCryptoException {
		return signer.sign();
	}

}
