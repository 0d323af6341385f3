/*
 * A settings holder for the CRL validator: each field has a getter and a setter that does no
 * checking, and the defaults below hold until a setter changes them.
 */
package com.sg.welleza.api.crypto;

import java.util.List;
import java.util.Set;

/**
 * Settings for validation by certificate path and CRL: the LDAP directory the chain and CRLs come
 * from, the CRL cache, the trust anchors (SGCertificate) and the RFC 5280 policy inputs.
 */
public class CRLValidateParameter extends ValidateParameter {

	/**
	 * The LDAP host stays null until setAddress is called; the port defaults to 389, the standard
	 * LDAP port.
	 */
	private String address = null;
	private int port = 389;
	/**
	 * The cache path defaults to a relative name, but caching stays off until setCacheUse(true) is
	 * called.
	 */
	private String cachePath = "crl_cache";
	private boolean cacheUse = false;
	/**
	 * The policy set and the trust anchor list both stay null until they are set.
	 */
	private Set initialPolicySet = null;
	private List trustAnchor = null;
	/**
	 * The three RFC 5280 policy inputs start false, which is the permissive setting for each,
	 * while revocation checking starts enabled.
	 */
	private boolean initialAnyPolicyInhibit = false;
	private boolean initialExplcitPolicy = false;
	private boolean initialPolicyMappingInhibit = false;
	private boolean revocationEnabled = true;

	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public int getPort() { return port; }
	public void setPort(int port) { this.port = port; }
	public String getCachePath() { return cachePath; }
	public void setCachePath(String cachePath) { this.cachePath = cachePath; }
	public boolean getCacheUse() { return cacheUse; }
	public void setCacheUse(boolean cacheUse) { this.cacheUse = cacheUse; }
	public Set getInitialPolicySet() { return initialPolicySet; }
	public void setInitialPolicySet(Set initialPolicySet) { this.initialPolicySet = initialPolicySet; }
	public List getTrustAnchor() { return trustAnchor; }
	public void setTrustAnchor(List trustAnchor) { this.trustAnchor = trustAnchor; }
	public boolean isInitialAnyPolicyInhibit() { return initialAnyPolicyInhibit; }
	public void setInitialAnyPolicyInhibit(boolean b) { this.initialAnyPolicyInhibit = b; }
	public boolean isInitialExplcitPolicy() { return initialExplcitPolicy; }
	public void setInitialExplcitPolicy(boolean b) { this.initialExplcitPolicy = b; }
	public boolean isInitialPolicyMappingInhibit() { return initialPolicyMappingInhibit; }
	public void setInitialPolicyMappingInhibit(boolean b) { this.initialPolicyMappingInhibit = b; }
	public boolean isRevocationEnabled() { return revocationEnabled; }
	public void setRevocationEnabled(boolean b) { this.revocationEnabled = b; }
}
