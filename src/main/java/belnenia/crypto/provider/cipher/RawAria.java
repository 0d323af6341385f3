/*
 * Implements ARIA on 16-byte blocks. engineInit derives four 128-bit words w from the key with the
 * round function f and the constants C. It then builds rounds + 1 round keys by rotation and XOR,
 * and for decryption reverses them and passes the inner ones through the diffusion a. encrypt
 * serves both directions, so the direction is fixed when engineInit runs.
 */
package belnenia.crypto.provider.cipher;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;


/**
 * ARIA (RFC 5794) 블럭 암호, 128/192/256 비트 키. SB1/SB3 은 AES 의 S-box 와 그 역이다.
 */
public final class RawAria extends RawCipher {
	private static final byte[] SB2 = hex(
			"e24e54fc94c24acc620d6a463c4d8bd15efa64cbb497be2bbc772e03d31959c11d06416b55f09969ea9c18ae63dfe7bb007366fb964c85e43a0945aa0fee10eb2d7ff429accfad918d78c895f92fcecd087a88385c832a2847dbb8c793a41253ff870e3136215848018e377432cae9b1b7ab0cd7c4564226079860d9b6b91140ec208cbda0c984044923f14f501f13dcd8c09e57e3c37b653b028f3ee82592e515ddfd17a9bfd49a7ec53967fe769d43a7e1d0f568f21b347005a38ad57986a830c6514b1ea627f635d26e2416825fdae675a2ef2cb21c9f5d6f800a72449b6c900b5b337d5a52f361a1f7b0d63f7c6ded14e0a53d22b3f889de711aafbab581");
	private static final byte[] SB4 = new byte[256];
	private static final byte[][] SL1 = {RawAES.SBOX, SB2, RawAES.INV_SBOX, SB4}, SL2 = {RawAES.INV_SBOX, SB4, RawAES.SBOX, SB2};
	private static final byte[][] C = {
		hex("517cc1b727220a94fe13abe8fa9a6ee0"),
		hex("6db14acc9e21c820ff28b1d5ef5de2b0"),
		hex("db92371d2126e9700324977504e8c90e")};
	static {
		for (int i = 0; i < 256; i++) SB4[SB2[i] & 0xff] = (byte) i;
	}

	private byte[][] rk;
	private int rounds;

	public void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random) throws InvalidKeyException {
		byte[] k = key.getEncoded();
		if (k == null || (k.length != 16 && k.length != 24 && k.length != 32))
			throw new InvalidKeyException("ARIA 키는 16, 24, 32 바이트여야 합니다.");
		// c is 0, 1 or 2 for 16, 24 or 32 byte keys, giving 12, 14 or 16 rounds.
		int c = (k.length - 16) / 8; // CK1 = C[c], CK2 = C[c+1], CK3 = C[c+2]
		rounds = 12 + 2 * c;
		byte[][] w = new byte[4][];
		w[0] = java.util.Arrays.copyOf(k, 16);
		byte[] kr = new byte[16];
		// kr takes key bytes 16 onward and stays zero past them.
		System.arraycopy(k, 16, kr, 0, k.length - 16);
		w[1] = xor(f(w[0], C[c], SL1), kr);
		w[2] = xor(f(w[1], C[(c + 1) % 3], SL2), w[0]);
		w[3] = xor(f(w[2], C[(c + 2) % 3], SL1), w[1]);
		// One amount each for keys 0-3, 4-7, 8-11, 12-15 and 16; left rotations by 61, 31 and 19
		// are written as right rotations by 128 minus them.
		int[] rot = {19, 31, 128 - 61, 128 - 31, 128 - 19}; // 오른쪽 순환 이동 양
		rk = new byte[rounds + 1][];
		// For example rk[3] = w[3] XOR rotr(w[0], 19).
		for (int i = 0; i <= rounds; i++) rk[i] = xor(w[i % 4], rotr(w[(i + 1) % 4], rot[i / 4]));
		if (opmode != Cipher.ENCRYPT_MODE && opmode != Cipher.WRAP_MODE) {
			byte[][] d = new byte[rounds + 1][];
			d[0] = rk[rounds];
			d[rounds] = rk[0];
			// Decryption keys: first and last swap, the inner ones are reversed and passed through
			// a, so the encrypt loop also decrypts.
			for (int i = 1; i < rounds; i++) d[i] = a(rk[rounds - i]);
			rk = d;
		}
	}

	public int getBlockSize() {
		return 16;
	}

	public String getName() {
		return "ARIA";
	}

	public void encrypt(byte[] in, int inOff, int len, byte[] out, int outOff) {
		byte[] p = java.util.Arrays.copyOfRange(in, inOff, inOff + 16);
		for (int i = 0; i < rounds - 1; i++) p = f(p, rk[i], i % 2 == 0 ? SL1 : SL2);
		// The last round has no diffusion: substitute with SL2, then XOR the final round key.
		p = xor(sub(xor(p, rk[rounds - 1]), SL2), rk[rounds]);
		System.arraycopy(p, 0, out, outOff, 16);
	}

	public void decrypt(byte[] in, int inOff, int len, byte[] out, int outOff) {
		encrypt(in, inOff, len, out, outOff);
	}

	/** 라운드 함수: A(SL(d XOR k)) */
	private static byte[] f(byte[] d, byte[] k, byte[][] sl) {
		return a(sub(xor(d, k), sl));
	}

	private static byte[] sub(byte[] x, byte[][] sl) {
		// Works in place on x; every caller passes a fresh array from xor.
		for (int i = 0; i < 16; i++) x[i] = sl[i % 4][x[i] & 0xff];
		return x;
	}

	private static byte[] xor(byte[] x, byte[] y) {
		byte[] r = new byte[16];
		for (int i = 0; i < 16; i++) r[i] = (byte) (x[i] ^ y[i]);
		return r;
	}

	private static byte[] rotr(byte[] x, int n) {
		byte[] r = new byte[16];
		for (int i = 0; i < 128; i++) {
			// Bit i of the result comes from bit (i - n) mod 128 of x, counting bit 0 as the top
			// bit of x[0].
			int j = (i - n + 128) % 128;
			if (((x[j >> 3] >> (7 - (j & 7))) & 1) != 0) r[i >> 3] |= 0x80 >>> (i & 7);
		}
		return r;
	}

	/** 확산 함수 A: y[i] 는 아래 일곱 x 의 XOR 이다. */
	private static final String[] A = {"3468 9de", "2578 9cf", "146a bcf", "057a bde", "0258 bef", "1349 aef",
		"0279 acd", "1368 bcd", "0147 adf", "0156 bce", "2356 8df", "2347 9ce", "1267 9bc", "0367 8ad", "0345 9be",
		"1245 8af"};

	private static byte[] a(byte[] x) {
		byte[] y = new byte[16];
		for (int i = 0; i < 16; i++)
			for (char ch : A[i].replace(" ", "").toCharArray()) y[i] ^= x[Character.digit(ch, 16)];
		return y;
	}
}
