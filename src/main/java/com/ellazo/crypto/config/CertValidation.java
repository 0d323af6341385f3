/*
 * Reads a CertValidation XML element into revocation, policy, LDAP, trust-anchor, initial-policy
 * and cache settings, which the getters then return. Field defaults stand when an attribute or
 * child element is absent. Trust-anchor filenames and the cache path pass through GlobalProperties
 * placeholder substitution, so the Properties section must already be loaded.
 */
package com.ellazo.crypto.config;

import com.sg.welleza.common.util.XmlUtils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class CertValidation {

	private boolean revocationEnabled = true;
	private boolean policyMappingInhibited = false;
	private boolean explicitPolicyRequired = false;
	private boolean anyPolicyInhibited = false;
	private boolean cacheEnabled = false;
	private String cachePath = null;
	private ArrayList trustAnchors = new ArrayList();
	private ArrayList initialPolicies = new ArrayList();
	private String ldapAddress = null;
	private int ldapPort = 389;

	public CertValidation(Element e) {
		if (!e.getTagName().equals("CertValidation"))
			throw new IllegalArgumentException(
					"Illegal Configuration Data, Not CertValidation Element");
		
		// hasAttribute keeps the default true when the attribute is missing. The three flags below
		// test for null instead, but DOM getAttribute returns an empty string for a missing
		// attribute, so getBoolean("") gives false, which equals their defaults.
		revocationEnabled = (e.hasAttribute("revocationEnabled") ? 
			getBoolean(e.getAttribute("revocationEnabled")) : revocationEnabled); 
		policyMappingInhibited = (e.getAttribute("policyMappingInhibited") != null ?
			getBoolean(e.getAttribute("policyMappingInhibited")) : policyMappingInhibited); 
		explicitPolicyRequired = (e.getAttribute("explicitPolicyRequired") != null ? 
			getBoolean(e.getAttribute("explicitPolicyRequired")) : explicitPolicyRequired);
		anyPolicyInhibited = (e.getAttribute("anyPolicyInhibited") != null ?
			getBoolean(e.getAttribute("anyPolicyInhibited")) : anyPolicyInhibited);
		
		Element ldapElement = XmlUtils.getFirstChildElement(e, "LDAP");
		if (ldapElement != null) {
			ldapAddress = ldapElement.getAttribute("address");
			// A missing or non-numeric port attribute makes parseInt throw NumberFormatException.
			// Without an LDAP element the port stays 389 and the address stays null.
			ldapPort =  Integer.parseInt(ldapElement.getAttribute("port"));
		}
		
		// TrustAnchor 설정
		Element trustanchorElement = XmlUtils.getFirstChildElement(e, "TrustAnchor");
		List x509CertElements = XmlUtils.getChildElements(trustanchorElement, "X509Certificate");
		String filename;
		Element el;
		for (int i = 0; i < x509CertElements.size(); i++) {
			el = (Element) x509CertElements.get(i);
			filename = el.getAttribute("filename");
			
			// Each X509Certificate filename is stored after ${name} substitution, e.g.
			// "${home.dir}/ca.der" with home.dir "/opt/c" becomes "/opt/c/ca.der".
			trustAnchors.add(GlobalProperties.getInstance().getGlobalValue(filename));
		}
		
		// InitialPolicies 설정
		List policyElements = XmlUtils.getChildElements(e, "InitialPolicies");
		for (int i = 0; i < policyElements.size(); i++) {
			el = (Element) policyElements.get(i);
			// Every InitialPolicies child element adds its text value, in document order.
			initialPolicies.add(XmlUtils.getNodeValue(el));
		}
		
		// Cache 사용유무 및 저장 Path 설정
		Element cacheElement = XmlUtils.getFirstChildElement(e, "Cache");
		if (cacheElement != null) {
		
		cacheEnabled = (cacheElement.getAttribute("enable") != null ? 
				getBoolean(cacheElement.getAttribute("enable")) : cacheEnabled);

		el = XmlUtils.getFirstChildElement(cacheElement, "Path");
		// The Path text goes through the same ${name} substitution. Without a Cache element,
		// caching stays off and the path stays null.
		cachePath = GlobalProperties.getInstance().getGlobalValue(XmlUtils.getNodeValue(el));
		}
	}

	/**
	 * Matches only "true", ignoring case: "TRUE" gives true, while "yes" or "1" give false.
	 */
	boolean getBoolean(String bool) {
		if (bool.equalsIgnoreCase("true"))
			return true;
		else
			return false;
	}

	public boolean isRevocationEnabled() {
		return revocationEnabled;
	}

	public boolean isPolicyMappingInhibited() {
		return policyMappingInhibited;
	}

	public boolean isExplicitPolicyRequired() {
		return explicitPolicyRequired;
	}

	public boolean isAnyPolicyInhibited() {
		return anyPolicyInhibited;
	}

	public boolean isCacheEnabled() {
		return cacheEnabled;
	}

	public String getCachePath() {
		return cachePath;
	}

	public ArrayList getTrustAnchors() {
		return trustAnchors;
	}

	public ArrayList getInitialPolicies() {
		return initialPolicies;
	}

	public String getLdapAddress() {
		return ldapAddress;
	}

	public int getLdapPort() {
		return ldapPort;
	}
	
}
