/*
 * Buffers input and passes whole blocks to the current Mode, which calls back into init(boolean,
 * Key) and processBlock to drive the raw engine. PKCS padding is added before encryption and
 * checked and stripped after decryption. Callers choose the mode and padding first, then call
 * init(int, ...), any number of update calls, and one doFinal. init clears leftover input, and
 * doFinal empties the buffer.
 */
package com.ellazo.security.crypto.engine;

import com.ellazo.security.crypto.mode.Mode;

import org.bouncycastle.crypto.params.KeyParameter;

import java.io.ByteArrayOutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

/**
 * <p>
 * 	운용 방식(Mode)과 패딩을 붙여 쓰는 블록 암호 엔진.
 * 	init(int, ...)/update/doFinal 은 JCE 의 Cipher 처럼, init(boolean, Key)/processBlock 은
 * 	운용 방식이 한 블록씩 부르는 원시 연산이다.
 * </p>
 */
public abstract class BlockCipher {

	/** 한 블록을 처리하는 원시 엔진 */
	private final org.bouncycastle.crypto.BlockCipher engine;

	/**
	 * The default mode "//" means no chaining, as set in the constructor.
	 */
	private Mode mode;

	private boolean padding = false;

	/**
	 * This is set by init(int, ...); any opmode other than ENCRYPT_MODE counts as decryption.
	 */
	private boolean encrypt;

	/** 아직 처리되지 않은 입력 */
	private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	protected BlockCipher(org.bouncycastle.crypto.BlockCipher engine) {
		this.engine = engine;
		this.mode = Mode.getInstance("//", this);
	}

	public int getBlockSize() {
		return engine.getBlockSize();
	}

	/**
	 * 운용 방식을 정한다. "//" 이나 "ECB" 는 운용 방식 없음, 그 밖에 "CBC", "CFB", "OpenpgpCFB".
	 */
	public void setMode(String mode) {
		this.mode = Mode.getInstance(mode, this);
	}

	/**
	 * 패딩을 정한다. "PKCS5" (또는 "PKCS5Padding", "PKCS7") 만 패딩을 붙이고, "//" 이나 "NoPadding" 은 붙이지 않는다.
	 */
	public void setPadding(String padding) {
		this.padding = padding != null && padding.toUpperCase().startsWith("PKCS");
	}

	/**
	 * 운용 방식이 부르는 원시 초기화.
	 */
	public void init(boolean isEncrypt, Key key) throws InvalidKeyException {
		try {
			// The key's encoded bytes are used as raw key material. An engine rejection, such as a
			// wrong key length, becomes an InvalidKeyException.
			engine.init(isEncrypt, new KeyParameter(key.getEncoded()));
		} catch (IllegalArgumentException e) {
			throw new InvalidKeyException(e.getMessage());
		}
	}

	/**
	 * 운용 방식이 부르는 원시 한 블록 연산.
	 */
	public int processBlock(byte[] in, int inOff, byte[] out, int outOff) {
		return engine.processBlock(in, inOff, out, outOff);
	}

	public void init(int opmode, Key key) throws InvalidKeyException {
		try {
			init(opmode, key, null, null);
		} catch (InvalidAlgorithmParameterException e) {
			// A parameter error can only come from the mode, since null params are passed, and it
			// is reported as a key error to fit this signature.
			throw new InvalidKeyException(e.getMessage());
		}
	}

	public void init(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom sr)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		encrypt = opmode == Cipher.ENCRYPT_MODE;
		// Input left over from an earlier, unfinished operation is discarded.
		buffer.reset();
		mode.init(encrypt, key, params, sr);
	}

	private boolean padded() {
		// Padding applies only when PKCS was chosen and the mode reports that it needs whole
		// blocks.
		return padding && mode.needsPadding();
	}

	public byte[] update(byte[] in, int off, int len) {
		buffer.write(in, off, len);
		byte[] data = buffer.toByteArray();
		int bs = getBlockSize();
		// Only whole blocks are processed here. With bs 16 and 40 buffered bytes encrypting, n is
		// 32 and 8 bytes stay buffered.
		int n = data.length - data.length % bs;
		// 복호화에서 패딩이 있으면 마지막 블록은 doFinal 까지 남긴다.
		if (!encrypt && padded() && n == data.length) {
			// With 32 buffered bytes when decrypting with padding, n drops to 16, so the block
			// that may hold padding waits for doFinal.
			n -= bs;
		}
		n = Math.max(n, 0);
		byte[] out = new byte[n];
		for (int i = 0; i < n; i += bs) {
			mode.update(data, i, bs, out, i);
		}
		buffer.reset();
		buffer.write(data, n, data.length - n);
		return out;
	}

	public byte[] doFinal(byte[] in, int off, int len)
			throws IllegalBlockSizeException, BadPaddingException {
		buffer.write(in, off, len);
		byte[] data = buffer.toByteArray();
		buffer.reset();
		int bs = getBlockSize();
		if (encrypt && padded()) {
			// The pad length is always between 1 and bs. For 20 bytes and bs 16 it is 12, giving
			// 32 bytes ending in twelve bytes of value 12. For 16 bytes a whole extra block of
			// value 16 is added.
			int pad = bs - data.length % bs;
			byte[] padded = new byte[data.length + pad];
			System.arraycopy(data, 0, padded, 0, data.length);
			for (int i = data.length; i < padded.length; i++) {
				padded[i] = (byte) pad;
			}
			data = padded;
		}
		if (mode.needsPadding() && data.length % bs != 0) {
			// The mode is reset before throwing, so the cipher can be used again after init.
			mode.reset();
			throw new IllegalBlockSizeException("input length " + data.length + " is not a multiple of " + bs);
		}
		byte[] out = new byte[data.length];
		int i = 0;
		// The strict comparison always leaves the last block, full or partial, for mode.doFinal.
		// Empty input instead only resets the mode.
		for (; i + bs < data.length; i += bs) {
			mode.update(data, i, bs, out, i);
		}
		if (i < data.length) {
			mode.doFinal(data, i, data.length - i, out, i);
		} else {
			mode.reset();
		}
		if (!encrypt && padded()) {
			int pad = out.length == 0 ? 0 : out[out.length - 1] & 0xff;
			// The last byte gives the pad length. A value of 0, one above bs, or one longer than
			// the output is rejected before the loop checks that each of the last pad bytes equals
			// it.
			boolean bad = pad == 0 || pad > bs || pad > out.length;
			for (int j = out.length - pad; !bad && j < out.length; j++) {
				bad = (out[j] & 0xff) != pad;
			}
			if (bad) {
				throw new BadPaddingException("pad block corrupted");
			}
			byte[] result = new byte[out.length - pad];
			System.arraycopy(out, 0, result, 0, result.length);
			return result;
		}
		return out;
	}

	public int getOutputSize(int len) {
		int total = buffer.size() + len;
		if (padded()) {
			int bs = getBlockSize();
			// When encrypting with padding, the size rounds up to the next whole block. 20 gives
			// 32, and 16 also gives 32 because a full pad block is added. When decrypting, the
			// padded length is the upper bound.
			return encrypt ? total + bs - total % bs : total;
		}
		return mode.getOutputSize(total);
	}

	public byte[] getIV() {
		// The IV comes from the mode, after init has set it.
		return mode.getIV();
	}
}
