/*
 * Runs a wrapped block cipher in CFB or OFB mode, fb bytes at a time, through a shift register reg
 * seeded from the IV. setMode claims its own mode and sets the wrapped cipher to ECB, or hands any
 * other mode to that cipher. engineInit keys the wrapped cipher and loads reg. encrypt and decrypt
 * both go through crypt, which encrypts reg, XORs the result into the data and shifts the feedback
 * bytes into reg. reg carries over between calls until the next engineInit.
 */
package belnenia.crypto.provider.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

/**
 * CFB 모드(mode 4) 래퍼. 피드백 크기(바이트) 단위로 처리하며, 기반 암호기는 항상 암호화 방향으로 쓴다.
 * OFB(mode 3)는 암호문 대신 키 스트림을 되먹임한다.
 */
class CFB extends RawCipher {
	private RawCipher rawCipher;
	private int blockSize, fb;
	private byte[] iv, reg, tmp;
	/**
	 * The mode number this wrapper answers to: 4 for CFB, 3 when built by OFB.
	 */
	private final int own;

	public CFB(RawCipher rawCipher) {
		this(rawCipher, 4);
	}

	CFB(RawCipher rawCipher, int own) {
		this.own = own;
		this.rawCipher = rawCipher;
		blockSize = fb = rawCipher.getBlockSize();
		reg = new byte[blockSize];
		tmp = new byte[blockSize];
	}

	public boolean setMode(int mode, int feedbackSize) {
		if (mode != own) {
			this.mode = 0;
			return rawCipher.setMode(mode, feedbackSize);
		}
		this.mode = own;
		fb = feedbackSize > 0 ? feedbackSize : blockSize;
		rawCipher.setMode(1, 0);
		return true;
	}

	public void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom sr)
			throws InvalidAlgorithmParameterException, InvalidKeyException {
		// Always ENCRYPT_MODE, because both directions only call rawCipher.encrypt on the
		// register, and some ciphers fix their direction at engineInit.
		rawCipher.engineInit(Cipher.ENCRYPT_MODE, key, params, sr);
		iv = getIV(opmode, params, sr, blockSize);
		System.arraycopy(iv, 0, reg, 0, blockSize);
	}

	public int getBlockSize() {
		return blockSize;
	}

	public byte[] engineGetIV() {
		return iv;
	}

	public String getName() {
		return rawCipher.getName() + (own == 4 ? " CFB 모드" : " OFB 모드");
	}

	public void encrypt(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException {
		crypt(in, inOff, len, out, outOff, true);
	}

	public void decrypt(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException {
		crypt(in, inOff, len, out, outOff, false);
	}

	private void crypt(byte[] in, int inOff, int len, byte[] out, int outOff, boolean enc) throws IllegalBlockSizeException {
		byte[] c = new byte[fb];
		// len is expected to be a multiple of fb, since the inner loop always handles a full fb
		// bytes.
		for (int i = 0; i < len; i += fb) {
			rawCipher.encrypt(reg, 0, blockSize, tmp, 0);
			for (int j = 0; j < fb; j++) {
				byte x = in[inOff + i + j];
				out[outOff + i + j] = (byte) (x ^ tmp[j]);
				// x is read before out is written, so in and out may be the same bytes; OFB feeds
				// back keystream, CFB feeds back ciphertext.
				c[j] = own == 3 ? tmp[j] : enc ? out[outOff + i + j] : x;
			}
			// Example with block size 8 and fb 1: reg drops its first byte and c fills the last
			// one.
			System.arraycopy(reg, fb, reg, 0, blockSize - fb);
			System.arraycopy(c, 0, reg, blockSize - fb, fb);
		}
	}
}
