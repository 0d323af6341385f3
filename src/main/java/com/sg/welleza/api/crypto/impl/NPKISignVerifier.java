package com.sg.welleza.api.crypto.impl;

import com.ellazo.logging.AbstractLogger;
import com.ellazo.logging.LoggerRepository;
import com.sg.welleza.api.crypto.SignVerifierSPI;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.impl.NPKICertificate;
import com.sg.welleza.common.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SignatureException;

import zenvetia.core.javax.crypto.Signature;

/**
 * signature verifier class
 *
 */
public class NPKISignVerifier extends SignVerifierSPI {

	private static AbstractLogger log = LoggerRepository.getInstance().getLogger(NPKISignVerifier.class);

	/** signature */
	protected Signature sign;

	/**
	 * algorithm
	 * <pre>
	 * default value : SHA1withRSA
	 * <pre>
	 */
	 protected String algorithm = "SHA1withRSA";

	/**
	 * constructor
	 *
	 * @param algorithm
	 */
	public NPKISignVerifier(String algorithm) {
	    this.algorithm = algorithm;
	}

	@Override
	public void engineInit(SGCertificate cert)
	throws SGCryptoException, SGException {
		try {
			PublicKey publickey = ((NPKICertificate)cert).getPublicKey();
			sign = Signature.getInstance(algorithm, "ZenveTia_advance");
			sign.initVerify(publickey);
		} catch (NoSuchProviderException e) {
			throw new SGCryptoException("sg.common.noSuchProvider", e);
		} catch (InvalidKeyException e) {
			throw new SGCryptoException("sg.common.invalidKey", e);
		} catch (Exception e) {
			throw new SGException("sg.verifier.failInit", e);
		}
	}

	@Override
	public void engineInit(PublicKey publickey)
	throws SGCryptoException, SGException {
		try {
			sign = Signature.getInstance(algorithm, "ZenveTia_advance");
			sign.initVerify(publickey);
		} catch (NoSuchProviderException e) {
			throw new SGCryptoException("sg.common.noSuchProvider", e);
		} catch (InvalidKeyException e) {
			throw new SGCryptoException("sg.common.invalidKey", e);
		} catch (Exception e) {
			throw new SGException("sg.verifier.failInit", e);
		}
	}

	/**
	 * signed Data(bytes stream) 중 일정블록을 업데이트한다.
	 * data가 null인 경우 아무것도 하지 않는다.
	 *
	 * @param data	signed Data의 일정블록
	 *
	 * @throws SGCryptoException update에 실패한 경우
	 *
	 * @throws SGException 		 NPKIVerifier 가 제대로 초기화 되지 않은 경우
	 */
	@Override
	public void engineUpdate(byte data[]) throws SGCryptoException, SGException{
		if(data != null){
			try{
				sign.update(data);
			}
			catch(SignatureException e){
				throw new SGCryptoException("sg.verifier.failUpdate", e);
			}
			catch(Exception e){
				throw new SGException(e);
			}
		}
	}

	/**
	 * signed data(bytes stream) 중 일정블록을 Update한다.
	 *
	 * @param data		signed Data의 일정블록
	 * @param offset	signed Data의 시작
	 * @param length	signed Data의 길이
	 *
	 * @throws SGCryptoException update에 실패한 경우
	 *
	 * @throws SGException 		 NPKIVerifier 가 제대로 초기화 되지 않은 경우
	 * 							 signed data가 null인 경우
	 */
	@Override
	public void engineUpdate(byte data[],int offset,int length)
	throws SGCryptoException, SGException{
		try{
			sign.update(data, offset, length);
		}
		catch(SignatureException e){
			throw new SGCryptoException("sg.verifier.failUpdate", e);
		}
		catch(Exception e){
			throw new SGException(e);
		}
	}

	/**
	 * signature data to be verify(bytes stream)
	 *
	 * @param signature
	 * @return result of verifing
	 * @throws SGCryptoException
	 * @throws SGException
	 */
	@Override
	public boolean engineVerify(byte[] signature)
	throws SGCryptoException, SGException{
		boolean isVerified = false;
		try{
			isVerified = sign.verify(signature);

		}
		catch(Exception e){
			throw new SGException("sg.verifier.failVerify", e);
		}

		if (log.isDebugEnabled()) {
			log.debug("signedData : " + Base64.encode(signature));
			log.debug("isVerified : " + isVerified);
		}

		return isVerified;
	}

	@Override
	public void engineReset() {
		try {
			sign.verify("".getBytes());
		} catch (Exception e) {}
	}
}
