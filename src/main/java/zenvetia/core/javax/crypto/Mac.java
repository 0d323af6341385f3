/*
 * Wraps one MacSpi chosen by provider and algorithm name and passes calls to it, adding one guard:
 * a flag that init sets and that update and doFinal require. The order of calls is init, any
 * number of update calls, then doFinal. reset goes to the SPI and leaves the flag set, so updates
 * are still allowed after it without another init.
 */
package zenvetia.core.javax.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Message authentication code through the MacSpi a provider registers as "Mac.algorithm".
 */
public class Mac {
	private final MacSpi spi;
	private final String algorithm;
	/**
	 * Becomes true only after engineInit returns without throwing, and is never cleared
	 * afterwards.
	 */
	private boolean initialized = false;

	protected Mac(MacSpi spi, String algorithm) {
		this.spi = spi;
		this.algorithm = algorithm;
	}

	public static final Mac getInstance(String algorithm, String provider)
		throws NoSuchAlgorithmException, NoSuchProviderException
	{
		try {
			return new Mac((MacSpi)Engines.newSpi("Mac", algorithm, provider), algorithm);
		} catch (ClassCastException e) {
			throw new NoSuchAlgorithmException(algorithm + " is not a MAC");
		}
	}

	public final String getAlgorithm() {
		return algorithm;
	}

	public final int getMacLength() {
		return spi.engineGetMacLength();
	}

	public final void init(Key key) throws InvalidKeyException {
		// Passes null parameters. If the SPI rejects the parameters, this is reported as
		// InvalidKeyException with the same message.
		try {
			init(key, null);
		} catch (InvalidAlgorithmParameterException e) {
			throw new InvalidKeyException(e.getMessage());
		}
	}

	public final void init(Key key, AlgorithmParameterSpec params)
		throws InvalidKeyException, InvalidAlgorithmParameterException
	{
		spi.engineInit(key, params);
		// Set after the SPI call, so if the first init fails, update and doFinal keep rejecting
		// calls.
		initialized = true;
	}

	public final void update(byte input) {
		checkState();
		spi.engineUpdate(input);
	}

	public final void update(byte[] input) {
		// A null input throws NullPointerException here, when input.length is read.
		update(input, 0, input.length);
	}

	public final void update(byte[] input, int offset, int len) {
		checkState();
		spi.engineUpdate(input, offset, len);
	}

	public final byte[] doFinal() {
		checkState();
		return spi.engineDoFinal();
	}

	public final byte[] doFinal(byte[] input) {
		// update runs the state check, and doFinal checks it again.
		update(input);
		return doFinal();
	}

	public final void doFinal(byte[] output, int outOffset) throws ShortBufferException {
		checkState();
		// The space check uses the SPI's declared MAC length before the MAC is computed. Example:
		// a 20-byte MAC with a 32-byte buffer at offset 16 leaves only 16 bytes, so this throws.
		if (output == null || output.length - outOffset < getMacLength())
			throw new ShortBufferException("output buffer too short");
		byte[] mac = doFinal();
		System.arraycopy(mac, 0, output, outOffset, mac.length);
	}

	public final void reset() {
		spi.engineReset();
	}

	private void checkState() {
		if (!initialized)
			throw new IllegalStateException("MAC not initialized");
	}
}
