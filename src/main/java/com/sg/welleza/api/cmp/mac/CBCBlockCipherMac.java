package com.sg.welleza.api.cmp.mac;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.engines.DESEngine;
import org.bouncycastle.crypto.params.KeyParameter;

import java.security.InvalidKeyException;

/**
 * CBC-MAC over a block cipher (zero padding, half a block of output), as Bouncy Castle computes it.
 */
public class CBCBlockCipherMac extends org.bouncycastle.crypto.macs.CBCBlockCipherMac {

	public CBCBlockCipherMac(BlockCipher cipher) {
		super(cipher);
	}

	/** The DES-MAC of the CMP password-based MAC. */
	public static class DES_MAC extends CBCBlockCipherMac {
		public DES_MAC() {
			super(new DESEngine());
		}

		public void init(KeyParameter key) throws InvalidKeyException {
			super.init(key);
		}

		public void update(byte[] in) {
			update(in, 0, in.length);
		}
	}
}
