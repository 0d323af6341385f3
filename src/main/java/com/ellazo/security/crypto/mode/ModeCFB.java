package com.ellazo.security.crypto.mode;

import com.ellazo.security.crypto.engine.BlockCipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

/**
 * <p>
 * 	블록 크기만큼 되먹임하는 CFB 운용 방식. 바이트 단위로 처리하며, needCrank() 가 참인 바이트에서
 * 	직전 암호문 블록 크기만큼을 암호화하여 새 키 스트림을 만든다 (크랭크).
 * </p>
 */
class ModeCFB extends IVMode {

	/** 블록 크기 */
	protected final int CIPHER_BLOCK_SIZE;

	/** 지금까지 처리한 바이트 수 */
	protected long byteCount;

	private boolean isEncrypt;

	/** 최근 암호문 블록 크기만큼의 바이트 (처음에는 IV) */
	private byte[] register;

	private byte[] keyStream;

	private int keyStreamPos;

	ModeCFB(BlockCipher cipher) {
		super(cipher);
		CIPHER_BLOCK_SIZE = cipher.getBlockSize();
	}

	/**
	 * 현재 바이트 위치에서 크랭크가 필요한지 여부를 반환한다. 블록 경계마다 크랭크한다.
	 */
	protected boolean needCrank() {
		return byteCount % CIPHER_BLOCK_SIZE == 0;
	}

	final int coreGetOutputSize(int length) {
		return length;
	}

	final void coreInit(boolean isEncrypt, Key key, AlgorithmParameterSpec paramSpec, SecureRandom sr)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		this.isEncrypt = isEncrypt;
		setIV(isEncrypt, paramSpec, sr);
		// CFB 는 복호화에서도 블록 암호의 암호화 방향만 쓴다.
		cipher.init(true, key);
		corereset();
	}

	final int coreUpdate(byte[] in, int inOffset, int len, byte[] out, int outOffset) {
		for (int i = 0; i < len; i++) {
			if (needCrank()) {
				cipher.processBlock(register, 0, keyStream, 0);
				keyStreamPos = 0;
			}
			byte b = in[inOffset + i];
			byte c = (byte) (b ^ keyStream[keyStreamPos++]);
			out[outOffset + i] = c;
			System.arraycopy(register, 1, register, 0, CIPHER_BLOCK_SIZE - 1);
			register[CIPHER_BLOCK_SIZE - 1] = isEncrypt ? c : b;
			byteCount++;
		}
		return len;
	}

	final void corereset() {
		register = iv.clone();
		keyStream = new byte[CIPHER_BLOCK_SIZE];
		byteCount = 0;
	}

	public final boolean needsPadding() {
		return false;
	}
}
