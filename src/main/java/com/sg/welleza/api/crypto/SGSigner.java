package com.sg.welleza.api.crypto;

import com.ellazo.crypto.config.CryptoConfig;
import com.ellazo.logging.AbstractLogger;
import com.ellazo.logging.LoggerRepository;
import com.sg.welleza.api.crypto.impl.JCEWrapperSigner;
import com.sg.welleza.api.crypto.impl.KMSignerWrapper;
import com.sg.welleza.api.crypto.impl.NPKISigner;
import com.sg.welleza.api.crypto.impl.RAWSigner;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.util.ClassUtil;

import java.security.PrivateKey;

import zenvetia.core.javax.crypto.Signature;

/**
 * Facade that chooses a SignerSPI from the private key's type and forwards init, update and sign
 * to it. It is stateful: each init replaces the spi, and nothing is usable before one.
 */
public class SGSigner
{
    private static AbstractLogger log = LoggerRepository.getInstance().getLogger(SGSigner.class);

    protected Signature sign = null;
    protected String algorithm = "SHA1withRSA";

    protected SGPrivateKey privateKey = null;

    private SignerSPI spi = null;

    /**
     * Uses the signature algorithm from CryptoConfig when a config is loaded. Otherwise
     * "SHA1withRSA" stays.
     */
    public SGSigner()
    {
        if(CryptoConfig.getInstance() != null)
            this.algorithm = CryptoConfig.getInstance().getCryptoInfo().getSignatureAlg().getName();
    }

    public SGSigner(String algorithm)
    {
        this.algorithm = algorithm;
    }

    /**
     * NPKI and EPKI both map to NPKISigner. HSM, GPKI, BIO, TZ, NFC and SS_TEE signers are created
     * by class name through ClassUtil, not by direct reference. Key type names are matched
     * case-sensitively.
     */
    private void initSpi(SGPrivateKey sgPrivateKey) throws SGCryptoException
    {
        if(sgPrivateKey.getKeyType().equals("NPKI"))
        {
            spi = new NPKISigner(algorithm);
        }
        else if(sgPrivateKey.getKeyType().equals("EPKI"))
        {
            spi = new NPKISigner(algorithm);
        }
        else if(sgPrivateKey.getKeyType().equals("HSM"))
        {
            spi = (SignerSPI) ClassUtil.getInstance("com.sg.welleza.api.crypto.impl.HSMSigner", algorithm);
        }
        else if(sgPrivateKey.getKeyType().equals("GPKI"))
        {
            spi = (SignerSPI) ClassUtil.getInstance("com.sg.welleza.api.crypto.impl.GPKISigner", algorithm);
        }
        else if(sgPrivateKey.getKeyType().equals("BIO"))
        {
            spi = (SignerSPI) ClassUtil.getInstance("com.sg.welleza.api.crypto.impl.BIOSigner", algorithm);
        }
        else if(sgPrivateKey.getKeyType().equals("RAW"))
        {
            spi = new RAWSigner(algorithm);
        }
        else if(sgPrivateKey.getKeyType().equals("TZ"))
        {
            spi = (SignerSPI) ClassUtil.getInstance("com.sg.welleza.api.crypto.impl.TZSigner", algorithm);
        }
        else if(sgPrivateKey.getKeyType().equals("NFC"))
        {
            spi = (SignerSPI) ClassUtil.getInstance("com.sg.welleza.api.crypto.impl.NFCSigner", algorithm);
        }
        else if(sgPrivateKey.getKeyType().equals("SS_TEE"))
        {
            spi = (SignerSPI) ClassUtil.getInstance("com.samsung.android.authfw.pass.Operation.Cmp.Kica.TeeSigner", algorithm);
        }
        else if(sgPrivateKey.getKeyType().equals("KM"))
        {
            spi = new KMSignerWrapper(algorithm);
        }
        else if(sgPrivateKey.getKeyType().equals("JCE"))
        {
            spi = new JCEWrapperSigner(algorithm);
        }
        else
        {
            spi = null;
        }

        // An unknown key type, or a null spi from any branch, ends here as an unchecked
        // IllegalStateException, not SGCryptoException.
        if(spi == null)
            throw new IllegalStateException("not supported key type:" + sgPrivateKey.getKeyType());
    }

    /**
     * 전자 서명을 생성할 때에 필요한 개인키를 지정한다. <br>
     * <p>
     * @param privateKey 서명에 사용할 개인키
     * @exception SGCryptoException 서명 모듈의 초기화에 실패한 경우 발생한다.
     */
    public void init(SGPrivateKey privateKey)
        throws SGCryptoException
    {
        initSpi(privateKey);

        spi.engineInit(privateKey);
    }

