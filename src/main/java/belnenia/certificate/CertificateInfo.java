/*
 * Plain holder for summary fields of one loaded signing certificate.
 * CertificateLoaderHardDisk.saveCertInfo fills it from the parsed certificate and getCertInfo
 * returns it by index. Every setter stores the given reference as is.
 */
package belnenia.certificate;

import java.util.ArrayList;
import java.util.Date;

public class CertificateInfo {
	
	/**
	 * 인증서정책OIDs
	 */
	private ArrayList oids;

	/**
	 * 발행자DN
	 */
	private String issuerDNStr;

	/**
	 * 사용자DN
	 */
	private String subjectDNStr;	
	
	/**
	 * 인증서가 유표한 날(인증서 발행시작 날)
	 */
	private Date notBefore;

	/**
	 * 만료되는 날(인증서 만료일)
	 */
	private Date notAfter;

	public Date getNotAfter() {
		return notAfter;
	}

	public void setNotAfter(Date notAfter) {
		this.notAfter = notAfter;
	}

	public String getIssuerDNStr() {
		return issuerDNStr;
	}

	public void setIssuerDNStr(String issuerDNStr) {
		this.issuerDNStr = issuerDNStr;
	}

	public String getSubjectDNStr() {
		return subjectDNStr;
	}

	public void setSubjectDNStr(String subjectDNStr) {
		this.subjectDNStr = subjectDNStr;
	}

	/**
	 * Returns the held list itself, so a caller's changes show in this object.
	 */
	public ArrayList getOids() {
		return oids;
	}

	public void setOids(ArrayList oids) {
		this.oids = oids;
	}

	public Date getNotBefore() {
		return notBefore;
	}

	public void setNotBefore(Date notBefore) {
		this.notBefore = notBefore;
	}
	

}
