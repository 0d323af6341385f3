package com.ellazo.security.certpath;

import com.ellazo.security.KICAProvider;

import org.bouncycastle.util.encoders.Hex;
import org.bouncycastle.x509.NoSuchStoreException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchProviderException;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * 	인증서의 상위 인증서, 인증서 경로와 CRL 을 내려받는다. 상위 인증서는 AIA caIssuers 의 위치에서,
 * 	없으면 설정된 LDAP 서버의 발급자 DN 엔트리에서 찾는다. CRL 은 CRL 배포지점에서, 없으면 발급자 엔트리에서 찾는다.
 * 	내려받은 인증서 경로와 CRL 은 getCertificateChain(), getCRLs() 로 얻는다.
 * </p>
 */
public class CertPathCollector {

	private static final String[] CA_CERT_ATTRS = { "cACertificate;binary", "userCertificate;binary" };

	private static final String[] CRL_ATTRS = { "certificateRevocationList;binary", "authorityRevocationList;binary" };

	/** 경로가 이보다 길면 멈춘다 */
	private static final int MAX_PATH = 10;

	private final CollectorParameter param;

	private final CertificateFactory factory;

	private final List chain = new ArrayList();

	private final List crls = new ArrayList();

	public CertPathCollector() throws NoSuchProviderException, NoSuchStoreException {
		this(new CollectorParameter());
	}

	public CertPathCollector(CollectorParameter param) throws NoSuchProviderException, NoSuchStoreException {
		this.param = param;
		try {
			factory = CertificateFactory.getInstance("X.509", KICAProvider.PROVIDER_NAME);
		} catch (CertificateException e) {
			throw new NoSuchProviderException(e.getMessage());
		}
	}

	/**
	 * 상위 인증서를 내려받는다. 발급자 이름이 같고 서명을 검증하는 인증서가 없으면 null.
	 */
	public X509Certificate downloadIssuerCert(X509Certificate cert) throws CertPathBuilderException {
		List locations = new ArrayList(new CRLDistPointUtillities(cert).getIssuerLocations());
		if (param.getLdapAddress() != null) {
			locations.add("ldap:///" + cert.getIssuerX500Principal().getName());
		}
		for (int i = 0; i < locations.size(); i++) {
			Iterator it = fetch((String) locations.get(i), CA_CERT_ATTRS, false).iterator();
			while (it.hasNext()) {
				X509Certificate candidate = (X509Certificate) it.next();
				if (candidate.getSubjectX500Principal().equals(cert.getIssuerX500Principal()) && verifies(cert, candidate)) {
					return candidate;
				}
			}
		}
		return null;
	}

	/**
	 * cert 에서 최상위 인증서까지의 경로를 내려받는다 (cert 가 첫째). type 이 0 이면 경로의 CRL 도 내려받는다.
	 */
	public List downloadCertPath(int type, X509Certificate cert) throws CertPathBuilderException {
		List certs = new ArrayList();
		certs.add(cert);
		return collect(certs, type == 0);
	}

	/**
	 * 주어진 인증서 목록 (첫째가 대상 인증서) 의 마지막에서 이어 최상위까지 경로를 채우고, 경로의 CRL 을 내려받는다.
	 */
	public List downloadCertPath(List certs) throws CertPathBuilderException {
		return collect(new ArrayList(certs), true);
	}

	private List collect(List certs, boolean withCrls) throws CertPathBuilderException {
		X509Certificate last = (X509Certificate) certs.get(certs.size() - 1);
		while (!last.getSubjectX500Principal().equals(last.getIssuerX500Principal())) {
			X509Certificate issuer = downloadIssuerCert(last);
			if (issuer == null || certs.size() >= MAX_PATH) {
				throw new CertPathBuilderException("issuer certificate not found: " + last.getIssuerX500Principal().getName());
			}
			certs.add(issuer);
			last = issuer;
		}
		chain.clear();
		chain.addAll(certs);
		crls.clear();
		for (int i = 0; withCrls && i < certs.size() - 1; i++) {
			X509Certificate cert = (X509Certificate) certs.get(i);
			List locations = new CRLDistPointUtillities(cert).getCrlLocations();
			if (locations.isEmpty() && param.getLdapAddress() != null) {
				locations = new ArrayList();
				locations.add("ldap:///" + cert.getIssuerX500Principal().getName());
			}
			Collection found = new ArrayList();
			for (int j = 0; j < locations.size(); j++) {
				found.addAll(fetch((String) locations.get(j), CRL_ATTRS, true));
			}
			if (found.isEmpty()) {
				throw new CertPathBuilderException("CRL not found: " + cert.getSubjectX500Principal().getName());
			}
			found.removeAll(crls);
			crls.addAll(found);
		}
		return new ArrayList(chain);
	}

	private static boolean verifies(X509Certificate cert, X509Certificate issuer) {
		try {
			cert.verify(issuer.getPublicKey());
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 위치의 인증서 또는 CRL 들. 캐시 경로가 있으면 먼저 캐시를 보고 (CRL 은 다음 갱신일 전까지만), 내려받은 값을 캐시에 둔다.
	 */
	private Collection fetch(String location, String[] attrs, boolean crl) throws CertPathBuilderException {
		File cache = null;
		try {
			if (param.getCachePath() != null) {
				cache = new File(param.getCachePath(),
						new String(Hex.encode(MessageDigest.getInstance("SHA-1").digest((crl + location).getBytes("UTF-8")))));
				if (cache.isFile()) {
					FileInputStream in = new FileInputStream(cache);
					Collection cached;
					try {
						cached = crl ? factory.generateCRLs(in) : factory.generateCertificates(in);
					} finally {
						in.close();
					}
					if (!crl || current(cached)) {
						return cached;
					}
				}
			}
			List values = CRLDistPointUtillities.download(location, param.getLdapAddress(), param.getLdapPort(), crl ? CRL_ATTRS : CA_CERT_ATTRS);
			Collection result = new ArrayList();
			FileOutputStream out = cache == null || values.isEmpty() ? null : new FileOutputStream(cache);
			try {
				for (int i = 0; i < values.size(); i++) {
					byte[] value = (byte[]) values.get(i);
					ByteArrayInputStream in = new ByteArrayInputStream(value);
					result.addAll(crl ? factory.generateCRLs(in) : factory.generateCertificates(in));
					if (out != null) {
						out.write(value);
					}
				}
			} finally {
				if (out != null) {
					out.close();
				}
			}
			return result;
		} catch (CertPathBuilderException e) {
			throw e;
		} catch (Exception e) {
			throw new CertPathBuilderException("download failure: " + location, e);
		}
	}

	private static boolean current(Collection crls) {
		Date now = new Date();
		for (Iterator it = crls.iterator(); it.hasNext();) {
			Date next = ((X509CRL) it.next()).getNextUpdate();
			if (next == null || next.before(now)) {
				return false;
			}
		}
		return !crls.isEmpty();
	}

	/**
	 * 마지막으로 내려받은 인증서 경로 (대상 인증서가 첫째, 최상위 인증서가 마지막).
	 */
	public List getCertificateChain() {
		return chain;
	}

	/**
	 * 마지막으로 내려받은 경로의 CRL 들.
	 */
	public Collection getCRLs() {
		return crls;
	}
}
