package com.sg.welleza.api.key.impl;

import org.bouncycastle.asn1.DERObjectIdentifier;
import com.ellazo.security.asn1.kisa.KISAObjectIdentifiers;
import com.ellazo.security.provider.PKCS8Util;
import com.sg.welleza.api.crypto.SGFile;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.util.SGUtil;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;

/**
 * 생체정보 개인키
 */
public class BioInfoPrivateKey implements SGPrivateKey {

	/** kica 의 PKCS8Util 클래스 */
	private PKCS8Util pkcs8 = null;

	/** 개인키의 효력에 따른 분류 */
	private int useType;

	/** 개인키에 설정한 암호 */
	private String password;

	/** 개인키에 설정한 암호가 암호화 되어 있는지 여부 */
	private boolean isEncPassword = false;

	/**
	 * 개인키 값 (DER)
	 */
	private byte[] keyValue;

	/**
	 * 파일로부터 load할 생성자
	 *
	 * @param fileName   개인키 파일경로/개인키명
	 * @param useType    개인키 효력
	 * @param password   개인키 비밀번호
	 * @throws SGCryptoException 개인키를 읽어 들이거나 복호화하는데 실패했을 경우 발생
	 */
	public BioInfoPrivateKey(String fileName, int useType, String password) throws SGCryptoException {
		try {
			this.keyValue = SGFile.readBytes(fileName);
		} catch (IOException e) {
			throw new SGCryptoException("sg.common.ioexception", e);
		}
		this.useType = useType;
		this.password = password;
		// Decrypts right away, so a wrong password fails construction instead of a later call.
		doDecode();
	}

	/**
	 *
	 * 파일로부터 load할 생성자
	 *
	 * @param fileName   개인키 파일경로/개인키명
	 * @param useType    개인키 효력
	 * @param password   개인키 비밀번호
	 * @param isEncPassword 패스워드가 암호화 된것인지 그렇지 않은지 구분한다.
	 * @throws SGCryptoException 개인키를 읽어 들이거나 복호화하는데 실패했을 경우 발생
	 */
	public BioInfoPrivateKey(String fileName, int useType, String password, boolean isEncPassword) throws SGCryptoException {
		try {
			keyValue = SGFile.readBytes(fileName);
		} catch (IOException e) {
			throw new SGCryptoException("sg.common.ioexception", e);
		}
		this.useType = useType;
		this.password = password;
		// isEncPassword only flags the password; doDecode passes the password to decrypt
		// unchanged.
		this.isEncPassword = isEncPassword;
		doDecode();
	}

	/**
	 * 키 수입 <br>
	 * @param privateKey
	 * @param useType    개인키 효력
	 * @param password   개인키 비밀번호
	 * @param randomHash 개인키에 설정할 Random 값
	 */
	public BioInfoPrivateKey(PrivateKey privateKey, int useType, String password, byte[] randomHash) {
		// Import path: there are no encoded bytes yet, so getEncoded() encrypts the key on its
		// first call.
		pkcs8 = new PKCS8Util(privateKey);
		pkcs8.setRandom(randomHash);
		this.useType = useType;
		this.password = password;
	}


	/**
	 * 키 수입 <br>
	 * @param privateKey
	 * @param password 개인키 비밀번호
	 * @param randomHash 개인키에 설정할 Random 값
	 */
	public BioInfoPrivateKey(PrivateKey privateKey, String password, byte[] randomHash) {
		// useType stays 0 here, so getEncoded() takes the default branch and uses id_PIN.
		pkcs8 = new PKCS8Util(privateKey);
		pkcs8.setRandom(randomHash);
		this.password = password;
	}

