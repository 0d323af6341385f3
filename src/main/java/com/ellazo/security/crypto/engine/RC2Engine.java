package com.ellazo.security.crypto.engine;

/**
 * <p>
 * 	RC2 블록 암호 엔진.
 * </p>
 */
public class RC2Engine extends BlockCipher {

	public RC2Engine() {
		super(new org.bouncycastle.crypto.engines.RC2Engine());
	}
}
