/*
 * Front for RsaCipherSPI. Each init creates a new engine suited to the kind of key, replacing any
 * earlier one, and then initialises it. update and doFinal pass their data to that engine, and
 * calling either before any init throws IllegalStateException.
 */
package com.sg.welleza.api.crypto;

import com.sg.welleza.api.crypto.impl.GPKIRsaCipher;
import com.sg.welleza.api.crypto.impl.JCEWrapperRsaCipher;
import com.sg.welleza.api.crypto.impl.NPKIRsaCipher;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;

import java.security.PublicKey;

/**
 * RSA encryption with a certificate or public key, decryption with a private key. The RsaCipherSPI
 * is chosen from the certificate's or key's type.
 */
public class SGRsaCipher
{
    /**
     * The algorithm string is passed to every engine's constructor; it is "RSA" unless the
     * constructor sets another.
     */
    protected String algorithm = "RSA";
    private RsaCipherSPI spi = null;

    public SGRsaCipher()
    {
    }

    public SGRsaCipher(String algorithm)
    {
        this.algorithm = algorithm;
    }

    /** Encryption to the certificate's public key. */
    public void init(SGCertificate cert) throws SGCryptoException
    {
        // Only the certificate type "GPKI" gets the GPKI engine; every other type, null included,
        // gets the NPKI engine.
        spi = "GPKI".equals(cert.getType()) ? (RsaCipherSPI) new GPKIRsaCipher(algorithm) : new NPKIRsaCipher(algorithm);
        spi.engineInit(cert);
    }

    public void init(PublicKey publicKey) throws SGCryptoException
    {
        // A bare public key has no type to test, so it always goes to the NPKI engine.
        spi = new NPKIRsaCipher(algorithm);
        spi.engineInit(publicKey);
    }

    /** Decryption with the private key. */
    public void init(SGPrivateKey privateKey) throws SGCryptoException
    {
        initSpi(privateKey);
        spi.engineInit(privateKey);
    }

    /** mode 1 encrypts, 2 decrypts. */
    public void init(int mode, SGPrivateKey privateKey) throws SGCryptoException
    {
        initSpi(privateKey);
        spi.engineInit(mode, privateKey);
    }

    private void initSpi(SGPrivateKey privateKey)
    {
        // The key types "GPKI" and "JCE" choose their own engines; any other value, null included,
        // falls back to NPKI.
        if("GPKI".equals(privateKey.getKeyType()))
            spi = new GPKIRsaCipher(algorithm);
        else if("JCE".equals(privateKey.getKeyType()))
            spi = new JCEWrapperRsaCipher(algorithm);
        else
            spi = new NPKIRsaCipher(algorithm);
    }

    public byte[] update(byte[] data) throws SGCryptoException
    {
        // Null data throws NullPointerException at data.length, before the state check runs.
        return update(data, 0, data.length);
    }

    public byte[] update(byte[] data, int offset, int length) throws SGCryptoException
    {
        checkState();
        return spi.engineUpdate(data, offset, length);
    }

    public byte[] doFinal(byte[] data) throws SGCryptoException
    {
        return doFinal(data, 0, data.length);
    }

    public byte[] doFinal(byte[] data, int offset, int length) throws SGCryptoException
    {
        checkState();
        return spi.engineDoFinal(data, offset, length);
    }

    private void checkState()
    {
        // spi is null only until the first init; if engineInit then fails, the new engine still
        // stays in place.
        if(spi == null)
            throw new IllegalStateException("not initialized!!");
    }
}
