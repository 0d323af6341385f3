/*
 * Chains PCBC over a wrapped block cipher one block per call, keeping P XOR C of the last block in
 * chain. setMode claims mode 5 and puts the wrapped cipher in ECB, passing other modes through.
 * engineInit keys the wrapped cipher in the caller's direction and loads chain with the IV.
 * encrypt and decrypt ignore len and handle exactly blockSize bytes, so chain links successive
 * calls.
 */
package belnenia.crypto.provider.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.IllegalBlockSizeException;

/**
 * PCBC 모드(mode 5) 래퍼: C_i = E(P_i XOR P_i-1 XOR C_i-1), 처음의 P_0 XOR C_0 은 IV 이다.
 */
class PCBC extends RawCipher {
	private RawCipher rawCipher;
	private int blockSize;
	private byte[] iv, chain, tmp;

	public PCBC(RawCipher rawCipher) {
		this.rawCipher = rawCipher;
		blockSize = rawCipher.getBlockSize();
		chain = new byte[blockSize];
		tmp = new byte[blockSize];
	}

	public boolean setMode(int mode, int feedbackSize) {
		if (mode != 5) {
			this.mode = 0;
			return rawCipher.setMode(mode, feedbackSize);
		}
		this.mode = 5;
		rawCipher.setMode(1, 0);
		return true;
	}

	public void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom sr)
			throws InvalidAlgorithmParameterException, InvalidKeyException {
		rawCipher.engineInit(opmode, key, params, sr);
		iv = getIV(opmode, params, sr, blockSize);
		System.arraycopy(iv, 0, chain, 0, blockSize);
	}

	public int getBlockSize() {
		return blockSize;
	}

	public byte[] engineGetIV() {
		return iv;
	}

	public String getName() {
		return rawCipher.getName() + " PCBC 모드";
	}

	public void encrypt(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException {
		for (int i = 0; i < blockSize; i++) tmp[i] = (byte) (in[inOff + i] ^ chain[i]);
		// The plain block is saved before encrypting, because out may overlap in and would
		// otherwise lose P before chain is finished.
		System.arraycopy(in, inOff, chain, 0, blockSize);
		rawCipher.encrypt(tmp, 0, blockSize, out, outOff);
		// chain now holds P XOR C for the next block.
		for (int i = 0; i < blockSize; i++) chain[i] ^= out[outOff + i];
	}

	public void decrypt(byte[] in, int inOff, int len, byte[] out, int outOff) throws IllegalBlockSizeException {
		// The ciphertext is saved first; when out overlaps in, rawCipher.decrypt would overwrite
		// it before chain is updated.
		System.arraycopy(in, inOff, tmp, 0, blockSize);
		rawCipher.decrypt(in, inOff, blockSize, out, outOff);
		for (int i = 0; i < blockSize; i++) {
			out[outOff + i] ^= chain[i];
			chain[i] = (byte) (out[outOff + i] ^ tmp[i]);
		}
	}
}
