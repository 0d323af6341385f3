/*
 * Produces signatures through the GPKI library's Signature. The only working init takes a
 * GPKIPrivateKey and a GPKICertificate: it checks that the signature algorithm names the key's
 * algorithm, initializes the library, and sets up signing with a digest name derived from the
 * algorithm. Data given to engineUpdate is collected in a byte buffer and signed in one call by
 * engineSign, which then empties the buffer. engineReset drops the Signature, so a new init must
 * follow it before signing again.
 */
package com.sg.welleza.api.crypto.impl;

import com.gpki.gpkiapi.GpkiApi;
import com.gpki.gpkiapi.crypto.Signature;
import com.gpki.gpkiapi.exception.GpkiApiException;
import com.ellazo.logging.AbstractLogger;
import com.ellazo.logging.LoggerRepository;
import com.sg.welleza.api.crypto.SignerSPI;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.impl.GPKICertificate;
import com.sg.welleza.api.key.impl.GPKIPrivateKey;
import com.sg.welleza.common.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.PrivateKey;

/**
 * <p>GPKI 라이브러리를 이용해 전자서명을 생성하는 클래스이다.</p>
 *
 */
public class GPKISigner extends SignerSPI
{
    private static AbstractLogger log = LoggerRepository.getInstance().getLogger(GPKISigner.class);

    protected Signature sign = null;
    protected String algorithm   = "HAS160withKCDSA";

    protected byte [] data = null;
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    /**
     * This is the only constructor, so the HAS160withKCDSA default is always replaced, possibly by
     * null, which checkAlgorithm then rejects.
     */
    public GPKISigner(String algorithm)
    {
        this.algorithm = algorithm;
    }

    /**
     * Plain JCE private keys and the single-argument SGPrivateKey init are refused, so SGSigner's
     * "GPKI" key type works only through its init(SGPrivateKey, SGCertificate).
     */
    public void engineInit(PrivateKey privKey)
        throws SGCryptoException
    {
        throw new IllegalStateException("not supported with GPKI");
    }

    public void engineInit(SGPrivateKey sgPrivKey)
        throws SGCryptoException
    {
        throw new IllegalStateException("not supported with GPKI");
    }

    public void engineInit(SGPrivateKey sgPrivKey, SGCertificate sgCert)
        throws SGCryptoException
    {
        // These casts throw ClassCastException if the key or certificate is not the GPKI type.
        GPKIPrivateKey gpkiPrivKey = ((GPKIPrivateKey)sgPrivKey);
        GPKICertificate gpkiCert = ((GPKICertificate)sgCert);

        checkAlgorithm(gpkiPrivKey);
        try
        {
            // 현재 디렉터리를 기준으로 GPKI 라이브러리 초기화
            GpkiApi.init(".");

            this.sign = new Signature();

            this.sign.initSign(gpkiPrivKey.getGPkiPrivateKey(), gpkiCert.getPublicKey(), toDigestAlgorithm(this.algorithm));
        }
        catch(GpkiApiException e)
        {
            throw new SGCryptoException(e);
        }
    }

    private void checkAlgorithm(GPKIPrivateKey privKey)
    {
        if( this.algorithm == null || this.algorithm.length() <= 0)
            throw new IllegalArgumentException("illegal signature algorithm!");

        // The algorithm must contain the key's algorithm name as a substring; for a key reporting
        // "RSA", "SHA256withRSA" passes while "HAS160withKCDSA" is rejected.
        if( this.algorithm.indexOf( privKey.getGPkiPrivateKey().getKeyAlg() ) == -1 )
            throw new IllegalArgumentException("'" + this.algorithm + "' algorithm is not matched with private key algorithm '" + privKey.getGPkiPrivateKey().getKeyAlg() + "'.");
    }

    private String toDigestAlgorithm(String alg)
    {
        String upperAlg = alg.trim().toUpperCase();

        // The checks run in this order on the upper-cased name; "sha256WithRSA" becomes
        // "SHA256WITHRSA", contains neither "HAS160" nor "SHA1", and maps to "SHA256".
        if(upperAlg.indexOf("HAS160") >= 0)
            return "HAS160";
        else if(upperAlg.indexOf("SHA1") >= 0)
            return "SHA1";
        else if(upperAlg.indexOf("SHA256") >= 0)
            return "SHA256";

        throw new IllegalArgumentException("not supported algorithm: " + alg);
    }

    public void engineInit(String password, com.gpki.gpkiapi.crypto.PrivateKey gpkiPrivKey)
        throws SGCryptoException
    {
        throw new IllegalStateException("not supported with GPKI");
    }

    public void engineReset()
    {
        // Unlike engineDoFinal, this also discards the initialized Signature.
        this.sign = null;
        this.buffer.reset();
    }

    public byte[] engineSign()
        throws SGCryptoException
    {
        byte[] signedData = null;

        try
        {
        	// The whole accumulated buffer is signed at once; on failure the buffer is left intact
        	// because the reset is skipped.
        	signedData = this.sign.sign(buffer.toByteArray());

            this.buffer.reset();
        }
        catch(GpkiApiException e)
        {
            throw new SGCryptoException(e);
        }

        if(log.isDebugEnabled())
        {
            log.debug("signedData : "+ Base64.encode(signedData));
        }

        return signedData;
    }

    public void engineUpdate(byte[] data)
        throws SGCryptoException
    {
        if(log.isDebugEnabled())
            log.debug("Data Length : "+data.length);

        try
        {
            // write(byte[]) is inherited from OutputStream and declares IOException, hence the
            // wrap; the three-argument write below declares none.
            this.buffer.write(data);
        }
        catch(IOException e)
        {
            throw new SGCryptoException(e);
        }
    }

    public void engineUpdate(byte[] data, int offset, int length)
        throws SGCryptoException
    {
        if(log.isDebugEnabled())
            log.debug("Data Length : "+length);

        this.buffer.write(data, offset, length);
    }

    public void engineDoFinal()
    {
        // Only empties the buffer, discarding the collected data without signing it.
        this.buffer.reset();
    }

}
