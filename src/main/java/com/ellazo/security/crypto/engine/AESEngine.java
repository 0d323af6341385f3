package com.ellazo.security.crypto.engine;

/**
 * <p>
 * 	AES 블록 암호 엔진.
 * </p>
 */
public class AESEngine extends BlockCipher {

	public AESEngine() {
		super(new org.bouncycastle.crypto.engines.AESEngine());
	}
}
