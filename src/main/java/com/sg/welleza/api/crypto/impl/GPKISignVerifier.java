package com.sg.welleza.api.crypto.impl;

import com.gpki.gpkiapi.crypto.PublicKey;
import com.gpki.gpkiapi.crypto.Signature;
import com.gpki.gpkiapi.exception.GpkiApiException;
import com.ellazo.logging.AbstractLogger;
import com.ellazo.logging.LoggerRepository;
import com.sg.welleza.api.crypto.SignVerifierSPI;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.impl.GPKICertificate;
import com.sg.welleza.common.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * <p>GPKI 라이브러리를 이용해 전자서명을 검증하는 클래스입니다.</p>
 */
public class GPKISignVerifier extends SignVerifierSPI
{
    private static AbstractLogger log = LoggerRepository.getInstance().getLogger(GPKISignVerifier.class);

    private Signature sign = null;

    private String algorithm  = "SHA1withRSA";
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();    // 원문데이터

    public GPKISignVerifier(String algorithm)
    {
        this.algorithm = algorithm;
    }

    /**
     * <p>GPKI 인증서의 공개키로 서명 검증을 초기화한다.</p>
     * @param certificate GPKI 인증서
     * @exception SGCryptoException GPKI 서명 검증 초기화에 실패한 경우 발생한다.
     * @exception SGException
     */
    public void engineInit(SGCertificate certificate)
        throws SGCryptoException, SGException
    {
        try
        {
            // Only GPKICertificate is accepted; any other SGCertificate fails the cast with
            // ClassCastException.
            PublicKey publicKey = ((GPKICertificate)certificate).getPublicKey();
            this.sign = new Signature();
            this.sign.initVerify(publicKey, parseAlgorithm(this.algorithm));
            // A fresh buffer on every init discards data left over from an earlier verification.
            this.buffer = new ByteArrayOutputStream();
        }
        catch(GpkiApiException e)
        {
            throw new SGCryptoException(e);
        }
    }

    /**
     * Maps a signature name to a GPKI digest name by substring. For example, "sha256WithRSA"
     * becomes "SHA256WITHRSA" and maps to "SHA256". Any name without HAS160, SHA1 or SHA256 throws
     * IllegalArgumentException.
     */
    private String parseAlgorithm(String algorithm)
    {
        String alg = algorithm.trim().toUpperCase();

        if(alg.indexOf("HAS160") >= 0)
            return "HAS160";
        else if(alg.indexOf("SHA1") >= 0)
            return "SHA1";
        else if(alg.indexOf("SHA256") >= 0)
            return "SHA256";

        throw new IllegalArgumentException("not supported algorithm: " + algorithm);
    }

    public void engineInit(java.security.PublicKey key)
        throws SGCryptoException, SGException
    {
        throw new IllegalStateException("not supported with GPKI");
    }

    /**
     *  전자서명 검증을 위해 원문 바이트 배열을 버퍼에 추가한다.
     *
     * @param content 원문 바이트
     * @exception SGCryptoException
     * @exception SGException
     */
    public void engineUpdate(byte[] content)
        throws SGCryptoException, SGException
    {
        // Null content is ignored rather than rejected.
        if(content != null)
            engineUpdate(content, 0, content.length);
    }

    /**
     * 원문 바이트 배열의 offset위치로 부터 length만큼의 데이터를 검증데이터로 버퍼에 추가한다.
     * @param data 원문 바이트
     * @param offset 원문 바이트의 시작 위치
     * @param length 원문 바이트 배열의 길이
     * @exception SGCryptoException
     * @exception SGException
     */
    public void engineUpdate(byte[] data, int offset, int length)
        throws SGCryptoException, SGException
    {
        if(log.isDebugEnabled())
            log.debug("Data Length : "+length);

        // An offset or length outside data throws IndexOutOfBoundsException from
        // ByteArrayOutputStream.
        this.buffer.write(data, offset, length);
    }

    /**
     * 전자서명 검증을 수행한다. 검증에 실패하면 예외가 발생한다.
     * @param signedData 전자서명 값
     * @return 검증 결과값
     * @exception SGCryptoException
     * @exception SGException 서명 검증에 실패한 경우 발생한다.
     */
    public boolean engineVerify(byte[] signedData)
        throws SGCryptoException, SGException
    {
        try
        {
            // GPKI reports a mismatch by throwing, so this method never returns false. The buffer
            // is cleared only on success, so call engineReset after a failure before reusing the
            // verifier.
            this.sign.verify(this.buffer.toByteArray(), signedData);
            this.buffer.reset();

        }
        catch(GpkiApiException e)
        {
            throw new SGException("sg.verifier.failVerify", e);
        }

        if(log.isDebugEnabled())
        {
            log.debug("signedData : "+ Base64.encode(signedData));
            log.debug("isVerified : true");
        }

        return true;
    }

    /**
     * 검증에 필요한 데이터들을 모두 초기화 시키고 새로 검증을 시작할때 사용하는 메썯드이다.
     */
    public void engineReset()
    {
        this.buffer.reset();
    }
}
