package com.sg.welleza.api.crypto;

import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings for validation by OCSP: the responder URL (otherwise the certificate's AIA, otherwise
 * the URL set for its issuer DN), the timeout, and how the request is authenticated: LOGIN_SIGN
 * signs it with the given certificate and key, LOGIN_PASSWORD sends the id and password,
 * LOGIN_NONE sends it as it is.
 */
public class OCSPValidateParameter extends ValidateParameter {

	public static final int LOGIN_NONE = 0;
	public static final int LOGIN_SIGN = 1;
	public static final int LOGIN_PASSWORD = 2;

	private String url = null;
	private Map issuerUrls = new HashMap();
	private int timeout = 0;
	private int loginType = LOGIN_NONE;
	private SGCertificate ocspCertificate = null;
	private SGPrivateKey ocspPrivateKey = null;
	private String id = null;
	private String password = null;

	public String getURL() { return url; }
	public void setURL(String url) { this.url = url; }
	public String getURL(String issuerDN) { return (String) issuerUrls.get(issuerDN); }
	public void setURL(String issuerDN, String url) { issuerUrls.put(issuerDN, url); }
	public int getTimeout() { return timeout; }
	public void setTimeout(int timeout) { this.timeout = timeout; }
	public int getLoginType() { return loginType; }
	public SGCertificate getOcspCertificate() { return ocspCertificate; }
	public SGPrivateKey getOscpPrivateKey() { return ocspPrivateKey; }
	public String getId() { return id; }
	public String getPassword() { return password; }

	public void setSignLogin(SGCertificate cert, SGPrivateKey key) {
		this.loginType = LOGIN_SIGN;
		this.ocspCertificate = cert;
		this.ocspPrivateKey = key;
	}

	public void setPasswordLogin(String id, String password) {
		this.loginType = LOGIN_PASSWORD;
		this.id = id;
		this.password = password;
	}
}
