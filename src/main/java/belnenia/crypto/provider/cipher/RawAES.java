/*
 * Implements AES on one 16-byte block at a time. The static block builds SBOX and INV_SBOX from
 * GF(2^8) inverses found with mul. engineInit expands the key into rounds + 1 round keys of 16
 * bytes. encrypt and decrypt run the rounds on a byte array holding the state column by column.
 * The same round keys serve both directions, so opmode is ignored.
 */
package belnenia.crypto.provider.cipher;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

/**
 * AES (FIPS 197) 블럭 암호, 128/192/256 비트 키.
 */
final class RawAES extends RawCipher {
	/** AES S-box 와 역 S-box (ARIA 의 SB1, SB3 이기도 하다) */
	static final byte[] SBOX = new byte[256], INV_SBOX = new byte[256];
	static {
		for (int x = 0; x < 256; x++) {
			// 0 has no inverse and keeps inv = 0, so SBOX[0] is 0x63.
			int inv = 0;
			for (int y = 1; y < 256 && x != 0; y++) if (mul(x, y) == 1) { inv = y; break; }
			int s = inv ^ rotl8(inv, 1) ^ rotl8(inv, 2) ^ rotl8(inv, 3) ^ rotl8(inv, 4) ^ 0x63;
			SBOX[x] = (byte) s;
			INV_SBOX[s] = (byte) x;
		}
	}

	private byte[][] rk;
	private int rounds;

	/**
	 * Multiplies in GF(2^8), reducing by 0x11b whenever a passes eight bits; for example mul(0x80,
	 * 2) = 0x1b.
	 */
	static int mul(int a, int b) {
		int r = 0;
		for (; b != 0; b >>= 1) {
			if ((b & 1) != 0) r ^= a;
			a <<= 1;
			if ((a & 0x100) != 0) a ^= 0x11b;
		}
		return r;
	}

	private static int rotl8(int x, int n) {
		return ((x << n) | (x >> (8 - n))) & 0xff;
	}

	public void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random) throws InvalidKeyException {
		byte[] k = key.getEncoded();
		if (k == null || (k.length != 16 && k.length != 24 && k.length != 32))
			throw new InvalidKeyException("AES 키는 16, 24, 32 바이트여야 합니다.");
		int nk = k.length / 4;
		// Keys of 16, 24 or 32 bytes give nk 4, 6 or 8 and 10, 12 or 14 rounds, so w holds 176,
		// 208 or 240 bytes.
		rounds = nk + 6;
		byte[] w = new byte[16 * (rounds + 1)];
		System.arraycopy(k, 0, w, 0, k.length);
		for (int i = nk, rcon = 1; i < 4 * (rounds + 1); i++) {
			byte[] t = {w[4 * i - 4], w[4 * i - 3], w[4 * i - 2], w[4 * i - 1]};
			if (i % nk == 0) {
				t = new byte[] {(byte) (SBOX[t[1] & 0xff] ^ rcon), SBOX[t[2] & 0xff], SBOX[t[3] & 0xff], SBOX[t[0] & 0xff]};
				// rcon runs 1, 2, 4, ..., 0x80, then 0x1b.
				rcon = mul(rcon, 2);
			} else if (nk > 6 && i % nk == 4) {
				for (int j = 0; j < 4; j++) t[j] = SBOX[t[j] & 0xff];
			}
			for (int j = 0; j < 4; j++) w[4 * i + j] = (byte) (w[4 * (i - nk) + j] ^ t[j]);
		}
		rk = new byte[rounds + 1][16];
		for (int r = 0; r <= rounds; r++) System.arraycopy(w, 16 * r, rk[r], 0, 16);
	}

	public int getBlockSize() {
		return 16;
	}

	public String getName() {
		return "AES";
	}

	public void encrypt(byte[] in, int inOff, int len, byte[] out, int outOff) {
		byte[] s = new byte[16];
		for (int i = 0; i < 16; i++) s[i] = (byte) (in[inOff + i] ^ rk[0][i]);
		for (int r = 1; r <= rounds; r++) {
			byte[] t = new byte[16];
			// Byte i sits at row i % 4, column i / 4; ShiftRows takes it from column (column +
			// row) mod 4, so t[1] = SBOX[s[5]].
			for (int i = 0; i < 16; i++) t[i] = SBOX[s[(i + 4 * (i % 4)) % 16] & 0xff]; // SubBytes + ShiftRows
			if (r < rounds) for (int c = 0; c < 16; c += 4) mix(t, c, 2, 3, 1, 1);
			for (int i = 0; i < 16; i++) s[i] = (byte) (t[i] ^ rk[r][i]);
		}
		System.arraycopy(s, 0, out, outOff, 16);
	}

	public void decrypt(byte[] in, int inOff, int len, byte[] out, int outOff) {
		byte[] s = new byte[16];
		for (int i = 0; i < 16; i++) s[i] = (byte) (in[inOff + i] ^ rk[rounds][i]);
		// Undoes encrypt's rounds in reverse with the same keys: inverse shift and substitution,
		// round key, then inverse MixColumns except after rk[0].
		for (int r = rounds - 1; r >= 0; r--) {
			byte[] t = new byte[16];
			for (int i = 0; i < 16; i++) t[(i + 4 * (i % 4)) % 16] = INV_SBOX[s[i] & 0xff]; // InvShiftRows + InvSubBytes
			for (int i = 0; i < 16; i++) t[i] ^= rk[r][i];
			if (r > 0) for (int c = 0; c < 16; c += 4) mix(t, c, 14, 11, 13, 9);
			s = t;
		}
		System.arraycopy(s, 0, out, outOff, 16);
	}

	/** 한 열(column)에 MixColumns 계수 (a b c d) 를 곱한다. */
	private static void mix(byte[] t, int c, int a, int b, int cc, int d) {
		int[] x = {t[c] & 0xff, t[c + 1] & 0xff, t[c + 2] & 0xff, t[c + 3] & 0xff};
		for (int i = 0; i < 4; i++)
			t[c + i] = (byte) (mul(x[i], a) ^ mul(x[(i + 1) % 4], b) ^ mul(x[(i + 2) % 4], cc) ^ mul(x[(i + 3) % 4], d));
	}
}
