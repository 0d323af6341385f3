/*
 * Validates X.509 certificate chains with PKIX path building through the KICA provider. Settings
 * come first from the CryptoConfig certificate-validation section in the constructor, and a later
 * init call can replace them with a CRLValidateParameter. Each validate call sets up a
 * CertPathCollector and passes the target's certificates to it; the collector gathers the chain
 * and CRLs, over LDAP and optionally from a local cache. Those are then handed, with the trust
 * anchors and policy flags, to a CertPathBuilder. A successful build stores the resulting path in
 * a field that getCertPath returns, and every failure is rethrown as CertValidatorException.
 */
package com.sg.welleza.api.crypto.impl;

import com.ellazo.crypto.config.CertValidation;
import com.ellazo.crypto.config.CryptoConfig;
import com.ellazo.security.KICAProvider;
import com.ellazo.security.certpath.CertPathCollector;
import com.ellazo.security.certpath.CollectorParameter;
import org.bouncycastle.x509.NoSuchStoreException;
import org.bouncycastle.x509.X509CollectionStoreParameters;
import org.bouncycastle.x509.ExtendedPKIXBuilderParameters;
import org.bouncycastle.x509.ExtendedPKIXParameters;
import org.bouncycastle.x509.X509Store;
import com.sg.welleza.api.crypto.CRLValidateParameter;
import com.sg.welleza.api.crypto.CertValidatorSPI;
import com.sg.welleza.api.crypto.ValidateParameter;
import com.sg.welleza.api.exception.CertValidatorException;
import com.sg.welleza.api.key.SGCertificate;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertPath;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.PKIXCertPathBuilderResult;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * CertValidator interface 의 구현 class
 *
 */
public class NPKICertValidator implements CertValidatorSPI {
	/**
	 * Holds the path from the most recent successful build. It is null until one succeeds, and a
	 * failed build leaves the previous value in place.
	 */
	private CertPath path;

	private boolean initialPolicyMappingInhibit = false;	//  (default value) if true, initial-policy-mapping-inhibit indicated.
	private boolean initialExplcitPolicy        = false; 	//  (default value) if true, initial-explicit-policy indicated.
	private boolean initialAnyPolicyInhibit     = false; 	//  (default value) if true, initial-any-policy-inhibit indicated.
	private Set     initialPolicySet            = null; 	//  (default value) if you omit this object, initial-policies indicate anyPolicy(2.5.29.32.0).

	// CryptoConfig의 CertValidation 정보
	//                없을 경우 CRLValidateParameter 객체를 이용해야 함
	private String cachePath    = "crl_cache"; 	// 다운로드 받은 CRL cache를 저장할 path
	/**
	 * Takes effect only when cachePath is also non-null; getCertPathCollector checks both before
	 * it passes a cache path to the collector.
	 */
	private boolean cacheUse    = false;        	// CRL cache 사용 여부
	private boolean revocationEnabled = true;

	/**
	 * LDAP endpoint for the collector. When address is null, no LDAP settings are passed at all,
	 * so the port is ignored.
	 */
	private String address = null;
	private int    port    = 389;

	/**
	 * Explicit anchors built by init. While this is null, getTrustAnchors falls back to the
	 * DefaultTrustAnchor set or to the last collected certificate.
	 */
	private HashSet trustAnchor = null;

	/**
	 * 설정 값에 맞게 객체를 초기화 한다.
	 */
	public NPKICertValidator() {
		// When there is no config or no CertValidation section, the field initialisers above stay
		// in effect, e.g. port 389 and revocation checking on.
		if (CryptoConfig.getInstance() != null &&
			CryptoConfig.getInstance().getCertValidation() != null) {
			CertValidation config = CryptoConfig.getInstance().getCertValidation();
			this.initialAnyPolicyInhibit = config.isAnyPolicyInhibited();
			this.initialPolicyMappingInhibit = config.isPolicyMappingInhibited();
			this.initialExplcitPolicy = config.isExplicitPolicyRequired();
			this.revocationEnabled = config.isRevocationEnabled();
			this.initialPolicySet = new HashSet(config.getInitialPolicies());
			this.cachePath = config.getCachePath();
			this.cacheUse  = config.isCacheEnabled();
			this.address = config.getLdapAddress();
			this.port = config.getLdapPort();
		}
	}

