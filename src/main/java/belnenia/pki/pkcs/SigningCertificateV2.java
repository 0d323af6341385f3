package belnenia.pki.pkcs;

import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Structure;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.PolicyInfo;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pkix.util.ASN1Util;

/**
 * <code>SigningCertificateV2</code> 클래스는 서명자의 인증서 또는 해당 인증서로 부터 생성된 다이제스트 값을 담고 있다.
 * 이 클래스는 인증서로부터 다이제스트을 생성할 때 사용할 알고리즘을 지정할 수 있다.
 * ASN.1 구조는 아래와 같다.
 * 
 * <pre><code>
 * SigningCertificateV2 ::= SEQUENCE {
 *	certs SEQUENCE OF ESSCertIDV2,
 *	policies SEQUENCE OF PolicyInformation OPTIONAL }
 *
 * ESSCertIDV2 ::= SEQUENCE {	
 *	hashAlgorithm AlgorithmIdentifier DEFAULT { algorithm id-sha256 },
 *	certHash Hash,
 *	issuerSerial IssuerSerial OPTIONAL }
 *
 *-- Hash 값 생성은 hashAlgorithm 으로 지정한 MessageDigest 알고리즘을 사용한다.
 * Hash ::= OCTET STRING            
 *
 * IssuerSerial ::= SEQUENCE {
 * 	issuerName GeneralNames,
 * 	serialNumber CertificateSerialNumber }
 * 
 * PolicyInformation ::= SEQUENCE {
 * 	policyIdentifier CertPolicyId,
 * 	policyQualifiers SEQUENCE SIZE (1..MAX) OF PolicyQualifierInfo OPTIONAL }
 * 
 * CertPolicyId ::= OBJECT IDENTIFIER
 *
 * PolicyQualifierInfo ::= SEQUENCE {
 * 	policyQualifierId PolicyQualifierId,
 * 	qualifier ANY DEFINED BY policyQualifierId }
 *
 * PolicyQualifierId ::= OBJECT IDENTIFIER </code></pre>
 */
public
class SigningCertificateV2 implements ASN1Structure{
	/**
	 * Both lists stay null until the first add or decode. toASN1 and equals dereference certs, so
	 * a cert must be added first.
	 */
	private ArrayList certs = null; // ESSCertIDV2
	private ArrayList policies; // PolicyInformation
	
	/**
	 * <code>SigningCertificateV2</code> 객체의 생성자
	 * 
	 * @param asn ASN.1 데이터
	 * @throws ASN1Exception ASN.1 데이터를 파싱하다가 오류가 나면 발생한다.
	 */
	public SigningCertificateV2(ASN1 asn) throws ASN1Exception{
		// decode creates the lists itself, since no other initialisation runs in this constructor.
		decode(asn);
	}
	
	/**
	 * <code>SigningCertificateV2</code> 객체 생성자
	 * , 다이제스트 산출를 위한 알고리즘은 인증서로부터 구한다.
	 * 
	 * @param cert 인증서
	 * @throws CertificateEncodingException 인증서 변환오류
	 * @throws NoSuchAlgorithmException 
	 * @throws NoSuchProviderException 
	 */
	public SigningCertificateV2(X509Certificate cert) throws CertificateEncodingException, NoSuchAlgorithmException, NoSuchProviderException {
		this.addCerts(cert);
	}
	
	/**
	 * <code>SigningCertificateV2</code> 객체 생성자
	 * 
	 * @param hashAlgorithm 다이제스트 알고리즘
	 * @param cert 인증서
	 * @throws CertificateEncodingException 인증서 변환오류
	 * @throws NoSuchAlgorithmException 
	 * @throws NoSuchProviderException 
	 */
	public SigningCertificateV2(AlgorithmID hashAlgorithm,X509Certificate cert) throws CertificateEncodingException, NoSuchAlgorithmException, NoSuchProviderException {
		this.addCerts(hashAlgorithm, cert);
	}
	
