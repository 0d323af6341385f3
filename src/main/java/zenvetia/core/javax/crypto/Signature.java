/*
 * Wraps one SignatureSpi chosen by provider and algorithm name and records which mode it was last
 * initialised for. initSign or initVerify sets the mode once the SPI accepts the key. update works
 * in either mode, but sign needs SIGN and verify needs VERIFY. Calling the other init switches the
 * mode at any time, and sign and verify leave the mode unchanged, so more updates are allowed
 * after them.
 */
package zenvetia.core.javax.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;

import zenvetia.core.provider.ZenveTia;

/**
 * Signing and verification through the SignatureSpi a provider registers as "Signature.algorithm".
 */
public class Signature {
	/**
	 * The constants are only compared with each other; their numeric values carry no other
	 * meaning.
	 */
	private static final int UNINITIALIZED = 0, SIGN = 2, VERIFY = 3;

	private final SignatureSpi spi;
	private final String algorithm;
	private int state = UNINITIALIZED;

	protected Signature(SignatureSpi spi, String algorithm) {
		this.spi = spi;
		this.algorithm = algorithm;
	}

	/**
	 * Uses the ZenveTia provider.
	 */
	public static Signature getInstance(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException {
		return getInstance(algorithm, ZenveTia.getProviderName());
	}

	public static Signature getInstance(String algorithm, String provider)
		throws NoSuchAlgorithmException, NoSuchProviderException
	{
		try {
			return new Signature((SignatureSpi)Engines.newSpi("Signature", algorithm, provider), algorithm);
		} catch (ClassCastException e) {
			throw new NoSuchAlgorithmException(algorithm + " is not a signature");
		}
	}

	public final String getAlgorithm() {
		return algorithm;
	}

	public final void initSign(PrivateKey privateKey) throws InvalidKeyException {
		spi.engineInitSign(privateKey);
		// Set only after the SPI accepts the key, so a rejected key keeps the previous mode.
		state = SIGN;
	}

	public final void initVerify(PublicKey publicKey) throws InvalidKeyException {
		spi.engineInitVerify(publicKey);
		state = VERIFY;
	}

	public final void setParameter(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
		// Calls the SPI's AlgorithmParameterSpec overload, which throws
		// UnsupportedOperationException unless the SPI overrides it.
		spi.engineSetParameter(params);
	}

	public final void update(byte b) throws SignatureException {
		checkState();
		spi.engineUpdate(b);
	}

	public final void update(byte[] data) throws SignatureException {
		// A null data array throws NullPointerException here, when data.length is read.
		update(data, 0, data.length);
	}

	public final void update(byte[] data, int off, int len) throws SignatureException {
		checkState();
		spi.engineUpdate(data, off, len);
	}

	public final byte[] sign() throws SignatureException {
		if (state != SIGN)
			throw new SignatureException("object not initialized for signing");
		return spi.engineSign();
	}

	public final boolean verify(byte[] signature) throws SignatureException {
		if (state != VERIFY)
			throw new SignatureException("object not initialized for verification");
		return spi.engineVerify(signature);
	}

	private void checkState() throws SignatureException {
		// Only the uninitialised case is rejected here; sign or verify decides what the collected
		// data is used for.
		if (state == UNINITIALIZED)
			throw new SignatureException("object not initialized for signing or verification");
	}
}
