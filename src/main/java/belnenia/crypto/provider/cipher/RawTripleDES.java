/*
 * Runs Triple DES on one 8-byte block per call as encrypt-decrypt-encrypt over three DES engines,
 * with optional CBC chaining. engineInit splits a 16- or 24-byte raw key into three DES keys and
 * sets each engine's direction. setMode must be called first, because engineInit prepares the IV
 * only when the mode is 2. Blocks are read as two little-endian ints, and the initial and final
 * permutations are applied once around the three passes.
 */
package belnenia.crypto.provider.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;

import belnenia.crypto.provider.key.RawSecretKey;
import belnenia.pki.util.BlockUtil;

class RawTripleDES extends RawCipher {

	private byte[] iv;
	private RawDES des1, des2, des3;
	/**
	 * The CBC chaining value as two ints: the IV after init, then the last ciphertext block.
	 */
	private int leftBlock, rightBlock;
	/**
	 * Scratch space for the block being processed. Every call shares it, so one instance must not
	 * process two blocks at once.
	 */
	private int[] words = new int[2]; // 4바이트가 2개(8 바이트)

	public RawTripleDES() {
		des1 = new RawDES();
		des2 = new RawDES();
		des3 = new RawDES();
	}

	// Only modes 1 and 2 (CBC) are accepted; any other value resets the mode to 0.
	@Override
	public boolean setMode(int mode, int length) {
		if (mode==2 || mode==1) {
			this.mode = mode;
			return true;
		} else {
			this.mode = 0;
			return false;
		}
	}

	@Override
	public void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException {
		byte[] keyData = key.getEncoded();
		// A key that is not RAW or not 16 or 24 bytes is rejected before any engine is set up.
		if (!key.getFormat().equals("RAW") || (keyData.length!=16 && keyData.length!=24))
			throw new InvalidKeyException("키 포맷은 \"RAW\"이며, 16 또는 24 바이트 길이가 되어야 합니다.");

		RawSecretKey key1 = new RawSecretKey(keyData, 0, 8, "DES");
		RawSecretKey key2 = new RawSecretKey(keyData, 8, 8, "DES");
		// A 16-byte key reuses its first half as the third key, which gives two-key Triple DES.
		RawSecretKey key3
			= keyData.length==24? new RawSecretKey(keyData, 16, 8, "DES") : key1;

		if (opmode==Cipher.ENCRYPT_MODE) {
			des1.engineInit(Cipher.ENCRYPT_MODE, key1, params, random);
			des2.engineInit(Cipher.DECRYPT_MODE, key2, params, random);
			des3.engineInit(Cipher.ENCRYPT_MODE, key3, params, random);
		} else {
			// Decryption undoes the chain in reverse order: key3 decrypts first, key2 encrypts,
			// and key1 decrypts last.
			des1.engineInit(Cipher.DECRYPT_MODE, key3, params, random);
			des2.engineInit(Cipher.ENCRYPT_MODE, key2, params, random);
			des3.engineInit(Cipher.DECRYPT_MODE, key1, params, random);
		}
		if (mode==2) {
			iv = getIV(opmode, params, random, 8);
			// The IV is split into ints the same little-endian way as data blocks, so it can be
			// XORed with them directly.
			BlockUtil.bytesToIntsLE(iv, 0, words, 0, 2);
			leftBlock = words[0];
			rightBlock = words[1];
		} else {
			iv = null;
		}
	}

	@Override
	public int getBlockSize() {
		return 8;
	}

	@Override
	public byte[] engineGetIV() {
		return iv;
	}

	@Override
	public void encrypt(byte[] in, int inOff, int inLen, byte[] out, int outOff) {
		BlockUtil.bytesToIntsLE(in, inOff, words, 0, 2);
		if (mode==2) {
			// In CBC mode the plaintext is XORed with the previous ciphertext block, or with the
			// IV for the first block, before encryption.
			words[0] ^= leftBlock;
			words[1] ^= rightBlock;
			RawDES.initialPermutation(words);
			des1.encryptBase(words);
			// Swapping the halves between passes does the swap each full DES makes before its
			// final permutation, since that permutation would cancel with the next pass's initial
			// one.
			int t = words[0]; words[0] = words[1]; words[1] = t;
			des2.decryptBase(words);
			t = words[0]; words[0] = words[1]; words[1] = t;
			des3.encryptBase(words);
			RawDES.finalPermutation(words);
			// The ciphertext just produced becomes the chaining value for the next block.
			leftBlock = words[0];
			rightBlock = words[1];
		} else {
			RawDES.initialPermutation(words);
			des1.encryptBase(words);
			int t = words[0]; words[0] = words[1]; words[1] = t;
			des2.decryptBase(words);
			t = words[0]; words[0] = words[1]; words[1] = t;
			des3.encryptBase(words);
			RawDES.finalPermutation(words);
		}
		BlockUtil.intsToBytesLE(words, 0, out, outOff, 2);
	}

	@Override
	public void decrypt(byte[] in, int inOff, int inLen, byte[] out, int outOff) {
		BlockUtil.bytesToIntsLE(in, inOff, words, 0, 2);
		if (mode==2) {
			// The incoming ciphertext is saved before words is overwritten, because it becomes the
			// next block's chaining value.
			int workLeft = words[0], workRight = words[1];
			RawDES.initialPermutation(words);
			des1.decryptBase(words);
			int t = words[0]; words[0] = words[1]; words[1] = t;
			des2.encryptBase(words);
			t = words[0]; words[0] = words[1]; words[1] = t;
			des3.decryptBase(words);
			RawDES.finalPermutation(words);
			// This XOR after the three passes undoes the XOR applied before encryption.
			words[0] ^= leftBlock;
			words[1] ^= rightBlock;
			leftBlock = workLeft;
			rightBlock = workRight;
		} else {
			RawDES.initialPermutation(words);
			des1.decryptBase(words);
			int t = words[0]; words[0] = words[1]; words[1] = t;
			des2.encryptBase(words);
			t = words[0]; words[0] = words[1]; words[1] = t;
			des3.decryptBase(words);
			RawDES.finalPermutation(words);
		}
		BlockUtil.intsToBytesLE(words, 0, out, outOff, 2);
	}

	@Override
	public String getName() {
		return mode==2? "DESede(TripleDES) CBC 모드" : "DESede(TripleDES)";
	}
}
