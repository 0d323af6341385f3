/*
 * Fills byte arrays from one shared SecureRandom; the instance method just calls the static one.
 */
package com.sg.welleza.api.crypto;

import java.security.SecureRandom;

/**
 * Random bytes.
 */
public class SGRandom {

	private static final SecureRandom random = new SecureRandom();

	public byte[] generate(int length) {
		return generateRandom(length);
	}

	public static byte[] generateRandom(int length) {
		byte[] out = new byte[length];
		random.nextBytes(out);
		return out;
	}
}
