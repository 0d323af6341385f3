/*
 * Reads revocation lists and user certificates from an LDAP directory through the UnboundID SDK.
 * Both methods follow the same path: take host and port from the URL with Ldap, connect with the
 * JeTS timeout, search the whole subtree under a DN, close in a finally block, then scan the
 * entries for an attribute whose name starts with the wanted name, ignoring case. LDAPException is
 * rewrapped as the checked exception each method declares, with the original kept as cause.
 */
package belnenia.android.pki.pkix.util;

import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.SearchResult;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.util.Iterator;
import java.util.List;

import belnenia.crypto.provider.JeTS;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.util.JetsUtil;
import belnenia.pkix.util.Ldap;

public class LdapAndroid {

    private static final String OBJECT_CLASS_FILTER = "(objectClass=*)";
    private static final String DN_PREFIX1 = "cn=";
    private static final String USER_CERTIFICATE_ATT_NAME = "userCertificate";
    
    private static final String CERT_REVOCATION_LIST_ATT_NAME = "certificateRevocationList";
    private static final String AUTHORITY_REVOCATION_LIST_ATT_NAME = "authorityRevocationList";
    private static final String DEFAULT_FILTER = "(objectClass=*)";

		/**
		 * Returns the first value of the first matching revocation-list attribute as ASN1Info, or
		 * null when no entry has one. isGPKI picks certificateRevocationList, otherwise
		 * authorityRevocationList, but only when the URL names no attribute.
		 */
		public static ASN1Info getCRL(String urlStr, boolean isGPKI)	throws ASN1Exception, IOException, CRLException {

			// LDAP 서버에 접속한다.
			LDAPConnection ldapConnection = null;
			String filter = DEFAULT_FILTER;
			String dn, host, attr;
			int port;
			SearchResult results = null;
			String[] atts = { CERT_REVOCATION_LIST_ATT_NAME, AUTHORITY_REVOCATION_LIST_ATT_NAME, };
			try {
				// Get LDAP server information from ldap url
				host = Ldap.getHost(urlStr);

				port = Ldap.getPort(urlStr);
				dn = Ldap.getDN(urlStr);
				// Lower-casing makes the cn= prefix test below match a URL written in any case.
				dn = dn.toLowerCase();

				attr = Ldap.getAttribute(urlStr);

				// Construct search filter and retrieve specific attribute
				if (attr != null) { // attribute exists

					// When the URL names an attribute, the whole subtree under the DN is searched
					// and that attribute name is used for matching.
					filter = DEFAULT_FILTER;
				} else {
					// DN이 cn= 으로 시작하는 경우
					if (dn.startsWith("cn=")) {
						// Get CA_name from ldap url
						filter = dn.replaceAll("([^,]+),.*", "($1)");
						// Get CA_OU=SubCA_OU from ldap url
						dn = dn.replaceAll("[^,]+,(.*)", "$1");
					} else {
						filter = DEFAULT_FILTER;
					}
					if (isGPKI)
						attr = atts[0];
					else
						attr = atts[1];
				}

				Filter f = Filter.create(filter);

				ldapConnection = new LDAPConnection();
				try {
					ldapConnection.connect(host, port, JeTS.getLdapTimeOut());

					// Both revocation-list attributes are requested whatever attr is; attr only
					// decides which one the loop below accepts.
					results = ldapConnection.search(dn, SearchScope.SUB, f, atts);
				} finally {
					// Closing in finally releases the connection even when connect or search
					// throws.
					ldapConnection.close();
				}

			} catch (LDAPException ldape) {
				CRLException ce = new CRLException(
						"\nLdap 오류: " + ldape.getMessage() + "\n사용된 url : "
								+ urlStr
								+ "\nValid url 형식 :  ldap://hostname(:port)/dn(?attribute) ");
				// Keeping the LDAPException as cause preserves its result code after the rewrap.
				ce.initCause(ldape);
				throw ce;
			}

			List<SearchResultEntry> entries = results.getSearchEntries();

			Iterator iter = entries.iterator();
			SearchResultEntry entry;
			boolean found = false;

			ASN1Info crls = null;
			while (entries != null && iter.hasNext() && !found) {
				// retreive an object
				entry = (SearchResultEntry) iter.next();

				// step thru attributes
				for (Attribute attribute : entry.getAttributes()) {
					if (attribute == null)
						break;
					else if (attribute.getName().length() >= attr.length()
							&& attr.equalsIgnoreCase(attribute.getName()
									.substring(0, attr.length()))) {

						// 첫 번째 attribute value를 사용한다
						byte[][] attValues = attribute.getValueByteArrays();

						// Only the first value is parsed; later values and attributes are ignored.
						crls = new ASN1Info(attValues[0]);
						found = true;
						break;
					}
				}
			}
			return crls;
		}

