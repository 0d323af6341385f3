package com.ellazo.security.certpath;

/**
 * <p>
 * 	CertPathCollector 의 설정. LDAP 서버는 인증서에 주소가 없는 위치 (DN 만 있는 배포지점, AIA 가 없는 인증서의
 * 	발급자 엔트리) 에 쓰고, 캐시 경로가 있으면 내려받은 인증서와 CRL 을 그 디렉토리에 둔다.
 * </p>
 */
public class CollectorParameter {

	private String ldapAddress;

	private int ldapPort = 389;

	private String cachePath;

	public String getLdapAddress() {
		return ldapAddress;
	}

	public void setLdapAddress(String ldapAddress) {
		this.ldapAddress = ldapAddress;
	}

	public int getLdapPort() {
		return ldapPort;
	}

	public void setLdapPort(int ldapPort) {
		this.ldapPort = ldapPort;
	}

	public String getCachePath() {
		return cachePath;
	}

	public void setCachePath(String cachePath) {
		this.cachePath = cachePath;
	}
}
