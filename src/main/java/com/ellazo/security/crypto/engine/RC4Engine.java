/*
 * Adapts an RC4 stream cipher to the one-block-at-a-time BlockCipher contract by treating each
 * byte as a block. The private Stream wrapper forwards init, name and reset to RC4 and turns every
 * processBlock call into one byte of keystream XOR.
 */
package com.ellazo.security.crypto.engine;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.StreamCipher;

/**
 * <p>
 * 	RC4 스트림 암호 엔진. 1바이트 블록으로 다루므로 운용 방식과 패딩은 "//" 로 쓴다.
 * </p>
 */
public class RC4Engine extends BlockCipher {

	public RC4Engine() {
		super(new Stream(new org.bouncycastle.crypto.engines.RC4Engine()));
	}

	private static class Stream implements org.bouncycastle.crypto.BlockCipher {
		private final StreamCipher rc4;

		Stream(StreamCipher rc4) {
			this.rc4 = rc4;
		}

		public void init(boolean forEncryption, CipherParameters params) {
			rc4.init(forEncryption, params);
		}

		public String getAlgorithmName() {
			return rc4.getAlgorithmName();
		}

		/**
		 * A block size of 1 means any mode or padding built on this engine steps one byte per
		 * call.
		 */
		public int getBlockSize() {
			return 1;
		}

		/**
		 * Only in[inOff] is read and only out[outOff] is written; longer arrays are left for later
		 * calls.
		 */
		public int processBlock(byte[] in, int inOff, byte[] out, int outOff) {
			rc4.processBytes(in, inOff, 1, out, outOff);
			return 1;
		}

		public void reset() {
			rc4.reset();
		}
	}
}
