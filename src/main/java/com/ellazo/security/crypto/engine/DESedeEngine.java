package com.ellazo.security.crypto.engine;

/**
 * <p>
 * 	DESede 블록 암호 엔진.
 * </p>
 */
public class DESedeEngine extends BlockCipher {

	public DESedeEngine() {
		super(new org.bouncycastle.crypto.engines.DESedeEngine());
	}
}
