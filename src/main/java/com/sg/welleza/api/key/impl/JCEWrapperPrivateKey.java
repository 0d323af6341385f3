package com.sg.welleza.api.key.impl;

import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.spec.JceKeySpec;

import java.security.PrivateKey;

public class JCEWrapperPrivateKey implements SGPrivateKey {
	
	/**
	 * Every value is read from spec on each call; nothing is copied at construction.
	 */
	JceKeySpec spec;
	
	public JCEWrapperPrivateKey(JceKeySpec spec ) throws SGCryptoException {
		this.spec = spec;
	}
	
	/**
	 *  Encoded PrivateKey 반환 <br><br>
	 * 
	 * @return Encoded PrivateKey
	 */
	@Override
	public byte[] getEncoded() {
		return spec.getPrivateKey().getEncoded();
	}	
	
	/**
	 *  PrivateKey 반환 <br><br>
	 * 
	 * @return PrivateKey
	 */
	@Override
	public PrivateKey getPrivateKey() {
		return spec.getPrivateKey();
	}	
	
	/**
	 *  PrivateKey 사용용도 반환 <br><br>
	 * 
	 * @return PrivateKey 용도
	 */
	@Override
	public int getUseType() {
		return spec.getUseType();
	}	

	/**
	 *  PrivateKey 패스워드 반환 <br><br>
	 */
	@Override
	public String getPassword() {
		// A JCE key carries no password here, so this is always null and getIsEncPassword always
		// false.
		return null;
	}
	
	/**
	 *  PrivateKey 패스워드가 암호화되어 있는지여부 
	 */
	@Override
	public boolean getIsEncPassword() {
		return false;
	}

	/**
	 *  PrivateKey의 유형 리턴 <br><br>
	 */	
	@Override
	public String getKeyType() { 
		return "JCE";
	}	
	
	/**
	 * PrivateKey에 속해 있는 random값을 가져온다 (GPKI같은 경우만 getRandom을 지원) <br><br>
	 */
	@Override
	public byte[] getRandom() {
		return null;
	}
	
	/**
	 * PrivateKey의 provider 이름 리턴 <br><br>
	 * 
	 * @return providerName
	 */
	public String getProviderName()
	{
		// The provider name returned is the spec's alias.
		return spec.getAlias();
	}
}
