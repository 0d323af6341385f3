package com.sg.welleza.api.key.impl;

import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGPrivateKey;

import java.security.PrivateKey;

/**
 * HSMKey <br>
 * Hsm에서 사용되기 위한 정보 클래스<br>
 */

public class HSMPrivateKey implements SGPrivateKey{
	/**
	 * This object holds no key material. Alias, password and moduleConfig only locate the key in
	 * the HSM, so getEncoded and getPrivateKey always throw.
	 */
	private int useType;
	private String password;
	private String alias;
	private boolean encryptedPasswd = false;
	private String moduleConfig = null;

	/**
	 * 생성자 <br><br>
	 * 
	 * @param 	useType	    사용구분(서명용 암복호화)
	 * @param   alias     hsm에서 조회할 alias 
	 * @param   password	키 패스워드
	 * @param   moduleConfig	모듈 설정
	 */
	public HSMPrivateKey(int useType, String alias, String password, String moduleConfig)
		throws SGCryptoException {
		this.useType = useType;
		this.password 	= password;
		this.alias = alias;
		this.moduleConfig = moduleConfig;
	}
	public HSMPrivateKey(int useType, String alias, String password, boolean encryptedPasswd, String moduleConfig)
		throws SGCryptoException {
		// Delegates first so all common fields are set, then overrides the false default of
		// encryptedPasswd.
		this(useType, alias, password, moduleConfig);
		this.encryptedPasswd = encryptedPasswd;
	}	
	
	/**
	 *  Encoded PrivateKey 반환 (지원하지 않음) <br><br>
	 */
	@Override
	public byte[] getEncoded() {
		throw new IllegalStateException("HSMPrivateKey is not supported key type!!");
	}	
	
	/**
	 *  PrivateKey 반환 (지원하지 않음) <br><br>
	 */
	@Override
	public PrivateKey getPrivateKey() {
		throw new IllegalStateException("HSMPrivateKey is not supported key type!!");
	}
	
	/**
	 *  PrivateKey 사용용도 반환 <br><br>
	 * 
	 * @return PrivateKey 용도
	 */
	@Override
	public int getUseType() {
		return this.useType;
	}	

	/**
	 *  PrivateKey 패스워드 반환 <br><br>
	 */
	@Override
	public String getPassword() {
		return password;
	}	
	
	/**
	 *  PrivateKey 패스워드가 암호화되어 있는지여부 
	 */
	@Override
	public boolean getIsEncPassword() {
		return this.encryptedPasswd;
	}	
	
	/**
	 *  PrivateKey의 유형 리턴 <br><br>
	 */	
	@Override
	public String getKeyType() { 
		return "HSM";
	}		

	/**
	 * random값은 지원하지 않으므로 null을 리턴한다 <br><br>
	 */
	@Override
	public byte[] getRandom() {
		// Returns null rather than throwing, matching the JCE key and unlike the KM wrapper.
		return null;
	}	

	/**
	 * module 설정 파일
	 */
	public String getModuleConfig(){
		return this.moduleConfig;
	}
	
	/**
	 * Alias
	 */
	public String getAlias(){
		return this.alias;
	}	
}
