package belnenia.crypto.provider.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.RC2ParameterSpec;

/**
 * 한 블럭씩 암복호화하는 기반 암호기. BlockCipher 가 버퍼링과 패딩을 맡고, 운영 모드는 CBC, CFB, OFB, PCBC 래퍼가
 * 맡는다. mode 는 1 ECB, 2 CBC, 3 OFB, 4 CFB, 5 PCBC 이다.
 */
public abstract class RawCipher {
	protected int mode = 1;

	public abstract void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException;

	public abstract void encrypt(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException;

	public abstract void decrypt(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException;

	public abstract int getBlockSize();

	public abstract String getName();

	public byte[] engineGetIV() {
		return null;
	}

	/** 기반 암호기는 ECB(1)만 직접 지원한다. 다른 모드는 false 를 돌려 래퍼가 맡게 한다. */
	public boolean setMode(int mode, int feedbackSize) {
		if (mode != 1) return false;
		this.mode = 1;
		return true;
	}

	/** 16진수 문자열(공백은 건너뛴다)을 바이트열로 바꾼다. 상수 표에 쓴다. */
	static byte[] hex(String s) {
		return belnenia.pki.util.JetsUtil.toByteArray(s);
	}

	/**
	 * 매개변수의 IV 를 꺼낸다. 없으면 암호화일 때만 random 으로 만든다.
	 */
	protected byte[] getIV(int opmode, AlgorithmParameterSpec spec, SecureRandom random, int len)
			throws InvalidAlgorithmParameterException {
		byte[] iv = spec instanceof IvParameterSpec ? ((IvParameterSpec) spec).getIV()
				: spec instanceof RC2ParameterSpec ? ((RC2ParameterSpec) spec).getIV() : null;
		if (iv == null) {
			if (opmode != Cipher.ENCRYPT_MODE && opmode != Cipher.WRAP_MODE)
				throw new InvalidAlgorithmParameterException("복호화에는 IV 가 필요합니다.");
			iv = new byte[len];
			(random != null ? random : new SecureRandom()).nextBytes(iv);
		}
		if (iv.length != len)
			throw new InvalidAlgorithmParameterException("IV 의 길이는 " + len + " 바이트여야 합니다.");
		return iv;
	}
}
