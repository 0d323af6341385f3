package com.sg.welleza.api.cmp;

import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGKeyPair;

/**
 * A subscriber's data for one CMP request: the reference number and authorisation code the CA
 * handed out (they key the password-based MAC), the new key pairs, the password and random value
 * the keys are stored with, and, for update and revocation, the certificate in use.
 * The key-management pair is filled in by the command when the CA delivers it.
 */
public class UserInfo {
	private String referNumber;
	private String authCode;
	private String password;
	private byte[] random;
	private SGKeyPair signKeyPair;
	private SGKeyPair kmKeyPair;
	private SGCertificate userCert;

	public UserInfo(String referNumber, String authCode) {
		this.referNumber = referNumber;
		this.authCode = authCode;
	}

	public String getReferNumber() {
		return referNumber;
	}

	public String getAuthCode() {
		return authCode;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public byte[] getRandom() {
		return random;
	}

	public void setRandom(byte[] random) {
		this.random = random;
	}

	public SGKeyPair getSignKeyPair() {
		return signKeyPair;
	}

	public void setSignKeyPair(SGKeyPair signKeyPair) {
		this.signKeyPair = signKeyPair;
	}

	public SGKeyPair getKmKeyPair() {
		return kmKeyPair;
	}

	public void setKmKeyPair(SGKeyPair kmKeyPair) {
		this.kmKeyPair = kmKeyPair;
	}

	public SGCertificate getUserCert() {
		return userCert;
	}

	public void setUserCert(SGCertificate userCert) {
		this.userCert = userCert;
	}
}