	@Override
	public void init(ValidateParameter param) throws CertValidatorException{
		// A null parameter keeps whatever the constructor or an earlier init set.
		if (param != null) {
			if (!(param instanceof CRLValidateParameter)) {
				throw new IllegalArgumentException("Parameter must be instance of " +
							"CRLValidateParameter!");
			}

			// Every setting is overwritten from the parameter, including a null address or a null
			// policy set, so values from the config do not survive a non-null init.
			CRLValidateParameter parameter = (CRLValidateParameter) param;
			this.address = parameter.getAddress();
			this.port = parameter.getPort();
			this.initialAnyPolicyInhibit = parameter.isInitialAnyPolicyInhibit();
			this.initialExplcitPolicy = parameter.isInitialExplcitPolicy();
			this.initialPolicyMappingInhibit = parameter.isInitialPolicyMappingInhibit();
			this.initialPolicySet = parameter.getInitialPolicySet();
			this.revocationEnabled = parameter.isRevocationEnabled();
			cacheUse	   = parameter.getCacheUse();
			cachePath      = parameter.getCachePath();

			// A null or empty anchor list keeps any previously built anchor set rather than
			// clearing it.
			if (parameter.getTrustAnchor() != null && parameter.getTrustAnchor().size() > 0) {
				try {
					// Each SGCertificate is parsed again from its encoding through the KICA
					// provider. Each anchor is created without name constraints, which is the null
					// second argument.
					CertificateFactory factory = CertificateFactory.getInstance("X.509", KICAProvider.PROVIDER_NAME);
					trustAnchor = new HashSet();
					Iterator it = parameter.getTrustAnchor().iterator();

					while(it.hasNext()) {
						X509Certificate cert = (X509Certificate)factory.generateCertificate(
									new ByteArrayInputStream(((SGCertificate)it.next()).getEncoded()));
						trustAnchor.add(new TrustAnchor(cert, null));
					}
				} catch (CertificateException e) {
					throw new CertValidatorException(e);
				} catch (NoSuchProviderException e) {
					throw new CertValidatorException(e);
				}
			}
		}
	}

	/**
	 * CertPathCollector 생성 한다.
	 *
	 * @return CertPathCollector
	 * @throws NoSuchProviderException
	 * @throws NoSuchStoreException
	 */
	CertPathCollector getCertPathCollector()
	throws NoSuchProviderException, NoSuchStoreException {
		CollectorParameter collectparam = new CollectorParameter();

		// With no address, the collector gets only default parameters, plus a cache path if
		// caching is on.
		if (this.address != null) {
			collectparam.setLdapAddress(this.address);
			collectparam.setLdapPort(this.port);
		}

		if (cacheUse && cachePath != null)
			collectparam.setCachePath(cachePath);

		return new CertPathCollector(collectparam);
	}

	@Override
	public void validate(List certificateList) throws CertValidatorException {
		// The first element of the list is taken as the target: its subject goes into the
		// selector. The list must therefore start with the end-entity certificate, and an empty
		// list fails at get(0) with IndexOutOfBoundsException before any try block is entered.
		List x509certs = new ArrayList(certificateList.size());

		for (int i=0; i<certificateList.size(); i++) {
			x509certs.add(((SGCertificate) certificateList.get(i)).getX509Certificate());
		}

		try {
			CertPathCollector collector = getCertPathCollector();
			collector.downloadCertPath(x509certs);
			X509CertSelector selector = new X509CertSelector();
			selector.setSubject(((X509Certificate)x509certs.get(0)).getSubjectX500Principal().getEncoded());
			// The collector must have finished downloading before this call, because both the
			// trust-anchor fallback and the certificate and CRL stores read its results.
			validate(selector, collector);
		} catch (NoSuchProviderException e) {
			throw new CertValidatorException("ProviderError!", e);
		} catch (NoSuchStoreException e) {
			throw new CertValidatorException("StoreError!", e);
		} catch (CertPathBuilderException e) {
			throw new CertValidatorException("Certificate Or CRL download failure!", e);
		} catch (IOException e) {
			throw new CertValidatorException("Certificate validation failure.", e);
		}
	}

	@Override
	public void validate(SGCertificate cert) throws CertValidatorException {
		try {
			X509Certificate x509 = cert.getX509Certificate();
			CertPathCollector collector = getCertPathCollector();
			// Collects the chain for a single certificate. The target is then chosen by that
			// certificate's subject, as in the list variant.
			collector.downloadCertPath(0, x509);
			X509CertSelector selector = new X509CertSelector();
			selector.setSubject(x509.getSubjectX500Principal().getEncoded());
			validate(selector, collector);
		} catch (NoSuchProviderException e) {
			throw new CertValidatorException("ProviderError!", e);
		} catch (NoSuchStoreException e) {
			throw new CertValidatorException("StoreError!", e);
		} catch (CertPathBuilderException e) {
			throw new CertValidatorException("Certificate Or CRL download failure!", e);
		} catch (IOException e) {
			throw new CertValidatorException("Certificate validation failure.", e);
		}
	}