	/**
	 *
	 * byte[] 로 부터 load할 생성자
	 *
	 * @param keyValue   개인키 byte[]
	 * @param useType    개인키 효력
	 * @param password   개인키 비밀번호
	 * @throws SGCryptoException 개인키를 복호화하는데 실패했을 경우 발생
	 */
	public BioInfoPrivateKey(byte[] keyValue, int useType, String password) throws SGCryptoException {
		// DER input is kept as given; anything else is treated as PEM and converted to DER.
		if (SGUtil.isDerKey(keyValue)) {
			this.keyValue = keyValue;
		} else {
			this.keyValue = SGUtil.pemToDerKey(keyValue);
		}
		this.useType = useType;
		this.password = password;
		doDecode();
	}


	/**
	 *
	 * byte[] 로 부터 load할 생성자
	 *
	 * @param keyValue   개인키 byte[]
	 * @param useType    개인키 효력
	 * @param password   개인키 비밀번호
	 * @param isEncPassword 패스워드가 암호화 된것인지 그렇지 않은지 구분한다.
	 * @throws SGCryptoException 개인키를 복호화하는데 실패했을 경우 발생
	 */

	public BioInfoPrivateKey(byte[] keyValue, int useType, String password, boolean isEncPassword) throws SGCryptoException {
		if (SGUtil.isDerKey(keyValue)) {
			this.keyValue = keyValue;
		} else {
			this.keyValue = SGUtil.pemToDerKey(keyValue);
		}
		this.useType = useType;
		this.password = password;
		this.isEncPassword = isEncPassword;
		doDecode();
	}


	/**
	 * Value of Key
	 */
	@Override
	public byte[] getEncoded() {
		// Only import-constructed keys reach this branch. The result is cached in keyValue, so
		// encryption runs once.
		if (keyValue == null) {
			DERObjectIdentifier oid = null;
			// useType selects the biometric OID; 9 and any value not listed both map to id_PIN.
			switch (useType) {
			case 2:
				oid = KISAObjectIdentifiers.id_FingerPrint;
				break;
			case 3:
				oid = KISAObjectIdentifiers.id_FacePrint;
				break;
			case 4:
				oid = KISAObjectIdentifiers.id_VoicePrint;
				break;
			case 5:
				oid = KISAObjectIdentifiers.id_EyePrint;
				break;
			case 6:
				oid = KISAObjectIdentifiers.id_IrisPrint;
				break;
			case 7:
				oid = KISAObjectIdentifiers.id_HandPrint;
				break;
			case 8:
				oid = KISAObjectIdentifiers.id_ActofSign;
				break;
			case 9:
				oid = KISAObjectIdentifiers.id_PIN;
				break;
			default:
				oid = KISAObjectIdentifiers.id_PIN;
				break;
			}
        	pkcs8.encrypt(password, oid);
        	keyValue = pkcs8.getEncoded();
		}
		return keyValue;
	}

	/*
	 * Original Key of engine
	 */
	@Override
	public PrivateKey getPrivateKey() {
		return pkcs8.getPrivateKey();
	}

	/*
	 * usage of Key
	 */
	@Override
	public int getUseType() {
		return useType;
	}

	/**
	 * Key's Password
	 */
	@Override
	public String getPassword() {
		return password;
	}

	/**
	 * 개인키의 암호가 암호화 되어 있는지 구분하기 위한 메소드 암호화 되었다면 true, 아니면 false를 반환한다.
	 */
	@Override
	public boolean getIsEncPassword() {
		return this.isEncPassword;
	}

	/**
	 * Key's Type
	 */
	@Override
	public String getKeyType() {
		return "NPKI";
	}

	/**
	 * 개인키에 설정된 Random 값을 반환한다.<br>
	 */
	@Override
	public byte[] getRandom() {
		return pkcs8.getRandom();
	}


	private void doDecode() throws SGCryptoException {
		try {
        	pkcs8 = new PKCS8Util(keyValue);
        	pkcs8.decrypt(password);
		} catch (InvalidKeySpecException e) {
			throw new SGCryptoException("sg.certificate.invalidPassword", e);
		} catch (Exception e) {
			throw new SGCryptoException("sg.certificate.invalidPassword", e);
		}
	}
}
