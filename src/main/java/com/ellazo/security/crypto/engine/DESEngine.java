package com.ellazo.security.crypto.engine;

/**
 * <p>
 * 	DES 블록 암호 엔진.
 * </p>
 */
public class DESEngine extends BlockCipher {

	public DESEngine() {
		super(new org.bouncycastle.crypto.engines.DESEngine());
	}
}