	/**
	 * <code>SigningCertificateV2</code> 객체 생성자
	 * 
	 * @param hashAlgorithm 다이제스트 알고리즘
	 * @param cert 인증서
	 * @param isIssuerSerial 발생자와 일련번호를 지정
	 * @throws CertificateEncodingException 인증서 변환오류
	 * @throws NoSuchAlgorithmException 
	 * @throws NoSuchProviderException 
	 */
	public SigningCertificateV2(AlgorithmID hashAlgorithm,X509Certificate cert, boolean isIssuerSerial) throws CertificateEncodingException, NoSuchAlgorithmException, NoSuchProviderException {
		this.addCerts(hashAlgorithm, cert, isIssuerSerial);
	}
	
	/**
	 * Policy 객체 추가
	 * 
	 * @param policy Policy 객체
	 */
	public void addPolicies(PolicyInfo policy){
		if(this.policies == null){
			this.policies = new ArrayList();
		}
		
		this.policies.add(policy);
	}
	
	/**
	 * <code>certs</code> 배열에 인증서의 다이제스트 값 추가
	 * , 다이제스트 산출시 사용할 알고리즘은 인증서로부터 구한다.
	 * 
	 * @param cert X.509인증서
	 * @throws CertificateEncodingException 인증서 변환오류
	 * @throws NoSuchAlgorithmException 
	 * @throws NoSuchProviderException 
	 */
	public void addCerts(X509Certificate cert) throws CertificateEncodingException, NoSuchAlgorithmException, NoSuchProviderException {
		// The hash algorithm is chosen by ASN1Util from the certificate, and the same AlgorithmID
		// is stored in the ESSCertIDV2 so a verifier can recompute the hash with it.
		AlgorithmID hashAlgorithm = ASN1Util.getHashAlgorithmByCert(cert);
		addCerts(hashAlgorithm,cert);
	}
	
	/**
	 * <code>certs</code> 배열에 인증서의 다이제스트 값 추가
	 * 
	 * @param hashAlgorithm 다이제스트 알고리즘
	 * @param cert X.509인증서
	 * @throws CertificateEncodingException 인증서 변환오류
	 * @throws NoSuchAlgorithmException 
	 * @throws NoSuchProviderException 
	 */
	public void addCerts(AlgorithmID hashAlgorithm, X509Certificate cert) throws CertificateEncodingException, NoSuchAlgorithmException, NoSuchProviderException {
		addCerts(hashAlgorithm, cert, false);
	}
	
	/**
	 * <code>certs</code> 배열에 인증서의 다이제스트 값 추가
	 * 
	 * @param hashAlgorithm 다이제스트 알고리즘
	 * @param cert X.509인증서
	 * @param isIssuerSerial 발생자와 일련번호를 지정
	 * @throws CertificateEncodingException 인증서 변환오류
	 * @throws NoSuchAlgorithmException 
	 * @throws NoSuchProviderException 
	 */
	public void addCerts(AlgorithmID hashAlgorithm, X509Certificate cert, boolean isIssuerSerial) throws CertificateEncodingException, NoSuchAlgorithmException, NoSuchProviderException {
		// Hash over the whole DER-encoded certificate, using the algorithm's name with the JeTS
		// provider. An unknown name throws NoSuchAlgorithmException.
		byte[] digest = MessageDigest.getInstance(hashAlgorithm.getName(), "JeTS").digest(cert.getEncoded());
		
		// IssuerSerial is added only on request. Its decode and IO errors are reported as
		// CertificateEncodingException.
		if(isIssuerSerial){
			IssuerSerial issuerSerial = new IssuerSerial();
			try {
				issuerSerial.setIssuer(cert);
			} catch (DecodeFailedException e2) {
				throw new CertificateEncodingException(e2.getMessage());
			} catch (DecodeNotSupportedException e3) {
				throw new CertificateEncodingException(e3.getMessage());
			} catch (IOException e4) {
				throw new CertificateEncodingException(e4.getMessage());
			}
			
			addCerts(hashAlgorithm,digest,issuerSerial);
		}else{
			addCerts(hashAlgorithm,digest);
		}
	}
	
