/*
 * Engine behind SGRsaCipher: one of the engineInit methods is called first, and then engineUpdate
 * and engineDoFinal process the data. SGRsaCipher chooses the subclass from the type of the
 * certificate or key.
 */
package com.sg.welleza.api.crypto;

import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;

import java.security.PublicKey;

/**
 * What an RSA cipher for one kind of key does for SGRsaCipher.
 */
public abstract class RsaCipherSPI {

	protected abstract void engineInit(SGCertificate cert) throws SGCryptoException;

	protected abstract void engineInit(PublicKey key) throws SGCryptoException;

	protected abstract void engineInit(SGPrivateKey key) throws SGCryptoException;

	/**
	 * mode follows SGRsaCipher.init(int, SGPrivateKey): 1 encrypts and 2 decrypts.
	 */
	protected abstract void engineInit(int mode, SGPrivateKey key) throws SGCryptoException;

	protected abstract byte[] engineUpdate(byte[] data, int offset, int length) throws SGCryptoException;

	protected abstract byte[] engineDoFinal(byte[] data, int offset, int length) throws SGCryptoException;
}
