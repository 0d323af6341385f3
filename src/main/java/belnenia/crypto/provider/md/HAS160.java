package belnenia.crypto.provider.md;

/** HAS-160 (TTA 표준 TTAS.KO-12.0011/R2) */
public class HAS160 extends MDBase {
	/** 단계별 왼쪽 순환 이동 s1 */
	private static final int[] S1 = {5, 11, 7, 15, 6, 13, 8, 14, 7, 12, 9, 11, 8, 15, 6, 12, 9, 14, 5, 13};
	/** 라운드별 B 의 순환 이동 s2 */
	private static final int[] S2 = {10, 17, 25, 30};
	private static final int[] K = {0, 0x5a827999, 0x6ed9eba1, 0x8f1bbcdc};
	/** 라운드별 메시지 워드 순서 (16..19 는 추가 워드) */
	private static final int[][] L = {
		{18, 0, 1, 2, 3, 19, 4, 5, 6, 7, 16, 8, 9, 10, 11, 17, 12, 13, 14, 15},
		{18, 3, 6, 9, 12, 19, 15, 2, 5, 8, 16, 11, 14, 1, 4, 17, 7, 10, 13, 0},
		{18, 12, 5, 14, 7, 19, 0, 9, 2, 11, 16, 4, 13, 6, 15, 17, 8, 1, 10, 3},
		{18, 7, 2, 13, 8, 19, 3, 14, 9, 4, 16, 15, 10, 5, 0, 17, 11, 6, 1, 12}};
	private final int[] x = new int[20];

	public HAS160() {
		super("HAS160", 64, 20, false);
	}

	void init() {
		h = new int[] {0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476, 0xc3d2e1f0};
	}

	void process(byte[] b, int off) {
		for (int i = 0; i < 16; i++) x[i] = le(b, off + 4 * i);
		int a = h[0], bb = h[1], c = h[2], d = h[3], e = h[4];
		for (int r = 0; r < 4; r++) {
			// 추가 워드 X16..X19 는 그 라운드 순서의 네 워드씩의 XOR 이다.
			int[] l = L[r];
			x[16] = x[l[1]] ^ x[l[2]] ^ x[l[3]] ^ x[l[4]];
			x[17] = x[l[6]] ^ x[l[7]] ^ x[l[8]] ^ x[l[9]];
			x[18] = x[l[11]] ^ x[l[12]] ^ x[l[13]] ^ x[l[14]];
			x[19] = x[l[16]] ^ x[l[17]] ^ x[l[18]] ^ x[l[19]];
			for (int j = 0; j < 20; j++) {
				int f = r == 0 ? (bb & c) | (~bb & d) : r == 2 ? c ^ (bb | ~d) : bb ^ c ^ d;
				int t = rotl(a, S1[j]) + f + e + x[l[j]] + K[r];
				e = d; d = c; c = rotl(bb, S2[r]); bb = a; a = t;
			}
		}
		h[0] += a; h[1] += bb; h[2] += c; h[3] += d; h[4] += e;
	}
}
