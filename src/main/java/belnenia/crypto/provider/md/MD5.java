/*
 * Supplies the MD5 compression step, while MDBase buffers input into 64-byte blocks, adds the
 * padding and writes the four words out little-endian.
 */
package belnenia.crypto.provider.md;

/** MD5 (RFC 1321) */
public class MD5 extends MDBase {
	private static final int[] S = {7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21};
	private static final int[] K = new int[64];
	static {
		// Each constant is floor(|sin(i+1)| * 2^32), computed once when the class loads.
		for (int i = 0; i < 64; i++) K[i] = (int) (long) Math.floor(Math.abs(Math.sin(i + 1)) * 4294967296.0);
	}
	private final int[] x = new int[16];

	public MD5() {
		super("MD5", 64, 16, false);
	}

	void init() {
		h = new int[] {0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476};
	}

	void process(byte[] b, int off) {
		for (int i = 0; i < 16; i++) x[i] = le(b, off + 4 * i);
		int a = h[0], bb = h[1], c = h[2], d = h[3];
		for (int i = 0; i < 64; i++) {
			int f, g;
			if (i < 16) { f = (bb & c) | (~bb & d); g = i; }
			else if (i < 32) { f = (d & bb) | (~d & c); g = (5 * i + 1) & 15; }
			else if (i < 48) { f = bb ^ c ^ d; g = (3 * i + 5) & 15; }
			else { f = c ^ (bb | ~d); g = (7 * i) & 15; }
			int t = d;
			d = c;
			c = bb;
			// The shift index takes the round group from i>>4 and the position from i&3. For i =
			// 17 it is 4+1 = 5, so the shift is S[5] = 9, while g = (5*17+1)&15 = 6.
			bb = bb + rotl(a + f + K[i] + x[g], S[(i >> 4) * 4 + (i & 3)]);
			a = t;
		}
		h[0] += a; h[1] += bb; h[2] += c; h[3] += d;
	}
}
