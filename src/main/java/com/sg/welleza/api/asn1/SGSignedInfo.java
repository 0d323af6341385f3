/*
 * Pairs a signer's certificate with its signed time, kept as a string; the constructor and setters
 * store the values unchecked, so either may be null.
 */
package com.sg.welleza.api.asn1;

import com.sg.welleza.api.key.SGCertificate;

public class SGSignedInfo {
	private SGCertificate signCertificate = null;
	private String signedTime = null;
	public SGSignedInfo(SGCertificate signCertificate, String signedTime){
		this.signCertificate = signCertificate;
		this.signedTime = signedTime;
	}
	public SGCertificate getSignCertificate() {
		return signCertificate;
	}
	public void setSignCertificate(SGCertificate signCertificate) {
		this.signCertificate = signCertificate;
	}
	public String getSignedTime() {
		return signedTime;
	}
	public void setSignedTime(String signedTime) {
		this.signedTime = signedTime;
	}

}
