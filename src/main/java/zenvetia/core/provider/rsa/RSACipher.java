/*
 * Checks mode and padding names, then on each init builds a new platform RSA cipher from the
 * stored padding, and sends every later call to it. The mode is only checked and never reaches the
 * platform cipher. Padding set after an init takes effect at the next init, and update or doFinal
 * before any init has no cipher to call.
 */
package zenvetia.core.provider.rsa;

import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import zenvetia.core.javax.crypto.BadPaddingException;
import zenvetia.core.javax.crypto.CipherSpi;
import zenvetia.core.javax.crypto.IllegalBlockSizeException;
import zenvetia.core.javax.crypto.NoSuchPaddingException;
import zenvetia.core.javax.crypto.ShortBufferException;

/**
 * RSA with PKCS#1 v1.5 padding on the platform's RSA cipher. The mode may name the PKCS#1 block
 * type ("RSA/1/PKCS1Padding"); the key decides it: a private key encrypts with block type 1 (and
 * a public key opens it), a public key encrypts with block type 2.
 */
public class RSACipher extends CipherSpi {
	/**
	 * Used when engineSetPadding is never called, so a bare "RSA" transformation gets PKCS#1 v1.5
	 * padding.
	 */
	private String padding = "PKCS1Padding";
	private javax.crypto.Cipher rsa;

	protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
		// "0", "1" and "2" are accepted as the block-type form of the mode and then ignored, since
		// the key decides the block type.
		if (!mode.equalsIgnoreCase("ECB") && !mode.equalsIgnoreCase("NONE")
				&& !mode.equals("0") && !mode.equals("1") && !mode.equals("2"))
			throw new NoSuchAlgorithmException("RSA mode " + mode + " not supported");
	}

	protected void engineSetPadding(String padding) throws NoSuchPaddingException {
		if (!padding.equalsIgnoreCase("PKCS1Padding") && !padding.equalsIgnoreCase("NoPadding"))
			throw new NoSuchPaddingException("RSA padding " + padding + " not supported");
		// The name is kept as given and spelled into "RSA/ECB/" + padding at init.
		this.padding = padding;
	}

	protected int engineGetBlockSize() {
		return 0;
	}

	protected int engineGetOutputSize(int inputLen) {
		// Before init there is no platform cipher, so the size is 0 rather than an exception.
		return rsa == null ? 0 : rsa.getOutputSize(inputLen);
	}

	protected byte[] engineGetIV() {
		return null;
	}

	protected AlgorithmParameters engineGetParameters() {
		return null;
	}

	protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
		try {
			// Requested from any installed provider that offers it, not from this provider;
			// failing to find one is reported as InvalidKeyException, the only checked exception
			// this overload allows.
			rsa = javax.crypto.Cipher.getInstance("RSA/ECB/" + padding);
		} catch (GeneralSecurityException e) {
			throw new InvalidKeyException(e.toString());
		}
		rsa.init(opmode, key, random);
	}

	protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
		throws InvalidKeyException, InvalidAlgorithmParameterException
	{
		// Parameters are dropped, since neither PKCS#1 v1.5 nor NoPadding takes any.
		engineInit(opmode, key, random);
	}

	protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
		throws InvalidKeyException, InvalidAlgorithmParameterException
	{
		engineInit(opmode, key, random);
	}

	protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
		return rsa.update(input, inputOffset, inputLen);
	}

	protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
		throws ShortBufferException
	{
		try {
			return rsa.update(input, inputOffset, inputLen, output, outputOffset);
		} catch (javax.crypto.ShortBufferException e) {
			throw new ShortBufferException(e.getMessage());
		}
	}

	protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
		throws IllegalBlockSizeException, BadPaddingException
	{
		try {
			return rsa.doFinal(input, inputOffset, inputLen);
		} catch (javax.crypto.IllegalBlockSizeException e) {
			throw new IllegalBlockSizeException(e.getMessage());
		} catch (javax.crypto.BadPaddingException e) {
			throw new BadPaddingException(e.getMessage());
		}
	}
}
