/*
 * Holds what is known about one signature: the signer's certificate, the signing time as a string
 * and optional time-stamp token bytes.
 */
package com.sg.welleza.api.pkcs7;

import com.sg.welleza.api.key.SGCertificate;

public class SGSignatureInfo {

	private String 				signTime 		= null;
	private SGCertificate 		sgCertificate 	= null;
	private byte[] 				timeStampTokenBytes = null;

	/**
	 * Leaves all three fields null.
	 */
	public SGSignatureInfo() {
		
	}
	
	public SGSignatureInfo(SGCertificate signCertificate, String signTime) {
		this.signTime = signTime;
		this.sgCertificate = signCertificate;
	}

	public SGSignatureInfo(SGCertificate signCertificate, String signTime, byte[] timeStampTokenBytes) {
		this.signTime = signTime;
		this.sgCertificate = signCertificate;
		this.timeStampTokenBytes = timeStampTokenBytes;
	}

	public SGCertificate getSignCertificate() {
		return sgCertificate;
	}

	public String getSignTime() {
		return signTime;
	}

	/**
	 * Stores the bytes that getTimeStampToken returns, replacing any passed to the constructor.
	 */
	public void setUnAuthenticatedAttr(byte[] timeStampTokenBytes) {
		this.timeStampTokenBytes = timeStampTokenBytes;
	}
	
	public byte[] getTimeStampToken() {
		return this.timeStampTokenBytes;
	}
}
