/*
 * Keeps a private copy of the given key bytes together with an algorithm name. getEncoded returns
 * a new copy each time. doFinal zeroes the stored bytes in place, and from then on getEncoded
 * returns zeros.
 */
package zenvetia.core.javax.crypto.spec;

import java.security.spec.KeySpec;

import zenvetia.core.javax.crypto.SecretKey;

/**
 * Raw key bytes named by an algorithm; usable both as a key spec and as a key.
 */
public class SecretKeySpec implements KeySpec, SecretKey {
	private final byte[] key;
	private final String algorithm;

	public SecretKeySpec(byte[] key, String algorithm) {
		// A null key fails here with NullPointerException on key.length, before the explicit null
		// check is reached.
		this(key, 0, key.length, algorithm);
	}

	public SecretKeySpec(byte[] key, int offset, int len, String algorithm) {
		if (key == null || algorithm == null)
			throw new IllegalArgumentException("missing key or algorithm");
		this.key = new byte[len];
		// offset and len are not checked here; values out of range raise the exceptions thrown by
		// new byte[] or System.arraycopy.
		System.arraycopy(key, offset, this.key, 0, len);
		this.algorithm = algorithm;
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public String getFormat() {
		return "RAW";
	}

	public byte[] getEncoded() {
		return key.clone();
	}

	public void doFinal() {
		java.util.Arrays.fill(key, (byte)0);
	}
}
