/*
 * Supplies the SHA-1 compression step on MDBase's 64-byte, big-endian block handling, giving a
 * 20-byte digest.
 */
package belnenia.crypto.provider.md;

/** SHA-1 (FIPS 180-4) */
public class SHA1 extends MDBase {
	private final int[] w = new int[80];

	public SHA1() {
		super("SHA-1", 64, 20, true);
	}

	void init() {
		h = new int[] {0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476, 0xc3d2e1f0};
	}

	void process(byte[] b, int off) {
		for (int i = 0; i < 16; i++) w[i] = be(b, off + 4 * i);
		// Expands the 16 block words to 80. Each new word is a one-bit left rotation of the XOR of
		// four earlier words.
		for (int i = 16; i < 80; i++) w[i] = rotl(w[i - 3] ^ w[i - 8] ^ w[i - 14] ^ w[i - 16], 1);
		int a = h[0], bb = h[1], c = h[2], d = h[3], e = h[4];
		for (int i = 0; i < 80; i++) {
			// Each group of 20 rounds folds its own constant into f.
			int f = i < 20 ? ((bb & c) | (~bb & d)) + 0x5a827999
					: i < 40 ? (bb ^ c ^ d) + 0x6ed9eba1
					: i < 60 ? ((bb & c) | (bb & d) | (c & d)) + 0x8f1bbcdc
					: (bb ^ c ^ d) + 0xca62c1d6;
			int t = rotl(a, 5) + f + e + w[i];
			e = d; d = c; c = rotl(bb, 30); bb = a; a = t;
		}
		h[0] += a; h[1] += bb; h[2] += c; h[3] += d; h[4] += e;
	}
}
