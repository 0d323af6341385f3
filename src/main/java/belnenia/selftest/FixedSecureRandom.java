/*
 * A SecureRandom that returns fixed bytes. Its seed and read position are static, so the newest
 * instance's seed serves every instance.
 */
package belnenia.selftest;

import java.security.SecureRandom;

public class FixedSecureRandom extends SecureRandom {

	static byte[] seed = null;
	static int offset = 0;

	public FixedSecureRandom(byte[] seed) {
		offset = 0;
		FixedSecureRandom.seed = seed;
	}
	
	public void nextBytes(byte[] bytes) {
		int i = 0;
		while(i + seed.length < bytes.length) {
			System.arraycopy(seed, 0, bytes, i, seed.length);
			i += seed.length;
		}
		System.arraycopy(seed, 0, bytes, i, bytes.length - i);
	}
	
	public int nextInt() { return (int)seed[offset++]; }
}
