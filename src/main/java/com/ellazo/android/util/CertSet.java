/*
 * Holds a certificate's file path, subject DN, expiry string and policy OID. Every field starts as
 * an empty string, not null, and the setters store values with no checks.
 */
package com.ellazo.android.util;

public class CertSet {
	private String certpath="";
	private String subjectdn="";
	private String lastdate="";
	private String policyOid="";

	public void setCertPath(String path) { certpath=path; }
	public void setSubjectDN(String dn) { subjectdn=dn; }
	public void setNotAfter(String datestr) { lastdate=datestr; }
	public void setPolicyOid(String oidstr) { policyOid=oidstr; }
	
	public String getCertPath() { return certpath; }
	public String getSubjectDN() { return subjectdn; }
	public String getNotAfter() { return lastdate; }
	public String getPolicyOid() { return policyOid; }
}
