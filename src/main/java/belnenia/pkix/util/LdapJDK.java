/*
 * Reads certificates and CRLs from an LDAP directory through JNDI, using the JDK LDAP context
 * factory and simple authentication. getCertFromLDAP searches below a DN and collects every value
 * of the attributes whose name starts with UserCertificate. getCRL takes host, port, DN and
 * attribute from the URL through Ldap's getters and returns the first value of the first matching
 * revocation-list attribute. Both methods close their context in a finally block and turn a
 * NamingException into the checked exception they declare.
 */
package belnenia.pkix.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.util.JetsUtil;

public class LdapJDK {

	@SuppressWarnings("unchecked")
	public static X509Certificate[] getCertFromLDAP(String url, String dn) throws ASN1Exception, CertificateException, UnsupportedEncodingException {
		try {
			Hashtable env = new Hashtable();
			env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
			env.put(Context.PROVIDER_URL, url);
			env.put(Context.SECURITY_AUTHENTICATION, "simple");

			SearchControls ctrls = new SearchControls();
			ctrls.setSearchScope(SearchControls.SUBTREE_SCOPE);
			// The DN must contain a comma and begin with cn= in any case. Otherwise a
			// CertificateException is thrown before any directory context is created.
			int fcPos = dn.indexOf(','); 
			if (fcPos == -1) {
				throw new CertificateException("dn 정보가 올바르지 않습니다");
			} else {
				if(!dn.regionMatches(true, 0, "cn=", 0, 3)) {
					throw new CertificateException("DN 정보가 cn= 으로 시작하지 않습니다.");
				} else {
					// The cn value lies between cn= and the first comma, so cn=CA1,o=X gives CA1.
					String cn = dn.substring(3,fcPos);
					if (cn == null) throw new CertificateException("CN정보가 없습니다.");
					String filter = "(cn=" + cn;
					filter += ")";
					fcPos++;
					dn.substring(fcPos);
				}
			}
			
	        InitialDirContext initialContext = new InitialDirContext(env);
	        try {
	        
	        X509Certificate[] certs = null;
			// The search starts at the full DN with subtree scope and an objectClass=* filter, so
			// it scans the entry and everything below it.
			NamingEnumeration results = initialContext.search(dn, "(objectClass=*)", ctrls);	
			while (results != null && results.hasMoreElements()) {
				SearchResult searchRst = (SearchResult) results.next();
				Attributes attrs = searchRst.getAttributes();
				
				NamingEnumeration namingEnum = attrs.getAll();
				while(namingEnum.hasMoreElements()){
					Attribute attr = (Attribute)namingEnum.next();
					if (attr == null) break;
					// Matching is a case-insensitive prefix test, so an ID such as
					// userCertificate;binary also matches.
					if (attr.getID().length() >= "UserCertificate".length() &&
						"UserCertificate".equalsIgnoreCase(attr.getID().substring(0, "UserCertificate".length()))) {
						Enumeration certAttrs = attr.getAll();
						while (certAttrs.hasMoreElements()) {
							// The array grows by one slot per value, so it stays null when nothing
							// matches and the caller gets null rather than an empty array.
							if (certs == null) {
								certs = new X509Certificate[1];
							} else {
								certs = (X509Certificate[])JetsUtil.resizeArray(certs, certs.length+1);
							}					
							certs[certs.length-1] = new X509Certificate((byte[])certAttrs.nextElement());
						}
					}
				}
			}
			return certs;
			} finally {
				initialContext.close();
			}
		} catch (NamingException e) {
			throw new CertificateException("\nLdap 오류: " + e.getRootCause() + "\n" + e.getMessage() + "\n사용된 url : " + url + "/" + dn + "\nValid url 형식 :  ldap://hostname(:port)/dn ");
		}
	}	
	
	@SuppressWarnings("unchecked")
	public static ASN1Info getCRL(String url, boolean ca) throws ASN1Exception, IOException, CRLException {
		final String[] attributeNames = {"certificateRevocationList", "authorityRevocationList"};
		boolean present = false;

		String uHost  = Ldap.getHost(url);
		String uPort = new Integer(Ldap.getPort(url)).toString();
		String uDNandAttribute = Ldap.getDNandAttribute(url);
		
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		// The provider URL is rebuilt from host and port alone, so a URL without a port connects
		// to 389, and the DN part goes to the search instead.
		env.put(Context.PROVIDER_URL, "ldap://" + uHost + ":" + uPort);
		env.put(Context.SECURITY_AUTHENTICATION, "simple");
		String dn = "";
		try {
			InitialDirContext initialContext = new InitialDirContext(env);
			try {
			SearchControls ctrls = new SearchControls();
			ctrls.setSearchScope(SearchControls.SUBTREE_SCOPE);
			String filter = null;
			String attributeName = null;

			int pos = uDNandAttribute.indexOf('?');	
			// With a '?', the DN is the text before it and the attribute runs to the next '?'. For
			// example, cn=CA,o=X?certificateRevocationList?base gives DN cn=CA,o=X and attribute
			// certificateRevocationList, searched with objectClass=*.
			if (pos != -1) {
				dn = uDNandAttribute.substring(0, pos);	
				filter = "(objectClass=*)";
				attributeName = uDNandAttribute.substring(pos +1);
				int qPos = attributeName.indexOf('?');
				if (qPos != -1) attributeName = attributeName.substring(0, qPos);
				
			} else {
				// Without a '?', a lower-case cn= gives the cn filter, and the text after the
				// first comma becomes the base. So cn=CA,o=X searches under o=X with (cn=CA), and
				// only in this branch does the ca flag choose the attribute.
				int cnPos = uDNandAttribute.indexOf("cn=");
				if (cnPos != -1) {
					int fcPos = uDNandAttribute.indexOf(",");
					String cn = uDNandAttribute.substring(cnPos + 3, fcPos);
					filter = "(cn=" + cn;
					filter += ")";
					dn = uDNandAttribute.substring(fcPos +1);
				} else {
					dn = uDNandAttribute;
					filter = "(objectClass=*)";
				}
				if (!ca) {
					attributeName = attributeNames[1]; // authorityRevocationList
				} else {
					attributeName = attributeNames[0]; // certificateRevocationList
				}
			}
			
			NamingEnumeration results = initialContext.search(dn, filter, ctrls);	
			ASN1Info crl = null;
			// The loop stops at the first matching attribute of any entry and takes only its first
			// value.
			while (results != null && results.hasMoreElements() && present == false) {
				SearchResult searchRst = (SearchResult) results.next();
				Attributes attrs = searchRst.getAttributes();
				
				NamingEnumeration e = attrs.getAll();
				while(e.hasMoreElements()){
					Attribute attr = (Attribute)e.next();

					if (attr.getID().length() >= attributeName.length() &&
						attributeName.equalsIgnoreCase(attr.getID().substring(0, attributeName.length())) ) {
					
						Enumeration e2 = attr.getAll();
						byte b[] = (byte[])e2.nextElement();
						crl = new ASN1Info(b);
						present = true;
						break;
					}
				}
			}
			if (present == false) {
				throw new CRLException("LDAP 에 해당 엔트리가 없습니다. entry:"+uDNandAttribute);
			}
			return(crl);
			} finally {
				initialContext.close();
			}
		} catch (NamingException e) {
			// The NamingException is kept as the cause of the CRLException.
			throw (CRLException) new CRLException("\nLdap 오류: " + e.getRootCause() + "\n" + e.getMessage() + "\n사용된 url : " + url + " \nValid url 형식 :  ldap://hostname(:port)/dn(?attribute) ").initCause(e);
		}
	}	

}
