package com.sg.welleza.api.key;

import com.sg.welleza.api.exception.SGCryptoException;

/**
 * Parses certificates of one kind for SGCertificateFactory.
 */
public interface CertificateFactorySPI {

	SGCertificate engineGenerateCertificate(byte[] encoded) throws SGCryptoException;
}
