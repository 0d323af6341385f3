/*
 * Mutable holder for one certificate request. It keeps the request type fixed at construction,
 * plus optional credentials: reference number, auth code, password, idn, two key pairs and a user
 * certificate, each set and read through plain accessors.
 */
package com.sg.welleza.api.cmp;

import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;

import java.security.KeyPair;

public class CMPUserInfo {
	/**
	 * The 27 type constants, 0 to 26, follow the tag numbers of the CMP PKIBody choice, from ir at
	 * 0 to pollRep at 26, so a constant can be compared directly with a body's tag.
	 */
	public static final int IR=0;
	public static final int IP=1;
	public static final int CR=2;
	public static final int CP=3;
	public static final int P10CR=4;
	public static final int POPDECC=5;
	public static final int POPDECR=6;
	public static final int KUR=7;
	public static final int KUP=8;
	public static final int KRR=9;
	public static final int KRP=10;
	public static final int RR=11;
	public static final int RP=12;
	public static final int CCR=13;
	public static final int CCP=14;
	public static final int CKUANN=15;
	public static final int CANN=16;
	public static final int RANN=17;
	public static final int CRLANN=18;
	public static final int PKICONF=19;
	public static final int NESTED=20;
	public static final int GENM=21;
	public static final int GENP=22;
	public static final int ERROR=23;
	public static final int CERTCONF=24;
	public static final int POLLREQ=25;
	public static final int POLLREP=26;
	
	private int requestType=0;
	
	private String referNumber;
	
	private String authCode;
	/**
	 * signKeyPair and kmKeyPair are stored independently of each other, and either stays null
	 * until its setter is called.
	 */
	private KeyPair signKeyPair;
	private KeyPair kmKeyPair;
	private String password;
	private String idn;
	private SGCertificate userCert;
	public CMPUserInfo(int requestType){
		this.requestType=requestType;
	}
	/**
	 * Parses the encoded certificate through SGCertificateFactory, then delegates to the other
	 * setter. If parsing throws SGCryptoException, the current certificate is left unchanged.
	 */
	public void setUserCert(byte[] userCertByte) throws SGCryptoException{
		setUserCert(SGCertificateFactory.getInstance().generateCertificate(userCertByte));
	}
	public void setUserCert(SGCertificate userCert){
		this.userCert=userCert;
	}
	public SGCertificate getUserCert(){
		return userCert;
	}
	
	public String getReferNumber() {
		return referNumber;
	}

	public void setReferNumber(String referNumber) {
		this.referNumber = referNumber;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public KeyPair getSignKeyPair() {
		return signKeyPair;
	}

	public void setSignKeyPair(KeyPair signKeyPair) {
		this.signKeyPair = signKeyPair;
	}

	public KeyPair getKmKeyPair() {
		return kmKeyPair;
	}

	public void setKmKeyPair(KeyPair kmKeyPair) {
		this.kmKeyPair = kmKeyPair;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getIdn() {
		return idn;
	}

	public void setIdn(String idn) {
		this.idn = idn;
	}
	
}
