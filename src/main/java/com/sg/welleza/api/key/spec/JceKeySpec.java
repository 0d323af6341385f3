/*
 * Carries a JCA PrivateKey with its alias instead of raw bytes, so getKeyBytes from the base class
 * returns null.
 */
package com.sg.welleza.api.key.spec;

import java.security.PrivateKey;

/**
 * JCE 개인키 용 KeySpec
 *
 */
public final class JceKeySpec extends KeyMaterialSpec {
	
	/** 개인키 */
	private PrivateKey privateKey;
	/** alias */
	private String alias;

	public JceKeySpec(int useType, PrivateKey privateKey, String alias) {
		super("JCE", null, useType);
		this.privateKey = privateKey;
		this.alias = alias;
	}
	
	public final PrivateKey getPrivateKey() {
		return privateKey;
	}

	public final String getAlias() {
		return alias;
	}
}
