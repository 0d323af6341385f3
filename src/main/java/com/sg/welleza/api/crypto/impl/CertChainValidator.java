package com.sg.welleza.api.crypto.impl;

import com.sg.welleza.api.exception.CertValidatorException;
import com.sg.welleza.api.exception.SGCertificateException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.impl.NPKICertificate;

public class CertChainValidator
{
    /**
     * Walks the array from index 0. It returns false as soon as an entry is self-issued or is
     * the last one, and true when the next entry is self-issued. An empty array returns false.
     */
    protected boolean validator(SGCertificate[] certs)
        throws CertValidatorException
    {
        NPKICertificate currCert;
        NPKICertificate nextCert;
        boolean trusted = false;

        for (int i = 0; i < certs.length; i++)
        {
            currCert = (NPKICertificate) certs[i];

            //자체 서명 인증서이거나 마지막 인증서이면 false 리턴
            if (currCert.getIssuerDN().equals(currCert.getSubjectDN()) || i + 1 == certs.length)
                return trusted;

            nextCert = (NPKICertificate) certs[i + 1];

            if (!currCert.checkValidity())
            {
                throw new CertValidatorException("Error_0152", "Certificate is expired. DN=" + currCert.getSubjectDN());
            }

            try
            {
                // The current entry's signature is checked with the next entry's public key. A
                // mismatch or error is reported as Error_0153.
                if (!currCert.verify(nextCert.getPublicKey()))
                    throw new SGCertificateException("ReDownload");
            }
            catch (SGCertificateException e)
            {
                throw new CertValidatorException("Error_0153", e);
            }

            if (nextCert.getSubjectDN().equals(nextCert.getIssuerDN()))
                break;

            if (i + 1 == certs.length)
            {
                throw new CertValidatorException("Error_0154", "No RootCA Certificate exist in the Cetificate Chain.");
            }
        }
        trusted = certs.length > 0;
        return trusted;
    }
}
