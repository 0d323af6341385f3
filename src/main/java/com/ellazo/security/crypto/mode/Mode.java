/*
 * Front for the block cipher modes: callers use getInstance to pick a mode by name, then init,
 * update and doFinal. Each public method forwards unchanged to a package-private core method, so
 * the mode classes in this package hold all the logic and the state between calls. init must run
 * before update or doFinal, because the subclasses set their IV and chaining state there.
 */
package com.ellazo.security.crypto.mode;

import com.ellazo.security.crypto.engine.BlockCipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

/**
 * <p>
 * 	블록 암호의 운용 방식. 엔진은 공개 메소드를 부르고, 각 운용 방식은 core* 메소드를 구현한다.
 * </p>
 */
public abstract class Mode {

	/** 운용 방식이 한 블록씩 부르는 암호 엔진 */
	protected final BlockCipher cipher;

	Mode(BlockCipher cipher) {
		this.cipher = cipher;
	}

	/**
	 * 이름으로 운용 방식을 만든다. "//", "ECB", "NONE" 은 운용 방식 없음.
	 */
	public static Mode getInstance(String name, BlockCipher cipher) {
		// The "//" test is exact, the others ignore case, so "ecb" and "None" also give a
		// ModeNone.
		if (name == null || "//".equals(name) || "ECB".equalsIgnoreCase(name) || "NONE".equalsIgnoreCase(name)) {
			return new ModeNone(cipher);
		} else if ("CBC".equalsIgnoreCase(name)) {
			return new ModeCBC(cipher);
		} else if ("CFB".equalsIgnoreCase(name)) {
			return new ModeCFB(cipher);
		} else if ("OpenpgpCFB".equalsIgnoreCase(name)) {
			return new ModeOpenpgpCFB(cipher);
		}
		// A null name never gets here; it was taken as no mode above.
		throw new IllegalArgumentException("not supported mode: " + name);
	}

	public final void init(boolean isEncrypt, Key key, AlgorithmParameterSpec paramSpec, SecureRandom sr)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		coreInit(isEncrypt, key, paramSpec, sr);
	}

	public final int update(byte[] in, int inOffset, int len, byte[] out, int outOffset) {
		return coreUpdate(in, inOffset, len, out, outOffset);
	}

	public final int doFinal(byte[] in, int inOffset, int len, byte[] out, int outOffset) {
		return coreFinal(in, inOffset, len, out, outOffset);
	}

	public final void reset() {
		corereset();
	}

	public final byte[] getIV() {
		return coreGetIV();
	}

	/**
	 * Lets callers size the output array before update or doFinal.
	 */
	public final int getOutputSize(int length) {
		return coreGetOutputSize(length);
	}

	abstract int coreGetOutputSize(int length);

	abstract void coreInit(boolean isEncrypt, Key key, AlgorithmParameterSpec paramSpec, SecureRandom sr)
			throws InvalidKeyException, InvalidAlgorithmParameterException;

	abstract int coreUpdate(byte[] in, int inOffset, int len, byte[] out, int outOffset);

	abstract int coreFinal(byte[] in, int inOffset, int len, byte[] out, int outOffset);

	abstract void corereset();

	abstract byte[] coreGetIV();

	abstract AlgorithmParameterSpec coreGetParamSpec();

	/**
	 * 블록 단위로만 처리되어 패딩이 필요한지 여부.
	 */
	public abstract boolean needsPadding();
}
