/*
 * Abstract engine behind SGSigner, one subclass per private key kind: an engineInit overload takes
 * the key, either alone, with its certificate, or as a plain JCA key. engineUpdate feeds the data
 * and engineSign returns the signature bytes.
 */
package com.sg.welleza.api.crypto;

import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;

import java.security.PrivateKey;

/**
 * What a signer for one kind of private key does for SGSigner.
 */
public abstract class SignerSPI {

	protected abstract void engineInit(SGPrivateKey key) throws SGCryptoException;

	protected abstract void engineInit(SGPrivateKey key, SGCertificate cert) throws SGCryptoException;

	protected abstract void engineInit(PrivateKey key) throws SGCryptoException;

	protected abstract void engineUpdate(byte[] data) throws SGCryptoException;

	protected abstract void engineUpdate(byte[] data, int offset, int length) throws SGCryptoException;

	protected abstract void engineDoFinal();

	protected abstract void engineReset();

	/**
	 * Declares SGCryptoException, while engineDoFinal and engineReset declare no checked
	 * exception.
	 */
	protected abstract byte[] engineSign() throws SGCryptoException;
}
