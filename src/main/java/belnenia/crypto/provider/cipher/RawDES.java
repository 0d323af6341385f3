/*
 * Implements DES with 64-bit longs for every bit permutation. engineInit builds sixteen 48-bit
 * round keys from the first eight key bytes. crypt reads a block, applies initialPermutation, runs
 * the rounds forward or backward over those keys, applies finalPermutation and writes the block
 * back. Direction depends only on whether encrypt or decrypt is called, so opmode and params are
 * ignored.
 */
package belnenia.crypto.provider.cipher;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import belnenia.pki.util.BlockUtil;

/**
 * DES (FIPS 46-3). 블럭은 little-endian 정수 두 개(words)로 다루며, initialPermutation 이 (L, R) 로 바꾸고
 * encryptBase/decryptBase 가 16 라운드를 돌린 뒤 finalPermutation 이 L, R 을 맞바꿔 최종 치환한다.
 */
final class RawDES extends RawCipher {
	private static final byte[] IP = hex("3a32 2a22 1a12 0a02 3c34 2c24 1c14 0c04 3e36 2e26 1e16 0e06 4038 3028 2018 1008"
			+ " 3931 2921 1911 0901 3b33 2b23 1b13 0b03 3d35 2d25 1d15 0d05 3f37 2f27 1f17 0f07");
	private static final byte[] FP = new byte[64];
	private static final byte[] E = hex("2001 0203 0405 0405 0607 0809 0809 0a0b 0c0d 0c0d 0e0f 1011 1011 1213 1415 1415"
			+ " 1617 1819 1819 1a1b 1c1d 1c1d 1e1f 2001");
	private static final byte[] P = hex("1007 1415 1d0c 1c11 010f 171a 0512 1f0a 0208 180e 201b 0309 130d 1e06 160b 0419");
	private static final byte[] PC1 = hex("3931 2921 1911 0901 3a32 2a22 1a12 0a02 3b33 2b23 1b13 0b03 3c34 2c24"
			+ " 3f37 2f27 1f17 0f07 3e36 2e26 1e16 0e06 3d35 2d25 1d15 0d05 1c14 0c04");
	private static final byte[] PC2 = hex("0e11 0b18 0105 031c 0f06 150a 1713 0c04 1a08 1007 1b14 0d02 2934 1f25 2f37 1e28"
			+ " 332d 2130 2c31 2738 2235 2e2a 3224 1d20");
	private static final int[] SHIFTS = {1, 1, 2, 2, 2, 2, 2, 2, 1, 2, 2, 2, 2, 2, 2, 1};
	/** S1..S8, 각 64 개의 4 비트 값 (행 순서) */
	private static final String S =
			"e4d12fb83a6c59070f74e2d1a6cb953841e8d62bfc973a50fc8249175b3ea06d"
			+ "f18e6b34972dc05a3d47f28ec01a69b50e7ba4d158c6932fd8a13f42b67c05e9"
			+ "a09e63f51dc7b428d709346a285ecbf1d6498f30b12c5ae71ad069874fe3b52c"
			+ "7de3069a1285bc4fd8b56f03472c1ae9a690cb7df13e52843f06a1d8945bc72e"
			+ "2c417ab6853fd0e9eb2c47d150fa3986421bad78f9c5630eb8c71e2d6f09a453"
			+ "c1af92680d34e75baf427c9561de0b389ef528c3704a1db6432c95fabe17608d"
			+ "4b2ef08d3c975a61d0b7491ae35c2f8614bdc37eaf6805926bd814a7950fe23c"
			+ "d2846fb1a93e50c71fd8a374c56b0e927b419ce206adf35821e74a8dfc90356b";
	static {
		// If output bit i of IP comes from input bit IP[i], FP sends that bit back, so FP undoes
		// IP.
		for (int i = 0; i < 64; i++) FP[IP[i] - 1] = (byte) (i + 1);
	}

	private long[] keys = new long[16];

