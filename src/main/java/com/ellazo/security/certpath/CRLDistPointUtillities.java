package com.ellazo.security.certpath;

import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPURL;
import com.unboundid.ldap.sdk.SearchResultEntry;

import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.x509.AccessDescription;
import org.bouncycastle.asn1.x509.AuthorityInformationAccess;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.x509.extension.X509ExtensionUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.security.cert.CertPathBuilderException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.x500.X500Principal;

/**
 * <p>
 * 	인증서의 CRL 배포지점과 기관정보접근 (AIA caIssuers) 의 위치를 읽고, 그 위치 (ldap:// 또는 http://) 에서 내려받는다.
 * 	DN 만 있는 위치는 "ldap:///DN" 꼴로 돌려주며, 내려받을 때 설정된 LDAP 서버를 쓴다.
 * </p>
 */
public class CRLDistPointUtillities {

	/**
	 * The constructor fills this list in extension order, and the getter returns the list itself
	 * rather than a copy.
	 */
	private final List crlLocations = new ArrayList();

	private final List issuerLocations = new ArrayList();

	public CRLDistPointUtillities(X509Certificate cert) throws CertPathBuilderException {
		try {
			// The extension value arrives wrapped in an OCTET STRING and is null when the
			// extension is absent. fromExtensionValue removes that wrapper before the structure is
			// parsed.
			byte[] ext = cert.getExtensionValue(X509Extensions.CRLDistributionPoints.getId());
			if (ext != null) {
				DistributionPoint[] dps = CRLDistPoint.getInstance(X509ExtensionUtil.fromExtensionValue(ext)).getDistributionPoints();
				for (int i = 0; i < dps.length; i++) {
					DistributionPointName dpn = dps[i].getDistributionPoint();
					// Only full names are used. Points without a name, or named relative to the
					// CRL issuer, add nothing.
					if (dpn != null && dpn.getType() == DistributionPointName.FULL_NAME) {
						addLocations(crlLocations, GeneralNames.getInstance(dpn.getName()).getNames());
					}
				}
			}
			ext = cert.getExtensionValue(X509Extensions.AuthorityInfoAccess.getId());
			if (ext != null) {
				AccessDescription[] ads = AuthorityInformationAccess.getInstance(X509ExtensionUtil.fromExtensionValue(ext)).getAccessDescriptions();
				for (int i = 0; i < ads.length; i++) {
					// Only caIssuers descriptions count, so other access methods such as OCSP are
					// skipped.
					if (ads[i].getAccessMethod().equals(AccessDescription.id_ad_caIssuers)) {
						addLocations(issuerLocations, new GeneralName[] { ads[i].getAccessLocation() });
					}
				}
			}
		} catch (Exception e) {
			// Any parse failure in either extension surfaces as this single checked exception,
			// with the original exception as its cause.
			throw new CertPathBuilderException("cannot read the certificate's distribution points", e);
		}
	}

	private static void addLocations(List list, GeneralName[] names) throws Exception {
		for (int i = 0; i < names.length; i++) {
			// Only URIs and directory names are kept; every other GeneralName type is dropped
			// without notice.
			if (names[i].getTagNo() == GeneralName.uniformResourceIdentifier) {
				list.add(DERIA5String.getInstance(names[i].getName()).getString());
			} else if (names[i].getTagNo() == GeneralName.directoryName) {
				list.add("ldap:///" + new X500Principal(names[i].getName().getDERObject().getDEREncoded()).getName());
			}
		}
	}

	/**
	 * CRL 배포지점 중 첫 LDAP 위치. 없으면 null.
	 */
	public String getLdapLocation() {
		for (int i = 0; i < crlLocations.size(); i++) {
			String location = (String) crlLocations.get(i);
			if (location.regionMatches(true, 0, "ldap://", 0, 7)) {
				return location;
			}
		}
		return null;
	}

	/** CRL 배포지점의 위치들 */
	public List getCrlLocations() {
		return crlLocations;
	}

	/** AIA caIssuers 의 위치들 */
	public List getIssuerLocations() {
		return issuerLocations;
	}

	/**
	 * 위치에서 값들을 내려받는다. LDAP 은 URL 의 속성 (없으면 attrs) 의 값 모두를, HTTP 는 응답 본문 하나를 돌려준다.
	 * 호스트가 없는 LDAP URL 은 host, port 를 쓴다. 엔트리가 없으면 빈 목록.
	 */
	static List download(String location, String host, int port, String[] attrs) throws Exception {
		List values = new ArrayList();
		// Any location not starting with "ldap", in any case, is opened as a URL. Since "ldaps"
		// also starts with "ldap", it takes the LDAP branch.
		if (!location.regionMatches(true, 0, "ldap", 0, 4)) {
			InputStream in = new URL(location).openStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				// Reading continues until end of stream, and the whole body becomes one value,
				// even when it is empty.
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
				values.add(out.toByteArray());
			} finally {
				in.close();
			}
			return values;
		}
		LDAPURL url = new LDAPURL(location);
		if (url.hostProvided()) {
			host = url.getHost();
			port = url.getPort();
		}
		// With no host in either the URL or the arguments there is nothing to connect to.
		if (host == null) {
			throw new CertPathBuilderException("no LDAP server for " + location);
		}
		if (url.attributesProvided()) {
			attrs = url.getAttributes();
		}
		LDAPConnection conn = new LDAPConnection(host, port);
		try {
			// Only the base entry is read; getEntry returns null when it does not exist, and this
			// yields an empty list.
			SearchResultEntry entry = conn.getEntry(url.getBaseDN().toString(), attrs);
			Attribute[] found = entry == null ? new Attribute[0] : entry.getAttributes().toArray(new Attribute[0]);
			for (int i = 0; i < found.length; i++) {
				for (int j = 0; j < attrs.length; j++) {
					// Names are compared by base name ignoring case and options, so
					// "cACertificate;binary" matches "cacertificate". The break adds each found
					// attribute's values only once.
					if (found[i].getBaseName().equalsIgnoreCase(Attribute.getBaseName(attrs[j]))) {
						values.addAll(java.util.Arrays.asList(found[i].getValueByteArrays()));
						break;
					}
				}
			}
		} finally {
			// The connection is closed even when the search throws.
			conn.close();
		}
		return values;
	}
}
