/*
 * CertificateFactorySPI for GPKI certificates; parsing happens in the GPKICertificate constructor,
 * and its failure is rewrapped.
 */
package com.sg.welleza.api.key.impl;

import com.sg.welleza.api.exception.SGCertificateException;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.CertificateFactorySPI;
import com.sg.welleza.api.key.SGCertificate;

/**
 * GPKI Certificate Factory 구현<br>
 */
public class GPKICertificateFactory implements CertificateFactorySPI {

    @Override
    public SGCertificate engineGenerateCertificate(byte[] encoded) throws SGCryptoException {
        try {
            return new GPKICertificate(encoded);
        } catch (SGCertificateException e) {
            // Rewrapped as SGCryptoException because the SPI method declares only that type; the
            // original is kept as the cause.
            throw new SGCryptoException("sg.certificate.failCertificateDecoding", e);
        }
    }
}
