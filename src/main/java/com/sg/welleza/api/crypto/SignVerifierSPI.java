/*
 * Abstract engine that SGSignVerifier creates per certificate type: one engineInit call, then
 * engineUpdate calls with the signed data, then engineVerify with the signature.
 */
package com.sg.welleza.api.crypto;

import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;

import java.security.PublicKey;

/**
 * What a verifier for one kind of certificate does for SGSignVerifier.
 */
public abstract class SignVerifierSPI {

	protected abstract void engineInit(SGCertificate cert) throws SGException;

	/**
	 * SGSignVerifier.init(PublicKey) always builds an NPKISignVerifier and calls this overload.
	 */
	protected abstract void engineInit(PublicKey key) throws SGException;

	protected abstract void engineUpdate(byte[] data) throws SGException;

	protected abstract void engineUpdate(byte[] data, int offset, int length) throws SGException;

	protected abstract boolean engineVerify(byte[] signature) throws SGException;

	protected abstract void engineReset();
}
