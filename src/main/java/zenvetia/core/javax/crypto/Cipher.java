/*
 * Wraps one CipherSpi chosen by provider and algorithm name, and passes every operation to it
 * unchanged. getInstance splits the transformation on '/', creates the SPI through Engines from
 * the first token, then hands the optional second and third tokens to engineSetMode and
 * engineSetPadding, in that order. The caller then uses one of the init overloads, feeds data with
 * update and ends with doFinal. This class keeps no state beyond the SPI and the transformation
 * string, so any check on call order is up to the SPI.
 */
package zenvetia.core.javax.crypto;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.StringTokenizer;

/**
 * Encryption and decryption through the CipherSpi a provider registers as "Cipher.algorithm".
 * A transformation "algorithm/mode/padding" sets the mode and padding on the SPI.
 */
public class Cipher {
	public static final int ENCRYPT_MODE = 1;
	public static final int DECRYPT_MODE = 2;
	public static final int WRAP_MODE = 3;
	public static final int UNWRAP_MODE = 4;

	private static final byte[] EMPTY = new byte[0];

	private final CipherSpi spi;
	private final String transformation;

	protected Cipher(CipherSpi spi, String transformation) {
		this.spi = spi;
		this.transformation = transformation;
	}

	/**
	 * Example: "SEED/CBC/PKCS5Padding" gives the tokens SEED, CBC and PKCS5Padding. A bare "RSA"
	 * creates the SPI and leaves its mode and padding untouched. Tokens after the third are
	 * ignored.
	 */
	public static final Cipher getInstance(String transformation, String provider)
		throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException
	{
		// An empty string, or one made only of slashes, has no tokens and is rejected here.
		StringTokenizer st = new StringTokenizer(transformation, "/");
		if (!st.hasMoreTokens())
			throw new NoSuchAlgorithmException("invalid transformation " + transformation);
		CipherSpi spi;
		try {
			// Engines returns Object. A provider entry naming a class that is not a CipherSpi
			// shows up as a ClassCastException, which is reported as NoSuchAlgorithmException.
			spi = (CipherSpi)Engines.newSpi("Cipher", st.nextToken().trim(), provider);
		} catch (ClassCastException e) {
			throw new NoSuchAlgorithmException(transformation + " is not a cipher");
		}
		if (st.hasMoreTokens())
			spi.engineSetMode(st.nextToken().trim());
		if (st.hasMoreTokens())
			spi.engineSetPadding(st.nextToken().trim());
		return new Cipher(spi, transformation);
	}

	public final String getAlgorithm() {
		// Returns the whole transformation as given, for example "SEED/CBC/PKCS5Padding", not just
		// the algorithm token.
		return transformation;
	}

	/**
	 * Goes straight to the SPI, so the padding can be changed after getInstance. Whether a change
	 * after init takes effect depends on the SPI.
	 */
	public void engineSetPadding(String padding) throws NoSuchPaddingException {
		spi.engineSetPadding(padding);
	}

	public final int getBlockSize() {
		return spi.engineGetBlockSize();
	}

	public final int getOutputSize(int inputLen) {
		return spi.engineGetOutputSize(inputLen);
	}

	public final byte[] getIV() {
		return spi.engineGetIV();
	}

	public final AlgorithmParameters getParameters() {
		return spi.engineGetParameters();
	}

	public final void init(int opmode, Key key) throws InvalidKeyException {
		// When the caller supplies no SecureRandom, a new one is created on each call.
		spi.engineInit(opmode, key, new SecureRandom());
	}

	public final void init(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
		spi.engineInit(opmode, key, random);
	}

	public final void init(int opmode, Key key, AlgorithmParameterSpec params)
		throws InvalidKeyException, InvalidAlgorithmParameterException
	{
		spi.engineInit(opmode, key, params, new SecureRandom());
	}

	public final void init(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
		throws InvalidKeyException, InvalidAlgorithmParameterException
	{
		spi.engineInit(opmode, key, params, random);
	}

	public final byte[] update(byte[] input) {
		// A null input throws NullPointerException here, when input.length is read.
		return spi.engineUpdate(input, 0, input.length);
	}

	public final byte[] update(byte[] input, int inputOffset, int inputLen) {
		return spi.engineUpdate(input, inputOffset, inputLen);
	}

	public final int update(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
		throws ShortBufferException
	{
		return spi.engineUpdate(input, inputOffset, inputLen, output, outputOffset);
	}

	public final byte[] doFinal() throws IllegalBlockSizeException, BadPaddingException {
		// Ends the operation with a zero-length slice of the shared empty array. Nothing can be
		// written into a zero-length array, so one instance serves every call.
		return spi.engineDoFinal(EMPTY, 0, 0);
	}

	public final byte[] doFinal(byte[] input) throws IllegalBlockSizeException, BadPaddingException {
		// Unlike update, a null input is accepted here and treated as no input.
		return input == null ? doFinal() : spi.engineDoFinal(input, 0, input.length);
	}

	public final byte[] doFinal(byte[] input, int inputOffset, int inputLen)
		throws IllegalBlockSizeException, BadPaddingException
	{
		return spi.engineDoFinal(input, inputOffset, inputLen);
	}

	public final int doFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
		throws ShortBufferException, IllegalBlockSizeException, BadPaddingException
	{
		// Whether the output fits is checked by the SPI. The default in CipherSpi checks only
		// after computing the result.
		return spi.engineDoFinal(input, inputOffset, inputLen, output, outputOffset);
	}
}
