/*
 * Holds a secret key as its own byte array with an algorithm name, reporting the RAW format.
 */
package belnenia.crypto.provider.key;

import java.util.Arrays;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * "RAW" 형식의 비밀키. 키 바이트의 복사본을 가진다.
 */
public class RawSecretKey implements SecretKey {
	private static final long serialVersionUID = 1L;

	private final byte[] key;
	private final String algorithm;

	public RawSecretKey(byte[] key, String algorithm) {
		this(key, 0, key.length, algorithm);
	}

	public RawSecretKey(byte[] key, int offset, int len, String algorithm) {
		// Copies the range, so later changes to the caller's array don't reach the key; past the
		// array's end copyOfRange pads with zeros.
		this.key = Arrays.copyOfRange(key, offset, offset + len);
		this.algorithm = algorithm;
	}

	public RawSecretKey(SecretKeySpec spec) {
		this(spec.getEncoded(), spec.getAlgorithm());
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public String getFormat() {
		return "RAW";
	}

	public byte[] getEncoded() {
		// A clone, so callers can't change the stored bytes; after clearSecretData it is all
		// zeros.
		return key.clone();
	}

	/** 키 바이트를 0 으로 지운다. */
	public void clearSecretData() {
		Arrays.fill(key, (byte) 0);
	}
}
