package belnenia.crypto.provider.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

/**
 * OFB 모드(mode 3) 래퍼. 피드백 크기(바이트) 단위로 키 스트림을 만들며, 기반 암호기는 항상 암호화 방향으로 쓴다.
 */
class OFB extends RawCipher {
	private RawCipher rawCipher;
	private int blockSize, fb;
	private byte[] iv, reg, tmp;

	public OFB(RawCipher rawCipher) {
		this.rawCipher = rawCipher;
		blockSize = fb = rawCipher.getBlockSize();
		reg = new byte[blockSize];
		tmp = new byte[blockSize];
	}

	public boolean setMode(int mode, int feedbackSize) {
		if (mode != 3) {
			this.mode = 0;
			return rawCipher.setMode(mode, feedbackSize);
		}
		this.mode = 3;
		fb = feedbackSize > 0 ? feedbackSize : blockSize;
		rawCipher.setMode(1, 0);
		return true;
	}

	public void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom sr)
			throws InvalidAlgorithmParameterException, InvalidKeyException {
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
		return rawCipher.getName() + " OFB 모드";
	}

	public void decrypt(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException {
		encrypt(in, inOff, len, out, outOff);
	}

	public void encrypt(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException {
		for (int i = 0; i < len; i += fb) {
			rawCipher.encrypt(reg, 0, blockSize, tmp, 0);
			for (int j = 0; j < fb; j++) out[outOff + i + j] = (byte) (in[inOff + i + j] ^ tmp[j]);
			System.arraycopy(reg, fb, reg, 0, blockSize - fb);
			System.arraycopy(tmp, 0, reg, blockSize - fb, fb);
		}
	}
}