	/**
	 * Anchors are chosen in order of precedence: those set by init, then the DefaultTrustAnchor
	 * set if it is non-empty, otherwise the collected chain's last element is trusted as the root.
	 */
	Set getTrustAnchors(CertPathCollector collector) {
		Set trustAnchorSet = null;
		if (this.trustAnchor != null) {
			trustAnchorSet = this.trustAnchor;
		} else if (DefaultTrustAnchor.getInstance().getTrustAnchors().size() > 0) {
			trustAnchorSet = DefaultTrustAnchor.getInstance().getTrustAnchors();
		} else {
			// 설정된 trust anchor 가 없으면 수집된 인증서 체인의 마지막 인증서를 사용
			trustAnchorSet = new HashSet();
			trustAnchorSet.add(new TrustAnchor((X509Certificate)collector.getCertificateChain().get(collector.getCertificateChain().size() - 1), null));
		}
		return trustAnchorSet;
	}

	/**
	 * target certificate 의 selector 와 certpath collector 를 이용해 certpath 를 구성한다.
	 * 검증은 X509CertSelector와 CertPathCollector의 결과를 이용하여 생성한
	 * ExtendedPKIXBuilderParameters을 이용하여 CertPathBuilder 객체를 생성한 후
	 * builder에 정의된 검증규칙을 적용하게 된다.
	 *
	 * @param selector
	 * @param collector
	 */
	void validate(X509CertSelector selector, CertPathCollector collector )
	throws CertValidatorException{
		try {
			// The trust anchors and the target selector form the base PKIX parameters. These are
			// then wrapped in the Bouncy Castle extended form so that stores and extra policy
			// controls can be attached.
			ExtendedPKIXParameters param = ExtendedPKIXBuilderParameters
					.getInstance(new
						PKIXBuilderParameters(getTrustAnchors(collector), selector));
			param.setAdditionalLocationsEnabled(false);			// 추가 URI를 통한 저장소 이용 금지
			param.setAnyPolicyInhibited(initialAnyPolicyInhibit);
			param.setExplicitPolicyRequired(initialExplcitPolicy);
			param.setPolicyMappingInhibited(initialPolicyMappingInhibit);
			param.setInitialPolicies(initialPolicySet);
			// Validity periods and revocation are checked against the current time at each call,
			// not against a fixed date.
			param.setDate(new Date());
			param.setRevocationEnabled(revocationEnabled);	// CRL 유효성 검사 여부

			// The builder sees only what the collector gathered: its certificate chain and its
			// CRLs are wrapped as in-memory collection stores.
			param.addStore(X509Store.getInstance("CERTIFICATE/COLLECTION",
	    		new X509CollectionStoreParameters(collector.getCertificateChain()), KICAProvider.PROVIDER_NAME));
			param.addStore(X509Store.getInstance("CRL/COLLECTION",
	    		new X509CollectionStoreParameters(collector.getCRLs()), KICAProvider.PROVIDER_NAME));

			// The builder is looked up with the literal provider name "KICA", while the stores
			// above use KICAProvider.PROVIDER_NAME.
			CertPathBuilder pathbuilder = CertPathBuilder.getInstance("PKIX", "KICA");
			PKIXCertPathBuilderResult result =
				(PKIXCertPathBuilderResult)pathbuilder.build(param);
			path = result.getCertPath();
		} catch (NoSuchProviderException e) {
			throw new CertValidatorException("Certificate validation failure.", e);
		} catch (NoSuchAlgorithmException e) {
			throw new CertValidatorException("Certificate validation failure.", e);
		} catch (NoSuchStoreException e) {
			throw new CertValidatorException("Certificate validation failure.", e);
		} catch (InvalidAlgorithmParameterException e) {
			throw new CertValidatorException("Certificate validation failure.", e);
		} catch (CertPathBuilderException e) {
			// A path that cannot be built or is rejected ends here; the builder's message is
			// appended to give the cause.
			throw new CertValidatorException("Certificate validation failure: "+e.getMessage(), e);
		}
	}

	/**
	 * certpath를 얻는다.
	 *
	 * validate과정 중 생성된 CertPath 객체를 반환한다.
	 * 이전에 validate 과정이 수행되지 않은 경우 null을 반환한다.
	 *
	 * @return CertPath
	 */
	public CertPath getCertPath(){
	    return path;
	}


}
