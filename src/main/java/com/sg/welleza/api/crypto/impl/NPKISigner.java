package com.sg.welleza.api.crypto.impl;

import com.ellazo.logging.AbstractLogger;
import com.ellazo.logging.LoggerRepository;
import com.sg.welleza.api.crypto.SignerSPI;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.impl.NPKIPrivateKey;
import com.sg.welleza.api.key.impl.RAWPrivateKey;

import java.security.InvalidKeyException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SignatureException;

import zenvetia.core.javax.crypto.Signature;

/**
 * signer class
 *
 */
public class NPKISigner extends SignerSPI {

	private static AbstractLogger log = LoggerRepository.getInstance().getLogger(NPKISigner.class);
	protected Signature sign = null;

	/**
	 * algorithm
	 * <pre>
	 * default value : SHA1withRSA
	 * <pre>
	 */
	protected String algorithm = "SHA1withRSA";

	/**
	 * contructor
	 * @param algorithm
	 */
	public NPKISigner(String algorithm) {
	    this.algorithm = algorithm;
	}

	@Override
	public void engineInit(SGPrivateKey key_in) throws SGCryptoException {
		if (key_in instanceof NPKIPrivateKey) {
			this.engineInit(((NPKIPrivateKey)key_in).getPrivateKey());
		} else if (key_in instanceof RAWPrivateKey) {
			this.engineInit(((RAWPrivateKey)key_in).getPrivateKey());
		} else {
			throw new SGCryptoException("invalid PrivateKey Object keyType: "+key_in.getKeyType());
		}
	}

	/**
	 * certificate은 무시하고 engineInit(key)로 넘어가도록.
	 */
	@Override
	public void engineInit(SGPrivateKey key_in, SGCertificate cert_in) throws SGCryptoException {
	    this.engineInit(key_in);
	}

	/**
	 * sign engine initialize
	 * @param privatekey	private key
	 */
	@Override
	public void engineInit(PrivateKey privatekey) throws SGCryptoException {
        this.checkAlgorithm( privatekey);
        try {
            sign = Signature.getInstance(algorithm, "ZenveTia_advance");
        } catch (NoSuchProviderException e) {
        	throw new SGCryptoException("sg.common.noSuchProvider", e);
       	} catch (Exception e) {
        	throw new SGCryptoException("sg.common.noSuchAlgorithm", new NoSuchProviderException(
        			"cannot find algorithm '"+ algorithm +"' with provider 'ZenveTia_advance'."));
       	}
        try {
        	sign.initSign(privatekey);
        } catch (InvalidKeyException e) {
        	throw new SGCryptoException("sg.common.invalidKey", e);
        }
	}

	/**
	 * 설정된 알고리즘이 private key와 매칭되는지 확인
	 * @param key private key
	 */
	private void checkAlgorithm(PrivateKey key) {
		if (algorithm == null || algorithm.length() <= 0)
			throw new IllegalArgumentException("illegal signature algorithm!");
		if (algorithm.indexOf(key.getAlgorithm()) == -1)
			throw new IllegalArgumentException("'"+algorithm+"' algorithm is not matched with private key algorithm '"+key.getAlgorithm()+"'.");
	}

	@Override
	public void engineReset() {
		sign = null;
	}

	/**
	 * signature 완료
	 * @return signed data
	 * @throws SGCryptoException
	 */
	@Override
	public byte[] engineSign() throws SGCryptoException {
		try {
			return sign.sign();
		} catch (SignatureException e) {
			throw new SGCryptoException("sg.signer.failSign", e);
		} catch (Exception e) {
			throw new SGCryptoException(e);
		}
	}

	/**
	 * sign data로 전환하고자 하는 data를 update한다.
	 * @param data binary data
	 * @throws SGCryptoException
	 */
	@Override
	public void engineUpdate(byte[] data) throws SGCryptoException {
		try {
			sign.update(data);
		} catch (SignatureException e) {
			throw new SGCryptoException("sg.signer.failUpdate", e);
		} catch (Exception e) {
			throw new SGCryptoException(e);
		}
	}

	/**
	 * sign data로 전환하고자 하는 data를 update한다.
	 * @param data		전환하고자 하는 data 중 일정 블록.
	 * @param offset	블록 시작점
	 * @param length	블록 길이
	 * @throws SGCryptoException
	 */
	@Override
	public void engineUpdate(byte[] data, int offset, int length)
	throws SGCryptoException {
		try {
			sign.update(data, offset, length);
		} catch (SignatureException e) {
			throw new SGCryptoException("sg.signer.failUpdate", e);
		} catch (Exception e) {
			throw new SGCryptoException(e);
		}
	}

	/**
	 * signer 동작 완료
	 */
	@Override
	public void engineDoFinal() {
		try {
			sign.sign();
		} catch (Exception e) {}
	}
}
