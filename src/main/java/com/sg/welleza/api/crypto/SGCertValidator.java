package com.sg.welleza.api.crypto;

import com.sg.welleza.api.crypto.impl.NPKICertValidator;
import com.sg.welleza.api.crypto.impl.OCSPCertValidator;
import com.sg.welleza.api.exception.CertValidatorException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;

import java.util.Arrays;
import java.util.List;

/**
 * 인증서 관련 유틸리티
 * 인증서 검증 및 인증서검증체계와 인증서 구별을 위한 Factory 기능을 제공합니다.
 */
public class SGCertValidator {

	/**
	 * 인증서 검증을 위한 파라미터 정보
	 */
	private ValidateParameter param = null;

	/**
	 * CRL 검증 방식.
	 */
	public static final short TYPE_CRL = 0;

	/**
	 * OCSP 프로토콜을 이용한 검증 방식.
	 */
	public static final short TYPE_OCSP = 1;

	/**
	 * IVS 검증 방식.
	 */
	public static final short TYPE_IVS = 2;

	/**
	 * 사용자 설정 검증 방법.
	 */
	private short validationType = 0;

	/**
	 * 기본 검증 방법 : crl
	 */
	public SGCertValidator(){
	}

	/**
	 * 검증방식 지정.
	 *
	 * @param validationType
	 */
	public SGCertValidator(short validationType){
		// Any short is accepted here. getSPI accepts only TYPE_OCSP and TYPE_CRL; any other value,
		// TYPE_IVS included, throws IllegalStateException at validation time.
		this.validationType = validationType;
	}

	/**
	 * 인증서를 검증합니다.
	 *
	 * @param encodedPublicKey
	 * 				- 검증대상 인증서 : byte Array
	 * @param encoding
	 * 				- 인증서 인코딩 방법 : DER, Hex 등...
	 * @throws CertValidatorException
	 */
	public void validate(byte[] encodedPublicKey, String encoding) throws CertValidatorException {
		try {
			SGCertificate cert = SGCertificateFactory.getInstance(encoding).generateCertificate(encodedPublicKey);
			validate(cert);
		} catch (SGException e) {
			throw new CertValidatorException(e);
		}
	}

	/**
	 * 인증서를 검증합니다.
	 *
	 * @param encodedPublicKey
	 * 				- 검증대상 인증서 : byte Array
	 * @throws CertValidatorException
	 */
	public void validate(byte[] encodedPublicKey) throws CertValidatorException {
		try {
			SGCertificate cert = SGCertificateFactory.getInstance().generateCertificate(encodedPublicKey);
			validate(cert);
		} catch (SGException e) {
			throw new CertValidatorException(e);
		}
	}

	/**
	 * 인증서 리스트 검증
	 * 전체 검증대상 인증서의 경로상의 모든 상위인증서를 검증합니다.
	 * 
	 * @param certPath
	 * 				- 검증대상 인증서 : array
	 * @throws CertValidatorException
	 */
	public void validate(SGCertificate[] certPath) throws CertValidatorException {
		if( certPath == null || certPath.length <= 0 ){
			throw new CertValidatorException("there is no certificate!");
		}

		// The validator type is chosen from the first certificate alone, and the whole path is
		// handed to it.
		CertValidatorSPI spi = this.getSPI(certPath[0]);
		// this.param stays null until init(ValidateParameter) has been called, and it is passed on
		// as is.
		spi.init(this.param);
		spi.validate(Arrays.asList(certPath));
	}

	/**
	 * 전달받은 인증서 하나를 검증합니다.
	 *
	 * @param cert 인증서
	 * @throws CertValidatorException
	 */
	public void validate(SGCertificate cert) throws CertValidatorException {
		CertValidatorSPI spi = this.getSPI(cert);
		spi.init(this.param);
		spi.validate(cert);
	}

	/**
	 * 인증서 리스트 검증
	 * 전체 검증대상 인증서의 경로상의 모든 상위인증서를 검증합니다.
	 * 
	 * @param certChain
	 *            - 검증대상 인증서 : List
	 * @throws CertValidatorException
	 */
	public void validate(List certChain) throws CertValidatorException {
		// A null list fails with NullPointerException here, not CertValidatorException. The first
		// element must be an SGCertificate or the cast fails.
		if( certChain.size() <= 0 ){
			throw new CertValidatorException("there is no certificate!");
		}

		CertValidatorSPI spi = this.getSPI((SGCertificate) certChain.get(0));
		spi.init(this.param);
		spi.validate(certChain);
	}

	/**
	 * 전달받은 인증서를 기반으로 인증서검증체계를 결정합니다.
	 *
	 * @param cert
	 * @return
	 */
	private CertValidatorSPI getSPI(SGCertificate cert){
		CertValidatorSPI spi = null;

		// OCSP ignores the certificate type. CRL validation dispatches on getType() being exactly
		// "NPKI" or "GPKI".
		if( this.validationType == TYPE_OCSP ){
			spi = new OCSPCertValidator();
		}else if( this.validationType == TYPE_CRL ){
			if( cert.getType().equals("NPKI") ){
				spi = new NPKICertValidator();
			}else if( cert.getType().equals("GPKI") ){
				// Loaded by name. If the class or its constructor is unavailable, this throws
				// IllegalStateException carrying the cause.
				spi = getInstance("com.sg.welleza.api.crypto.impl.GPKICertValidator", cert);
			}else{
				throw new IllegalStateException("not supported key type: " + cert.getType());
			}
		}else{
			throw new IllegalStateException("Illegal validation type. [code: " + this.validationType + "]");
		}

		return spi;
	}

	/**
	 * 인증서 검증을 위한 파라미터 지정
	 *
	 * @param param 인증서 검증파라미터
	 * @throws CertValidatorException
	 */
	public void init(ValidateParameter param) throws CertValidatorException {
		this.param = param;
	}

	/**
	 * package 외부에서 사용하지 않을 함수
	 *
	 * @param className
	 * @param cert
	 * @return
	 */
	static CertValidatorSPI getInstance(String className, SGCertificate cert){
		// Every failure is reported as IllegalStateException carrying the cause.
		CertValidatorSPI spi = null;
		try {
			spi = getInstance(Class.forName(className), cert);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("cannot load validator class: " + className, e);
		}
		return spi;
	}
	
	/**
	 * package 외부에서 사용하지 않을 함수
	 *
	 * @param clazz
	 * @param cert
	 * @return
	 */
	static CertValidatorSPI getInstance(Class clazz, SGCertificate cert){
		CertValidatorSPI spi = null;
		try {
			// The class needs a public constructor that takes a single SGCertificate.
			spi = (CertValidatorSPI) clazz.getConstructor(new Class[]{SGCertificate.class})
									.newInstance(new Object[]{cert});
		} catch (Exception e) {
			throw new IllegalStateException("cannot create validator: " + clazz.getName(), e);
		}
		return spi;
	}
}
