/*
 * Turns a DER SubjectPublicKeyInfo into an RSA PublicKey through the JCA KeyFactory and wraps it
 * in a RAWCertificate, so bare keys flow through the SGCertificate API.
 */
package com.sg.welleza.api.key.impl;

import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.CertificateFactorySPI;
import com.sg.welleza.api.key.SGCertificate;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

/**
 * RAW Certificate Factory 구현: an RSA public key (SubjectPublicKeyInfo DER) with no certificate.
 */
public class RAWCertificateFactory implements CertificateFactorySPI {

    @Override
    public SGCertificate engineGenerateCertificate(byte[] encoded) throws SGCryptoException {
        try {
            return new RAWCertificate(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded)));
        } catch (Exception e) {
            throw new SGCryptoException("sg.common.invalidPublicKey", e);
        }
    }
}
