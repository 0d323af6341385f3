/*
 * Implements SEED on 16-byte blocks held as four big-endian ints. The static block folds S1 and S2
 * into the SS tables, so g needs only four lookups. engineInit derives 32 round-key words from the
 * key with g and a rotating constant. encrypt runs 16 Feistel rounds, taking the key pairs in
 * reverse when set up for decryption; decrypt just calls encrypt, so direction is fixed at
 * engineInit.
 */
package belnenia.crypto.provider.cipher;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;

import belnenia.pki.util.BlockUtil;

/**
 * SEED (RFC 4269) 128 비트 블럭 암호.
 */
public final class RawSEED extends RawCipher {
	private static final byte[] S1 = hex(
			"a985d6d3541dac255d43181e51fcca632844209de0e2c817a58f037bbb13d2ee708c3fa832ddf674ec950b575c5bbd01241c739810ccf2d92ce772839bd186c96050a3eb0db69e4fb75ac678a612afd561c3b441527d8d081f9900190453f7e1fd762f27b08b0eaba26e934d697c090abfeff3c58714fe64de2e4b1a06216b6602f5928a0cb37ed07a4796e52680addfa13037ae36152238f4a7454c81e9849735cbce3c7111c78975fbdaf8945982c4ff493967c0cfd7b80f8e4223916cdba434f148c26f3d2d40be3ebcc1aaba4e553bdc687f9cd84a5677a0ed46b52b65fae3b9b19f5ef9e6b231ea6d5fe4f0cd88163a58d462290733e81b0579906a2a9a");
	private static final byte[] S2 = hex(
			"38e82da6cfdeb3b8af6055c7446f6b5bc36233b529a0e2a7d39111061cbc364bef886ca817c416f4c245e1d63f3d8e98284ef63ea5f90ddfd82b667a272ff17242d441c07367ac8bf7ad801fca2caa34d20beee95d9418f857ae08c513cd86b9ff7dc131f58a6ab1d120d7022204687107db9d9961bee659dd5190dc9aa3abd0810f471ae3ec8dbf967b5ca2a163234dc89e9c3a0c2eba6e9f5af292f34978cc15fb70757f351003646dc674d5b4ea097619fe4012e0bd05fa01f02a5ea956438514899bb0e5487997fc1e82218c1b5f7754b21d254f0046ed5852eb7edac9fd3095653cb6e4bb7c0e5039263284699337e724a4cb530a87d94c838fce3b4ab7");
	/** G 함수 표: SS0..SS3 은 S-box 값을 마스크 0xfc, 0xf3, 0xcf, 0x3f 로 나눠 놓은 것이다. */
	private static final int[][] SS = new int[4][256];
	static {
		int m0 = 0xfc, m1 = 0xf3, m2 = 0xcf, m3 = 0x3f;
		for (int x = 0; x < 256; x++) {
			int a = S1[x] & 0xff, b = S2[x] & 0xff;
			SS[0][x] = (a & m3) << 24 | (a & m2) << 16 | (a & m1) << 8 | (a & m0);
			SS[1][x] = (b & m0) << 24 | (b & m3) << 16 | (b & m2) << 8 | (b & m1);
			SS[2][x] = (a & m1) << 24 | (a & m0) << 16 | (a & m3) << 8 | (a & m2);
			SS[3][x] = (b & m2) << 24 | (b & m1) << 16 | (b & m0) << 8 | (b & m3);
		}
	}

	private int[] rk = new int[32];
	private boolean decrypting;

	private static int g(int x) {
		// The lowest byte of x indexes SS[0] and the highest SS[3]; the unsigned shift leaves only
		// 8 bits, so that term needs no mask.
		return SS[0][x & 0xff] ^ SS[1][(x >>> 8) & 0xff] ^ SS[2][(x >>> 16) & 0xff] ^ SS[3][x >>> 24];
	}

	public void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random) throws InvalidKeyException {
		byte[] k = key.getEncoded();
		if (k == null || k.length != 16) throw new InvalidKeyException("SEED 키는 16 바이트여야 합니다.");
		int[] w = new int[4];
		BlockUtil.bytesToIntsBE(k, 0, w, 0, 4);
		// kc rotates left by one after each key pair; int additions and subtractions wrap mod
		// 2^32.
		int kc = 0x9e3779b9;
		for (int i = 0; i < 16; i++, kc = Integer.rotateLeft(kc, 1)) {
			rk[2 * i] = g(w[0] + w[2] - kc);
			rk[2 * i + 1] = g(w[1] - w[3] + kc);
			if (i % 2 == 0) { // (K0||K1) 을 오른쪽으로 8 비트 순환
				int t = w[0];
				w[0] = (w[0] >>> 8) | (w[1] << 24);
				w[1] = (w[1] >>> 8) | (t << 24);
			} else { // (K2||K3) 을 왼쪽으로 8 비트 순환
				int t = w[2];
				w[2] = (w[2] << 8) | (w[3] >>> 24);
				w[3] = (w[3] << 8) | (t >>> 24);
			}
		}
		decrypting = opmode != Cipher.ENCRYPT_MODE && opmode != Cipher.WRAP_MODE;
	}

	public int getBlockSize() {
		return 16;
	}

	public String getName() {
		return "SEED";
	}

	public void encrypt(byte[] in, int inOff, int len, byte[] out, int outOff) {
		int[] b = new int[4];
		BlockUtil.bytesToIntsBE(in, inOff, b, 0, 4);
		for (int r = 0; r < 16; r++) {
			// Decryption uses the same rounds with key pairs 15 down to 0.
			int kr = decrypting ? 15 - r : r;
			int t0 = b[2] ^ rk[2 * kr], t1 = b[3] ^ rk[2 * kr + 1];
			// The halves are mixed through g three times, with wrapping additions between the
			// calls.
			t1 = g(t1 ^ t0);
			t0 = g(t0 + t1);
			t1 = g(t1 + t0);
			t0 += t1;
			int l0 = b[0], l1 = b[1];
			b[0] = b[2];
			b[1] = b[3];
			// Feistel step: the right half moves left, and the left half XOR F becomes the new
			// right.
			b[2] = l0 ^ t0;
			b[3] = l1 ^ t1;
		}
		// The halves swap once more to undo the last round's swap; each word is then written
		// big-endian.
		int[] o = {b[2], b[3], b[0], b[1]};
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++) out[outOff + 4 * i + j] = (byte) (o[i] >>> (24 - 8 * j));
	}

	public void decrypt(byte[] in, int inOff, int len, byte[] out, int outOff) {
		encrypt(in, inOff, len, out, outOff);
	}
}