    /**
     * Gathers every userCertificate value from every entry under dn, in search order, or returns
     * null when none exist. Only host and port come from urlStr; dn is the search base.
     */
    public static X509Certificate[] getCertFromLDAP(String urlStr, String dn) throws ASN1Exception,
            CertificateException, UnsupportedEncodingException {

        X509Certificate[] certs = null;
        
        String[] atts = { USER_CERTIFICATE_ATT_NAME };

        SearchResult results = null;

        try {
            // Construct search filter
            Filter filter = Filter.create(OBJECT_CLASS_FILTER);
            // dn must contain a comma and start with cn= in any case. These checks throw
            // CertificateException before any connection, and the LDAPException catch does not
            // handle them.
            if (dn.indexOf(',') == -1) {
                throw new CertificateException("dn 정보가 올바르지 않습니다");
            }
            // Check for correctness of DN. It should start with cn=.
            if (!dn.regionMatches(true, 0, DN_PREFIX1, 0, DN_PREFIX1.length()))
                throw new CertificateException("DN 정보가 cn= 으로 시작하지 않습니다.");

            // Connect to LDAP server
            String host = Ldap.getHost(urlStr);

            int port = Ldap.getPort(urlStr);

            LDAPConnection ldapConnection = new LDAPConnection();
            try {
                ldapConnection.connect(host, port,JeTS.getLdapTimeOut());
                results = ldapConnection.search(dn, SearchScope.SUB, filter, atts);
            } finally {
                ldapConnection.close();
            }

        } catch (LDAPException ldape) {
            CertificateException ce = new CertificateException(
                    "\nLdap 오류: \n" + ldape.getMessage() + "\n사용된 url : "
                            + urlStr + "/" + dn
                            + "\nValid url 형식 :  ldap://hostname(:port)/dn ");
            ce.initCause(ldape);
            throw ce;
        }

        List<SearchResultEntry> entries = results.getSearchEntries();

        Iterator iter = entries.iterator();
        SearchResultEntry entry;
        int j;

        // step thru entries
        while (entries != null && iter.hasNext()) {
            // retreive an object
            entry = (SearchResultEntry) iter.next();

            // step thru attributes
            for (Attribute attribute : entry.getAttributes()) {
                if (attribute == null)
                    break;
                else if (attribute.getName().length() < USER_CERTIFICATE_ATT_NAME.length()) {
                    continue;
                } else if (USER_CERTIFICATE_ATT_NAME.equalsIgnoreCase(attribute.getName()
                        .substring(0, USER_CERTIFICATE_ATT_NAME.length()))) {

                    byte[][] attValues = attribute.getValueByteArrays();

                    // 일단 value 갯수만큼 cert에 할당한다.
                    for (j = 0; j < attValues.length; j++) {
                        if (certs == null) {
                            certs = new X509Certificate[1];
                        } else {
                            certs = (X509Certificate[]) JetsUtil
                                    .resizeArray(
                                            certs,
                                            certs.length + 1);
                        }
                        certs[certs.length - 1] = new X509Certificate(
                                attValues[j]);
                    }
                }
            }
        }

        return certs;
    }

}
