/*
 * Shared IV handling for the CBC and CFB style modes: setIV fills iv once per init, and subclasses
 * rebuild their chaining state from it on every reset.
 */
package com.ellazo.security.crypto.mode;

import com.ellazo.security.crypto.engine.BlockCipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.IvParameterSpec;

/**
 * <p>
 * 	초기화 벡터를 쓰는 운용 방식의 공통 부분. IV 가 없으면 암호화에서는 난수로 만들고, 복호화에서는 거부한다.
 * </p>
 */
abstract class IVMode extends Mode {

	protected byte[] iv;

	IVMode(BlockCipher cipher) {
		super(cipher);
	}

	/**
	 * Three outcomes, for a 16-byte block: an IvParameterSpec of 16 bytes is kept, one of 8 bytes
	 * throws; a null spec on encryption draws 16 random bytes; any other spec, or null on
	 * decryption, throws.
	 */
	final void setIV(boolean isEncrypt, AlgorithmParameterSpec paramSpec, SecureRandom sr)
			throws InvalidAlgorithmParameterException {
		int bs = cipher.getBlockSize();
		if (paramSpec instanceof IvParameterSpec) {
			iv = ((IvParameterSpec) paramSpec).getIV();
			if (iv.length != bs) {
				throw new InvalidAlgorithmParameterException("IV must be " + bs + " bytes long");
			}
		} else if (paramSpec != null || !isEncrypt) {
			throw new InvalidAlgorithmParameterException("IvParameterSpec required");
		} else {
			iv = new byte[bs];
			(sr != null ? sr : new SecureRandom()).nextBytes(iv);
		}
	}

	final byte[] coreGetIV() {
		// The clone keeps callers from altering the stored IV that every reset copies from.
		return iv == null ? null : iv.clone();
	}

	final AlgorithmParameterSpec coreGetParamSpec() {
		return iv == null ? null : new IvParameterSpec(iv);
	}

	/**
	 * Finishing resets, so the next message restarts its chain from the same IV instead of
	 * continuing the last one.
	 */
	final int coreFinal(byte[] in, int inOffset, int len, byte[] out, int outOffset) {
		int result = coreUpdate(in, inOffset, len, out, outOffset);
		corereset();
		return result;
	}
}
