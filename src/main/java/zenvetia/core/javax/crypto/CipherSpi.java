/*
 * Abstract contract that each provider cipher implements; Cipher calls these methods one to one.
 * Only the output-buffer form of engineDoFinal has a body, and it is built on the array-returning
 * form.
 */
package zenvetia.core.javax.crypto;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Service provider interface of Cipher.
 */
public abstract class CipherSpi {
	/**
	 * Receives the second transformation token from Cipher.getInstance, already trimmed.
	 */
	protected abstract void engineSetMode(String mode) throws NoSuchAlgorithmException;

	/**
	 * Receives the third transformation token, trimmed, or a later value passed through
	 * Cipher.engineSetPadding.
	 */
	protected abstract void engineSetPadding(String padding) throws NoSuchPaddingException;

	protected abstract int engineGetBlockSize();

	protected abstract int engineGetOutputSize(int inputLen);

	protected abstract byte[] engineGetIV();

	protected abstract AlgorithmParameters engineGetParameters();

	protected abstract void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException;

	protected abstract void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
		throws InvalidKeyException, InvalidAlgorithmParameterException;

	protected abstract void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
		throws InvalidKeyException, InvalidAlgorithmParameterException;

	protected abstract byte[] engineUpdate(byte[] input, int inputOffset, int inputLen);

	protected abstract int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
		throws ShortBufferException;

	protected abstract byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
		throws IllegalBlockSizeException, BadPaddingException;

	/**
	 * Writes the result of engineDoFinal(input, inputOffset, inputLen) into output.
	 */
	protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
		throws ShortBufferException, IllegalBlockSizeException, BadPaddingException
	{
		// The full result is produced before the size check, so the final step has already run
		// when ShortBufferException is thrown.
		byte[] out = engineDoFinal(input, inputOffset, inputLen);
		// Example: a 32-byte output array with outputOffset 20 leaves 12 bytes, so a 16-byte
		// result throws and a 12-byte result fits exactly.
		if (output.length - outputOffset < out.length)
			throw new ShortBufferException("output buffer too short");
		System.arraycopy(out, 0, output, outputOffset, out.length);
		// Returns the number of bytes written, which may be zero.
		return out.length;
	}
}
