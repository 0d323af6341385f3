/*
 * Pairs a trusted certificate and its name constraints, stored in the standard TrustAnchor, with
 * per-anchor validation settings: a validation type string, the initial policy set and an ARL
 * validation flag, each with a default until a setter replaces it.
 */
package belnenia.pki.pkix;

import java.security.cert.TrustAnchor;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import belnenia.pki.asn1.ObjectID;

/**
 * 신뢰점 인증서와 그 신뢰점에 적용할 검증 설정(검증 방식, 초기 정책, ARL 검증 여부)을 함께 담는다.
 */
public class ExtendedTrustAnchor extends TrustAnchor {
	private String validationType = "RFC3280";
	/**
	 * Defaults to a mutable set that holds only the anyPolicy name.
	 */
	private Set initialPolicy = new HashSet(Collections.singleton(ObjectID.anyPolicy.getName()));
	private boolean arlValidation;

	public ExtendedTrustAnchor(X509Certificate trustedCert, byte[] nameConstraints) {
		super(trustedCert, nameConstraints);
	}

	public String getValidationType() {
		return validationType;
	}

	public void setValidationType(String validationType) {
		this.validationType = validationType;
	}

	public Set getInitialPolicy() {
		return initialPolicy;
	}

	public void setInitialPolicy(Set initialPolicy) {
		// Stores the caller's set itself, so later changes to it are seen through
		// getInitialPolicy.
		this.initialPolicy = initialPolicy;
	}

	public boolean isArlValidation() {
		return arlValidation;
	}

	public void setArlValidation(boolean arlValidation) {
		this.arlValidation = arlValidation;
	}
}
