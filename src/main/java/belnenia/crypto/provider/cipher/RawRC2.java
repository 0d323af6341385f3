/*
 * Implements RC2 on 8-byte blocks of four little-endian 16-bit words. engineInit expands the key
 * into 64 words k, masking one byte to the effective key bits, and records the direction. encrypt
 * applies the mixing and mashing rounds forward, or undoes them backward when that flag is set;
 * decrypt just calls encrypt.
 */
package belnenia.crypto.provider.cipher;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.RC2ParameterSpec;


/**
 * RC2 (RFC 2268) 64 비트 블럭 암호. 유효 키 비트 수는 RC2ParameterSpec 으로 주며, 없으면 키 길이(최대 1024 비트)이다.
 */
final class RawRC2 extends RawCipher {
	private static final byte[] PITABLE = hex(
			"d978f9c419ddb5ed28e9fd794aa0d89dc67e37832b76538e624c6488448bfba2179a59f587b34f1361456d8d09817d32bd8f40eb86b77b0bf09521225c6b4e8254d66593ce60b21c7356c014a78cf1dc1275ca1f3bbee4d1423dd430a33cb6266fbf0eda4669075727f21d9bbc944303f811c7f690ef3ee706c3d52fc8661ed708e8eade8052eef784aa72ac354d6a2a961ad2715a1549744b9fd05e0418a4ecc2e0416e0f51cbcc2491af50a1f47039997c3a8523b8b47afc02365b255597312d5dfa98e38a92ae05df2910676cbac9d300e6cfe19ea82c6316013f58e289a90d38341bab33ffb0bb480c5fb9b1cd2ec5f3db47e5a59c770aa62068fe7fc1ad");
	private final int[] k = new int[64];
	private boolean decrypting;

	public void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random) throws InvalidKeyException {
		byte[] kb = key.getEncoded();
		if (kb == null || kb.length < 1 || kb.length > 128) throw new InvalidKeyException("RC2 키는 1 ~ 128 바이트여야 합니다.");
		int t1 = params instanceof RC2ParameterSpec ? ((RC2ParameterSpec) params).getEffectiveKeyBits() : Math.min(kb.length * 8, 1024);
		// t8 is the effective bits in whole bytes, and tm masks the unused top bits of the last
		// one: 63 bits give t8 = 8 and tm = 0x7f, 40 bits give t8 = 5 and tm = 0xff.
		int t = kb.length, t8 = (t1 + 7) / 8, tm = 0xff >> (8 * t8 - t1);
		int[] l = new int[128];
		for (int i = 0; i < t; i++) l[i] = kb[i] & 0xff;
		// Fills the buffer out to 128 bytes; a 128-byte key skips this loop.
		for (int i = t; i < 128; i++) l[i] = PITABLE[(l[i - 1] + l[i - t]) & 0xff] & 0xff;
		// Reduces to the effective bits: this byte is masked, then each earlier byte is rebuilt
		// from the ones after it.
		l[128 - t8] = PITABLE[l[128 - t8] & tm] & 0xff;
		for (int i = 127 - t8; i >= 0; i--) l[i] = PITABLE[l[i + 1] ^ l[i + t8]] & 0xff;
		for (int i = 0; i < 64; i++) k[i] = l[2 * i] | l[2 * i + 1] << 8;
		// Direction is fixed here, because decrypt only calls encrypt.
		decrypting = opmode != Cipher.ENCRYPT_MODE && opmode != Cipher.WRAP_MODE;
	}

	public int getBlockSize() {
		return 8;
	}

	public String getName() {
		return "RC2";
	}

	private static final int[] S = {1, 2, 3, 5};

	public void encrypt(byte[] in, int inOff, int len, byte[] out, int outOff) {
		int[] r = new int[4];
		for (int i = 0; i < 4; i++) r[i] = (in[inOff + 2 * i] & 0xff) | (in[inOff + 2 * i + 1] & 0xff) << 8;
		if (!decrypting) {
			// 5 mixing, mashing, 6 mixing, mashing, 5 mixing
			for (int j = 0, n = 0; n < 16; n++) {
				for (int i = 0; i < 4; i++, j++) {
					// (i + 3) % 4, (i + 2) % 4 and (i + 1) % 4 are the words one, two and three
					// before i cyclically; the mask keeps 16 bits.
					int x = (r[i] + k[j] + (r[(i + 3) % 4] & r[(i + 2) % 4]) + (~r[(i + 3) % 4] & r[(i + 1) % 4])) & 0xffff;
					r[i] = ((x << S[i]) | (x >>> (16 - S[i]))) & 0xffff;
				}
				// Mashing follows mixing rounds 4 and 10 counted from 0, giving the 5, 6, 5 split.
				if (n == 4 || n == 10)
					for (int i = 0; i < 4; i++) r[i] = (r[i] + k[r[(i + 3) % 4] & 63]) & 0xffff;
			}
		} else {
			for (int j = 63, n = 15; n >= 0; n--) {
				for (int i = 3; i >= 0; i--, j--) {
					int x = ((r[i] >>> S[i]) | (r[i] << (16 - S[i]))) & 0xffff;
					r[i] = (x - k[j] - (r[(i + 3) % 4] & r[(i + 2) % 4]) - (~r[(i + 3) % 4] & r[(i + 1) % 4])) & 0xffff;
				}
				// Going backward, the mash after round 10 is undone once round 11 is undone, and
				// the one after round 4 once round 5 is.
				if (n == 5 || n == 11)
					for (int i = 3; i >= 0; i--) r[i] = (r[i] - k[r[(i + 3) % 4] & 63]) & 0xffff;
			}
		}
		for (int i = 0; i < 4; i++) {
			out[outOff + 2 * i] = (byte) r[i];
			out[outOff + 2 * i + 1] = (byte) (r[i] >>> 8);
		}
	}

	public void decrypt(byte[] in, int inOff, int len, byte[] out, int outOff) {
		encrypt(in, inOff, len, out, outOff);
	}
}
