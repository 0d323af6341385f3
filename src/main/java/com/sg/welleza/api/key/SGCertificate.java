/*
 * Read-only view of one parsed certificate, returned by the factories in key.impl and by
 * SGKeyStore sets. SGSignVerifier picks its verifier from getType.
 */
package com.sg.welleza.api.key;

import com.sg.welleza.api.exception.SGCertificateException;

import java.io.IOException;
import java.security.cert.X509Certificate;

/**
 * A certificate of one of the kinds the API handles: "NPKI", "GPKI" or "RAW" (a bare public key).
 */
public interface SGCertificate {

	/**
	 * SGSignVerifier.init compares this with equals, so case must match exactly; any value other
	 * than GPKI or RAW goes to the NPKI verifier.
	 */
	String getType();

	int getVersion();

	String getSubjectDN();

	String getIssuerDN();

	String getSerialNumber();

	String getStartDate();

	String getEndDate();

	boolean[] getKeyUsage();

	String getSigAlgName();

	byte[] getEncoded();

	String getKeyAlgorithm();

	/**
	 * RevocationGenerator reads serial number and issuer from this, so a certificate used there
	 * must return non-null.
	 */
	X509Certificate getX509Certificate();

	SGCertificateExtension getExtension();

	boolean checkValidity();

	byte[] getCertVID() throws SGCertificateException, IOException;

	void validateUser(String realName, String random) throws SGCertificateException;

	void validateUser(String realName, byte[] random, String reserved) throws SGCertificateException;

	boolean validatePolicy(String policy) throws SGCertificateException;

	boolean validatePolicy(String[] policies) throws SGCertificateException;
}
