/*
 * Builds issuer and chain lookups for certificates on top of a CertPathCollector. The collector
 * takes its LDAP address, port and optional cache path from the CryptoConfig validation settings.
 * Each constructor builds a parameter through getDefaultParameter and creates the one collector
 * that getIssuerCert and getCertficateChain share. Downloaded X509Certificate objects are turned
 * back into NPKICertificate wrappers through their DER encoding, and encoding or wrapping failures
 * surface as CertPathBuilderException.
 */
package com.sg.welleza.api.crypto;

import com.ellazo.crypto.config.CertValidation;
import com.ellazo.crypto.config.CryptoConfig;
import com.ellazo.security.KICAProvider;
import com.ellazo.security.certpath.CertPathCollector;
import com.ellazo.security.certpath.CollectorParameter;
import org.bouncycastle.x509.NoSuchStoreException;
import com.sg.welleza.api.exception.SGCertificateException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.impl.NPKICertificate;

import java.io.ByteArrayInputStream;
import java.security.NoSuchProviderException;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class SGCertPath {
	private CertPathCollector collector = null;

	public SGCertPath(){
		try {
			// Collector creation failures become IllegalStateException carrying only the original
			// message, since this constructor declares no checked exception.
			this.collector = new CertPathCollector(getDefaultParameter());
		} catch (NoSuchProviderException e) {
			throw new IllegalStateException(e.getMessage());
		} catch (NoSuchStoreException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	public SGCertPath(String ldapAddr, int ldapPort) throws CertPathBuilderException {
		CollectorParameter param = getDefaultParameter();
		// The explicit address and port overwrite whatever the configuration supplied, but a
		// configured cache path is still kept.
		param.setLdapAddress(ldapAddr);
		param.setLdapPort(ldapPort);

		try {
			this.collector = new CertPathCollector(param);
		} catch (NoSuchProviderException e) {
			throw new CertPathBuilderException(e);
		} catch (NoSuchStoreException e) {
			throw new CertPathBuilderException(e);
		}
	}

	CollectorParameter getDefaultParameter(){
		CollectorParameter param = new CollectorParameter();

		CryptoConfig config = CryptoConfig.getInstance();

		// Without a configuration or a validation section, the parameter is returned with nothing
		// set; the cache path is copied only when caching is enabled.
		if( config != null && config.getCertValidation() != null ){
			CertValidation configObj = config.getCertValidation();
			param.setLdapAddress(configObj.getLdapAddress());
			param.setLdapPort(configObj.getLdapPort());

			if( configObj.isCacheEnabled() ){
				param.setCachePath(configObj.getCachePath());
			}
		}

		return param;
	}

	X509Certificate getKICACertificate(SGCertificate cert) throws CertPathBuilderException {
		CertificateFactory cf;
		try {
			// Produces a new X509Certificate by encoding the given certificate and parsing those
			// bytes with the KICA provider's X.509 factory; parsing failures and a missing
			// provider are both rethrown as CertPathBuilderException.
			cf = CertificateFactory.getInstance("X.509", KICAProvider.PROVIDER_NAME);
			return (X509Certificate) cf.generateCertificate(
					new ByteArrayInputStream(cert.getX509Certificate().getEncoded())
				);
		} catch (CertificateException e) {
			throw new CertPathBuilderException(e);
		} catch (NoSuchProviderException e) {
			throw new CertPathBuilderException(e);
		}
	}

	/**
	 * 상위 인증서를 획득합니다.
	 *
	 * @param cert
	 * @return
	 * @throws CertPathBuilderException
	 */
	public SGCertificate getIssuerCert(SGCertificate cert) throws CertPathBuilderException {
		try {
			// The issuer returned by the collector is always wrapped as an NPKICertificate from
			// its DER bytes, whatever scheme the input certificate belongs to.
			return new NPKICertificate(collector.downloadIssuerCert(cert.getX509Certificate()).getEncoded());
		} catch (CertificateEncodingException e) {
			throw new CertPathBuilderException(e);
		} catch (SGCertificateException e) {
			throw new CertPathBuilderException(e);
		}
	}

	/**
	 * 인증서경로를 획득합니다.
	 *
	 * @param cert
	 * @return
	 * @throws CertPathBuilderException
	 */
	public List getCertficateChain(SGCertificate cert)
		throws CertPathBuilderException {
		try {
			// The collector's result is treated as a list of X509Certificate, and each entry is
			// converted in the same order, so the returned raw List holds SGCertificate objects.
			List chains = collector.downloadCertPath(1, cert.getX509Certificate());
			List chainList = new ArrayList();
			for(X509Certificate chain : (List<X509Certificate>) chains){
				chainList.add(new NPKICertificate(chain.getEncoded()));
			}

			return chainList;
		} catch (CertificateEncodingException e) {
			throw new CertPathBuilderException(e);
		} catch (SGCertificateException e) {
			throw new CertPathBuilderException(e);
		}
	}

	public static List getLdapAttribute(String host, int port, String dn, String[] attrName){
		StringBuilder url = new StringBuilder("ldap://");
		url.append(host);
		url.append(":");
		url.append(port);

		return null;
	}
}
