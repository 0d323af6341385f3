/*
 * Adapts a KMPrivateKey to the SGPrivateKey interface, keeping only the wrapped key and a use
 * type. Callers reach the key through getKMPrivateKey; encoded bytes, password, random and JCA key
 * access all throw IllegalStateException.
 */
package com.sg.welleza.api.key.impl;

import com.ellazo.km.KMPrivateKey;
import com.sg.welleza.api.key.SGPrivateKey;

import java.security.PrivateKey;

/**
 * KMPrivateKey wrapper<br>
 * com.ellazo.km.KMPrivateKey 를 SGPrivateKey 개체로 wrapping.
 */
public class KMPrivateKeyWrapper implements SGPrivateKey {

	int useType = 0;
        /**
         * Held as given; the constructor does not check it for null.
         */
        KMPrivateKey key;
	
	public KMPrivateKeyWrapper(KMPrivateKey key, int useType) {
		this.key = key;
		this.useType = useType;
	}
	
	
	@Override
	public byte[] getEncoded() {
		throw new IllegalStateException("not supported with KMPrivateKey");
	}

	@Override
	public String getKeyType() {
		return "KM";
	}

	@Override
	public int getUseType() {
		return useType;
	}

	@Override
	public String getPassword() {
		throw new IllegalStateException("not supported with KMPrivateKey");
	}

	@Override
	public boolean getIsEncPassword() {
		// Returns false without throwing, unlike getPassword, so callers can ask about this flag
		// safely.
		return false;
	}

	@Override
	public byte[] getRandom() {
		throw new IllegalStateException("not supported with KMPrivateKey");
	}

	public KMPrivateKey getKMPrivateKey(){
		return key;
	}
	
	/**
	 * No JCA PrivateKey is exposed; use getKMPrivateKey for the wrapped key.
	 */
	@Override
	public PrivateKey getPrivateKey(){
		throw new IllegalStateException("Not supported");
	}	
}
