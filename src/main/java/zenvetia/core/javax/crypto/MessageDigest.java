/*
 * Wraps a java.security.MessageDigest that Engines creates from the provider's MessageDigest
 * entry, and passes every call to it. Nothing is kept here except that instance and the requested
 * name. update, digest and reset therefore behave exactly as the wrapped digest does.
 */
package zenvetia.core.javax.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import zenvetia.core.provider.ZenveTia;

/**
 * Message digest through the digest a provider registers as "MessageDigest.algorithm"
 * (a java.security.MessageDigest implementation).
 */
public class MessageDigest {
	private final java.security.MessageDigest spi;
	private final String algorithm;

	protected MessageDigest(java.security.MessageDigest spi, String algorithm) {
		this.spi = spi;
		this.algorithm = algorithm;
	}

	/**
	 * Uses the ZenveTia provider.
	 */
	public static MessageDigest getInstance(String algorithm)
		throws NoSuchAlgorithmException, NoSuchProviderException
	{
		// Looks the name up in the ZenveTia provider. That provider must already be registered
		// with Security, for example by ZenveTia.addProvider, or NoSuchProviderException follows.
		return getInstance(algorithm, ZenveTia.getProviderName());
	}

	public static MessageDigest getInstance(String algorithm, String provider)
		throws NoSuchAlgorithmException, NoSuchProviderException
	{
		try {
			// If the registered class is not a java.security.MessageDigest, the cast throws
			// ClassCastException, which is reported as no such algorithm.
			return new MessageDigest((java.security.MessageDigest)Engines.newSpi("MessageDigest", algorithm, provider), algorithm);
		} catch (ClassCastException e) {
			throw new NoSuchAlgorithmException(algorithm + " is not a message digest");
		}
	}

	public final String getAlgorithm() {
		// Returns the name as requested, so an alias such as "SHA" comes back as "SHA", not
		// "SHA-1".
		return algorithm;
	}

	public final int getDigestLength() {
		return spi.getDigestLength();
	}

	public void update(byte input) {
		spi.update(input);
	}

	public void update(byte[] input) {
		spi.update(input);
	}

	public void update(byte[] input, int offset, int len) {
		spi.update(input, offset, len);
	}

	public byte[] digest() {
		return spi.digest();
	}

	public byte[] digest(byte[] input) {
		return spi.digest(input);
	}

	public void reset() {
		spi.reset();
	}
}
