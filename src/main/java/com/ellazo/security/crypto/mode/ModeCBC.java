/*
 * CBC over the wrapped block cipher, one block per coreUpdate call. The chain field carries the
 * previous ciphertext block between calls; init and reset set it back to a copy of the IV.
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
 * 	CBC 운용 방식. 한 번에 한 블록씩 처리한다.
 * </p>
 */
final class ModeCBC extends IVMode {

	/**
	 * Fixed at init; chooses which XOR order coreUpdate uses.
	 */
	private boolean isEncrypt;

	/** 직전 암호문 블록 */
	private byte[] chain;

	ModeCBC(BlockCipher cipher) {
		super(cipher);
	}

	/**
	 * No bytes are held back, so output size equals input size.
	 */
	final int coreGetOutputSize(int length) {
		return length;
	}

	final void coreInit(boolean isEncrypt, Key key, AlgorithmParameterSpec paramSpec, SecureRandom sr)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		this.isEncrypt = isEncrypt;
		setIV(isEncrypt, paramSpec, sr);
		cipher.init(isEncrypt, key);
		// Must follow setIV, because corereset clones iv.
		corereset();
	}

	final int coreUpdate(byte[] in, int inOffset, int len, byte[] out, int outOffset) {
		// The input is copied first so that, on decryption, the ciphertext block is still intact
		// to become the next chain even when in and out are the same array.
		byte[] block = new byte[len];
		System.arraycopy(in, inOffset, block, 0, len);
		if (isEncrypt) {
			for (int i = 0; i < len; i++) {
				block[i] ^= chain[i];
			}
			cipher.processBlock(block, 0, out, outOffset);
			// When encrypting, the new chain is the ciphertext just written.
			System.arraycopy(out, outOffset, chain, 0, len);
		} else {
			cipher.processBlock(block, 0, out, outOffset);
			for (int i = 0; i < len; i++) {
				out[outOffset + i] ^= chain[i];
			}
			// When decrypting, the new chain is the saved ciphertext input, not the plaintext
			// output.
			chain = block;
		}
		return len;
	}

	final void corereset() {
		chain = iv.clone();
	}

	public final boolean needsPadding() {
		return true;
	}
}
