package belnenia.pkix.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import belnenia.android.pki.pkix.util.LdapAndroid;
import belnenia.crypto.provider.JeTS;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.pkix.X509Certificate;

public class Ldap {
	final static String ldapRegex = "^ldap://([\\w\\.-]+)(?:\\:([\\d]+))?(?:/(([^\\?]+)(?:\\?([\\w-;=]+))?.*))?";

	public static X509Certificate[] getCertFromLDAP(String url, String dn) throws ASN1Exception, CertificateException, UnsupportedEncodingException {
		if (JeTS.getType() == JeTS.ANDROID_TYPE) {
			return LdapAndroid.getCertFromLDAP(url, dn);
		} else {
			return LdapJDK.getCertFromLDAP(url, dn);
		}
	}
	
	public static ASN1Info getCRL(String url, boolean ca) throws ASN1Exception, IOException, CRLException {
		if (JeTS.getType() == JeTS.ANDROID_TYPE) {
			return LdapAndroid.getCRL(url, ca);
		} else {
			return LdapJDK.getCRL(url, ca);
		}
	}

	private static Matcher parsingLdapUrl(String url) {
		Matcher m = Pattern.compile(ldapRegex, Pattern.CASE_INSENSITIVE).matcher(url); 
		if (!m.matches()) {
			throw new RuntimeException("Ldap 오류 : " + url + "\nValid url 형식 :(ldap://hostname(:port)/dn(?attribute) ");
		} 
		return m;
	}
	
	public static String getHost(String url) {
		return parsingLdapUrl(url).group(1);
	}

	/**
	 * A missing port makes parseInt fail on null, and a URL that doesn't match throws from
	 * parsingLdapUrl. Both are caught, so this getter returns 389 where the others throw.
	 */
	public static int getPort(String url) {
		int port = 389;
		try {
			port = Integer.parseInt(parsingLdapUrl(url).group(2));
		} catch (Exception e) {
		}
		return port;
	}

	public static String getDNandAttribute(String url) {
		return parsingLdapUrl(url).group(3);
	}
	
	public static String getDN(String url) {
		return parsingLdapUrl(url).group(4);
	}
	
	public static String getAttribute(String url) {
		return parsingLdapUrl(url).group(5);
	}
	
	
	
}
