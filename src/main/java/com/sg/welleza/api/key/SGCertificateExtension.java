/*
 * Accessors for an SGCertificate's X.509 extensions, reached through SGCertificate.getExtension.
 * Only getIssuerCert and getExtKeyUsage declare SGCertificateException.
 */
package com.sg.welleza.api.key;

import com.sg.welleza.api.exception.SGCertificateException;

import java.util.Hashtable;

/**
 * The extensions of an SGCertificate.
 */
public interface SGCertificateExtension {

	SGCertificate getIssuerCert() throws SGCertificateException;

	String getCrlDP();

	String getPolicyOid();

	byte[] getAuthorityKeyIdentifier();

	String getAuthorityInfoAccess();

	String getExtKeyUsage() throws SGCertificateException;

	Hashtable getSubjectAltName();

	String[] getNotice();

	String[] getCPS();

	byte[] getExtensionValue(String oid);

	byte[] getSubjectKeyIdentifier();
}
