/*
 * Converts an SGCertificate into a standard X509Certificate by re-parsing the bytes from
 * getEncoded() with the KICA provider's X.509 factory.
 */
package com.sg.welleza.api.crypto.impl;

import com.ellazo.security.KICAProvider;
import com.sg.welleza.api.key.SGCertificate;

import java.io.ByteArrayInputStream;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class CertPathUtil
{
    public X509Certificate getX509Certificate(SGCertificate sgCert)
        throws CertificateException, NoSuchProviderException
    {
        // A null certificate returns null instead of throwing.
        if(sgCert == null)
            return null;

        byte[] derEncoded = sgCert.getEncoded();
        // Naming the provider explicitly is what makes NoSuchProviderException possible here.
        CertificateFactory of = CertificateFactory.getInstance("X.509", KICAProvider.PROVIDER_NAME);
        X509Certificate x509Cert = (X509Certificate) of.generateCertificate(new ByteArrayInputStream(derEncoded));

        return x509Cert;
    }

}