	/**
	 * <code>certs</code> 배열에 다이제스트 값 추가
	 * 
	 * @param hashAlgorithm 다이제스트 알고리즘
	 * @param digest 다이제스트값
	 * @param issuerSerial 발생자와 일련번호
	 */
	public void addCerts(AlgorithmID hashAlgorithm,byte[] digest,IssuerSerial issuerSerial){
		if(this.certs == null){
			this.certs = new ArrayList();
		}
		
		this.certs.add(new ESSCertIDV2(hashAlgorithm,digest,issuerSerial));
	}
	
	/**
	 * <code>certs</code> 배열에 다이제스트 값 추가.
	 * 
	 * @param hashAlgorithm 다이제스트 알고리즘
	 * @param digest 다이제스트값
	 */
	public void addCerts(AlgorithmID hashAlgorithm,byte[] digest){
		if(this.certs == null){
			this.certs = new ArrayList();
		}
		
		this.certs.add(new ESSCertIDV2(hashAlgorithm,digest));
	}
	
	/**
	 * <code>SigningCertificateV2</code> 객체로 부터 ASN1 데이터를 생성
	 * 
	 * @return ASN.1 데이터
	 */
	@Override
	public ASN1 toASN1(){
		SEQUENCE signingCert = new SEQUENCE();
		SEQUENCE certSeq = new SEQUENCE();
		for(int i = 0; i < certs.size(); i++) {
			try {
				// toASN1 declares no checked exception, so an ESSCertIDV2 encoding error becomes a
				// RuntimeException without the original cause.
				certSeq.addComponent(((ESSCertIDV2)certs.get(i)).toASN1());
			} catch (ASN1Exception e) {
				throw new RuntimeException("SigningCertificateV2 생성 오류 ");
			}
		}
		
		signingCert.addComponent(certSeq);

		// Policies are written only when at least one was added.
		if(this.policies != null){
			SEQUENCE policiesSeq = new SEQUENCE();
			for(int i = 0 ; i < policies.size() ; i++)
				policiesSeq.addComponent(((PolicyInfo)policies.get(i)).toASN1());
			signingCert.addComponent(policiesSeq);
		}

		return signingCert;
	}
	
	/**
	 * ASN.1 데이터를 객체로 파싱한다.
	 * 
	 * @param asn 
	 * @throws ASN1Exception ASN.1데이터 파싱 오류
	 */
	@Override
	public void decode(ASN1 asn) throws ASN1Exception{
		SEQUENCE seq;
		
		if(this.certs == null){
			this.certs = new ArrayList();
		}

			// Component 0 must be a SEQUENCE of ESSCertIDV2. Unlike SigningCertificate, a bare
			// ESSCertIDV2 is not accepted, and the cast fails outside ASN1Exception. Entries are
			// appended to any existing list.
			seq = (SEQUENCE)asn.getComponentAt(0);
			for(int i = 0; i < seq.countComponents(); i++){
				certs.add(new ESSCertIDV2(seq.getComponentAt(i)));
			}
		// Policies are read only when exactly two components are present.
		if(asn.countComponents() == 2){
			if(this.policies == null){
				this.policies = new ArrayList();
			}
			seq = (SEQUENCE)asn.getComponentAt(1);
			for(int i = 0; i < seq.countComponents(); i++)
				this.policies.add(new PolicyInfo(seq.getComponentAt(i)));
		}
	}
	
	/**
	 * <code>certs</code> 배열을 반환한다.
	 * 
	 * @return ESSCertIDV2 
	 */
	public ArrayList getCerts(){
		return this.certs;
	}
	
	/**
	 * <code>policies</code> 배열을 반환한다.
	 * 
	 * @return PolicyInfo 
	 */
	public ArrayList getPolicies(){
		return this.policies;
	}
	
	/**
	 * 객체 비교
	 * 
	 * @param obj 비교 객체
	 * @return 두 객체가 같으면 true 다르면 false
	 */
	@Override
	public boolean equals(Object obj){
		boolean result;
		if(!(obj instanceof SigningCertificateV2))
			return false;
		// Equality compares the certs lists only; policies are ignored.
		result = true & this.certs.equals(((SigningCertificateV2)obj).certs);

		return result;
	}

}