    /**
     * GPKI keys must come through this overload, because GPKISigner rejects engineInit with the
     * key alone.
     */
    public void init(SGPrivateKey sgPrivateKey, SGCertificate signCert)
        throws SGCryptoException
    {
        initSpi(sgPrivateKey);

        spi.engineInit(sgPrivateKey, signCert);
    }

    /**
     * A plain JCA PrivateKey always goes to NPKISigner, whatever its origin.
     */
    public void init(PrivateKey privKey)
        throws SGCryptoException
    {
        spi = new NPKISigner(algorithm);

        spi.engineInit(privKey);
    }

    /**
     * 원문 바이트 배열을 이용해서 서명 계산에 필요한 다이제스트값을 갱신한다.
     * <p>
     * update() 메썯는 서명할 원문을 설정하고 해쉬값을 갱신하기 위해서 사용된다.
     * @param data 원문 바이트 배열
     * @exception SGCryptoException 원문 갱신에 실패한 경우 발생한다
     */
    public void update(byte[] data)
        throws SGCryptoException
    {
        // Calling update or sign before any init throws IllegalStateException from checkState.
        checkState();

        spi.engineUpdate(data);
    }

    /**
     * 원문 바이트 배열의 offset과 length에서 지정된 부분으로부터 서명 계산에 필요한 다이제스트 값을 갱신한다.
     * <p>
     * update() 메썯는 서명할 원문을 설정하고 해쉬값을 갱신하기 위해서 사용된다.
     * @param data 원문 바이트 배열
     * @param offset 원문 바이트 배열의 시작위치
     * @param length 원문 바이트 배열의 길이
     * @exception SGCryptoException 원문 갱신에 실패한 경우 발생한다
     */
    public void update(byte[] data, int offset, int length)
        throws SGCryptoException
    {
        checkState();

        spi.engineUpdate(data, offset, length);
    }

    public void doFinal()
    {
        checkState();

        spi.engineDoFinal();
    }

    /**
     * privateKey is cleared before checkState, so reset on an uninitialised signer still throws.
     * The spi is kept, but GPKISigner's engineReset drops its Signature, so that spi needs init
     * again before the next sign.
     */
    public void reset()
    {
        privateKey = null;

        checkState();

        spi.engineReset();
    }

    /**
     * 원문 데이터에 대한 전자 서명 값을 생성한다.
     * @return 전자 서명 값
     * @exception SGCryptoException 서명 생성에 실패한 경우 발생한다
     */
    public byte[] sign()
        throws SGCryptoException
    {
        checkState();

        return spi.engineSign();
    }

    /**
     * 원문 바이트 배열을 이용해서 서명값을 생성한다
     * <p>
     * @param data 원문 바이트 배열
     * @return 전자서명
     * @exception SGCryptoException 서명 생성에 실패한 경우 발생한다
     */
    public byte[] sign(byte[] data)
        throws SGCryptoException
    {
        // A null data array fails here with NullPointerException.
        return sign(data, 0, data.length);
    }

    /**
     * 원문 바이트 배열의 offset과 length에서 지정된 부분을 이용해서 서명값을 생성한다
     * <p>
     * @param data 원문 바이트 배열
     * @param offset 원문 바이트 배열의 시작위치
     * @param length 원문 바이트 배열의 길이
     * @return 전자서명
     * @exception SGCryptoException 서명 생성에 실패한 경우 발생한다
     */
    public byte[] sign(byte[] data, int offset, int length)
        throws SGCryptoException
    {
        update(data, offset, length);

        return sign();
    }

    private void checkState()
    {
        if(spi == null)
            throw new IllegalStateException("not initialized!!");
    }

    /**
     * 개인키로 원문 데이터의 전자 서명을 생성하는 메썯드
     * @param sgPrivateKey 개인키
     * @param data 원문데이터
     * @return 전자서명
     * @exception SGCryptoException 서명 생성에 실패한 경우 발생한다
     */
    public static byte[] sign(SGPrivateKey sgPrivateKey, byte[] data)
        throws SGCryptoException
    {
        // One-shot helper that uses the configured default algorithm and the one-argument init, so
        // GPKI keys are rejected on this path.
        SGSigner sgSigner = new SGSigner();

        sgSigner.init(sgPrivateKey);

        sgSigner.update(data);

        byte[] signedData = sgSigner.sign();

        sgSigner.reset();

        return signedData;
    }
}
