package com.sg.welleza.api.key.impl;

import com.gpki.gpkiapi.crypto.PrivateKey;
import com.gpki.gpkiapi.exception.GpkiApiException;
import com.gpki.gpkiapi.pkcs.Pkcs5;
import com.sg.welleza.api.crypto.SGFile;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.util.SGUtil;

import java.io.IOException;

/**
 * GPKIPrivateKey <br>
 * GPKI에서 사용되는 암호키를 코드정보를 포함하고 있기 위한 정보 클래스<br>
 * 이 클래스의 privateKey는 GPKI에서 사용되는 PrivateKey
 */
public class GPKIPrivateKey implements SGPrivateKey{
	/**
	 * privKey holds the encrypted DER bytes and privateKey the decrypted result. Decryption runs
	 * in every constructor, so a wrong password fails construction.
	 */
	private byte[] privKey = null;
	private PrivateKey privateKey = null;
	private int useType;
	private String password;
	private byte[] random = null;
	private boolean isEncPassword = false;
	

	/**
	 * 생성자(파일명으로) <br><br>
	 * 
	 * @param   fileName	개인키 파일명
	 * @param 	useType	    사용구분(서명용 암복호화)
	 * @param   password	개인키 패스워드 
	 */
	public GPKIPrivateKey(String fileName, int useType, String password) throws SGCryptoException {
		byte[] Data = null;
		try{
			Data = SGFile.readBytes(fileName);
		}catch(IOException e){
			throw new SGCryptoException("sg.common.ioexception", e);
		}
		// File contents are kept as read, with no PEM-to-DER step as in the byte-array
		// constructors.
		this.privKey = Data;
		
		this.useType = useType;
		this.password = password;
		doDecode();
	}
	
	public GPKIPrivateKey(String fileName, int useType, String password, boolean isEncPassword) throws SGException {
		byte[] Data = null;
		try{
			Data = SGFile.readBytes(fileName);
		}catch(IOException e){
			// IO failure here raises SGException, whereas the three-argument file constructor
			// raises SGCryptoException.
			throw new SGException("sg.common.ioexception", e);
		}
		this.privKey = Data;
		
		this.useType = useType;
		this.password = password;
		// isEncPassword is only stored and reported. doDecode passes password to Pkcs5 unchanged.
		this.isEncPassword = isEncPassword;
		doDecode();
	}	
	
	/**
	 * 생성자(바이트로) <br><br>
	 * 
	 * @param   privKey	암호키 그 자체
	 * @param 	useType	    사용구분(서명용 암복호화)
	 * @param   password	개인키 패스워드 
	 */	
	public GPKIPrivateKey(byte[] privKey, int useType, String password) throws SGCryptoException {
		// PEM input is converted to DER first, so getEncoded returns DER, not necessarily the
		// caller's bytes.
		if(SGUtil.isDerKey(privKey))
			this.privKey = privKey;
		else
			this.privKey = SGUtil.pemToDerKey(privKey);
		
		this.useType = useType;
		this.password = password;
		doDecode();
	}
	
	public GPKIPrivateKey(byte[] privKey, int useType, String password, boolean isEncPassword) throws SGCryptoException {
		if(SGUtil.isDerKey(privKey))
			this.privKey = privKey;
		else
			this.privKey = SGUtil.pemToDerKey(privKey);
		
		this.useType = useType;
		this.password = password;
		this.isEncPassword = isEncPassword;		
		doDecode();
	}
	
	/**
	 *  Encoded PrivateKey 반환 <br><br>
	 * 
	 * @return Encoded PrivateKey
	 */
	@Override
	public byte[] getEncoded() {
		// Returns the held array itself, so caller changes affect this key.
		return this.privKey;
	}	
	
	/**
	 *  PrivateKey 반환 <br><br>
	 * 
	 * @return PrivateKey
	 */
	public PrivateKey getGPkiPrivateKey() {
		return this.privateKey;
	}	
	
	@Override
	public java.security.PrivateKey getPrivateKey(){
		throw(new IllegalStateException("Not supported"));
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
		return isEncPassword;
	}	
	
	/**
	 *  PrivateKey의 유형 리턴 <br><br>
	 */	
	@Override
	public String getKeyType() { 
		return "GPKI";
	}	
	
	/**
	 * GPKI PrivateKey에 속해 있는 random값을 가져온다 <br><br>
	 */
	@Override
	public byte[] getRandom() {
		return this.random;
	}	

	private void doDecode() throws SGCryptoException {
	   	
	   	try{

	   		Pkcs5 pcks5 = new Pkcs5();
	   		privateKey = pcks5.decrypt(privKey, password);

		}
   		catch(GpkiApiException e)
   		{
   			// A decryption failure aborts construction; privateKey is never left null after a
   			// successful constructor.
   			throw new SGCryptoException(e);
   		}

		// A missing VID random is not fatal; getRandom then returns null.
		try {	
			this.random = privateKey.getRandomForVID();
		} catch (GpkiApiException e) {
			this.random = null;
		} 
	}
	
}
