package com.sg.welleza.api.crypto;

import com.ellazo.crypto.config.CryptoConfig;
import com.sg.welleza.api.crypto.impl.GPKISignVerifier;
import com.sg.welleza.api.crypto.impl.JCEWrapperSignVerifier;
import com.sg.welleza.api.crypto.impl.NPKISignVerifier;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;

import java.security.PublicKey;

/**
 * Facade that chooses a SignVerifierSPI from the certificate's type and forwards init, update and
 * verify to it, as SGSigner does for signing.
 */
public class SGSignVerifier
{
    protected String algorithm = "SHA1withRSA";
    private SignVerifierSPI spi = null;

    /**
     * Uses the signature algorithm from CryptoConfig when a config is loaded.
     */
    public SGSignVerifier()
    {
        if(CryptoConfig.getInstance() != null)
            this.algorithm = CryptoConfig.getInstance().getCryptoInfo().getSignatureAlg().getName();
    }

    public SGSignVerifier(String algorithm)
    {
        this.algorithm = algorithm;
    }

    /**
     * GPKI certificates go to GPKISignVerifier, bare public keys (RAW) to JCEWrapperSignVerifier,
     * the others to NPKISignVerifier.
     */
    public void init(SGCertificate cert) throws SGException
    {
        if("GPKI".equals(cert.getType()))
            spi = new GPKISignVerifier(algorithm);
        else if("RAW".equals(cert.getType()))
            spi = new JCEWrapperSignVerifier(algorithm);
        else
            spi = new NPKISignVerifier(algorithm);
        spi.engineInit(cert);
    }

    public void init(PublicKey publicKey) throws SGException
    {
        spi = new NPKISignVerifier(algorithm);
        spi.engineInit(publicKey);
    }

    public void update(byte[] data) throws SGException
    {
        checkState();
        spi.engineUpdate(data);
    }

    public void update(byte[] data, int offset, int length) throws SGException
    {
        checkState();
        spi.engineUpdate(data, offset, length);
    }

    public boolean verify(byte[] signature) throws SGException
    {
        checkState();
        return spi.engineVerify(signature);
    }

    public void reset()
    {
        checkState();
        spi.engineReset();
    }

    private void checkState()
    {
        if(spi == null)
            throw new IllegalStateException("not initialized!!");
    }
}