	/** in 의 상위 n 비트를 표대로 치환한다. 표의 값은 1 부터 센 입력 비트 위치(최상위 비트가 1)이다. */
	private static long permute(long in, int n, byte[] t) {
		long out = 0;
		// Each table entry adds one bit to out, so out has t.length bits; with n = 64 an entry of
		// 1 picks the top bit of in.
		for (int i = 0; i < t.length; i++) out = (out << 1) | ((in >>> (n - t[i])) & 1);
		return out;
	}

	public void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random) throws InvalidKeyException {
		byte[] k = key.getEncoded();
		if (k == null || k.length < 8) throw new InvalidKeyException("DES 키는 8 바이트여야 합니다.");
		long kk = 0;
		// Only the first 8 key bytes are read, big-endian, into kk.
		for (int i = 0; i < 8; i++) kk = (kk << 8) | (k[i] & 0xff);
		// PC1 keeps 56 bits, split into 28-bit halves c and d.
		long cd = permute(kk, 64, PC1);
		long c = cd >>> 28, d = cd & 0xfffffff;
		for (int i = 0; i < 16; i++) {
			// SHIFTS sums to 28, so after the last round both halves are back where they began.
			c = ((c << SHIFTS[i]) | (c >>> (28 - SHIFTS[i]))) & 0xfffffff;
			d = ((d << SHIFTS[i]) | (d >>> (28 - SHIFTS[i]))) & 0xfffffff;
			keys[i] = permute((c << 28) | d, 56, PC2);
		}
	}

	public int getBlockSize() {
		return 8;
	}

	public String getName() {
		return "DES";
	}

	public void encrypt(byte[] in, int inOff, int len, byte[] out, int outOff) {
		crypt(in, inOff, out, outOff, true);
	}

	public void decrypt(byte[] in, int inOff, int len, byte[] out, int outOff) {
		crypt(in, inOff, out, outOff, false);
	}

	private void crypt(byte[] in, int inOff, byte[] out, int outOff, boolean enc) {
		int[] w = new int[2];
		BlockUtil.bytesToIntsLE(in, inOff, w, 0, 2);
		initialPermutation(w);
		if (enc) encryptBase(w);
		else decryptBase(w);
		finalPermutation(w);
		BlockUtil.intsToBytesLE(w, 0, out, outOff, 2);
	}

	public static void initialPermutation(int[] w) {
		// reverseBytes undoes the little-endian word read, so the first input byte lands in the
		// top bits before IP.
		long x = permute((long) Integer.reverseBytes(w[0]) << 32 | (Integer.reverseBytes(w[1]) & 0xffffffffL), 64, IP);
		w[0] = (int) (x >>> 32);
		w[1] = (int) x;
	}

	public static void finalPermutation(int[] w) {
		// w[1] goes on top, swapping the halves after the last round before FP.
		long x = permute((long) w[1] << 32 | (w[0] & 0xffffffffL), 64, FP);
		w[0] = Integer.reverseBytes((int) (x >>> 32));
		w[1] = Integer.reverseBytes((int) x);
	}

	public void encryptBase(int[] w) {
		for (int i = 0; i < 16; i++) round(w, keys[i]);
	}

	public void decryptBase(int[] w) {
		for (int i = 15; i >= 0; i--) round(w, keys[i]);
	}

	private static void round(int[] w, long k) {
		// E widens R to 48 bits before the round key is mixed in.
		long x = permute(w[1] & 0xffffffffL, 32, E) ^ k;
		long s = 0;
		for (int i = 0; i < 8; i++) {
			int b = (int) (x >>> (42 - 6 * i)) & 0x3f;
			// Row comes from the outer bits of the 6-bit group, column from the middle four; b =
			// 35 (100011) gives row 3, column 1.
			int row = ((b >> 4) & 2) | (b & 1), col = (b >> 1) & 0xf;
			// Each S-box takes 64 hex digits of S, 16 per row.
			s = (s << 4) | Character.digit(S.charAt(64 * i + 16 * row + col), 16);
		}
		int t = w[1];
		// Feistel step: the new R is L XOR the round function, and the old R becomes L.
		w[1] = w[0] ^ (int) permute(s, 32, P);
		w[0] = t;
	}
}
