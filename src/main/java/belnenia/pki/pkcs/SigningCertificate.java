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
import belnenia.pki.asn1.ASN1Type;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.PolicyInfo;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.pkix.X509Certificate;

/**
 * <code>SigningCertificate</code> 클래스는 서명자의 인증서 또는 해당 인증서로 부터 생성된 다이제스트 값을 담고 있다.<br>
 * <code>ESSCertID</code> 에서 다이제스트 값을 생성할 때 사용된 알고리즘은 SHA-1이다.<br>
 * ASN .1 구조는 아래와 같다.
 * 
 * <pre><code>
 * SigningCertificate ::= SEQUENCE {
 *	certs SEQUENCE OF ESSCertID,
 *	policies SEQUENCE OF PolicyInformation OPTIONAL }
 *
 * ESSCertID ::= SEQUENCE {	
 *	certHash Hash,
 *	issuerSerial IssuerSerial OPTIONAL }
 *
 *-- Hash 값 생성은 SHA-1 MessageDigest 알고리즘을 사용한다.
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
public class SigningCertificate implements ASN1Structure {
	/**
	 * Both lists stay null until the first add or decode. toASN1 and equals dereference certs, so
	 * at least one cert must be added first.
	 */
	private ArrayList certs = null; // ESSCertID
	private ArrayList policies = null; // PolicyInformation

	/**
	 * 생성자
	 */
	public SigningCertificate(){

	}

	/**
	 * 생성자
	 * @param asn ASN.1데이터
	 * @throws ASN1Exception ASN.1 데이터를 파싱하다가 오류가 나면 발생한다.
	 */
	public SigningCertificate(ASN1 asn) throws ASN1Exception{
		decode(asn);
	}

	/**
	 * 생성자
	 * @param cert x509 인증서
	 * @throws CertificateEncodingException 인증서 변환오류
	 * @throws NoSuchAlgorithmException 
	 * @throws NoSuchProviderException 
	 */
	public SigningCertificate(X509Certificate cert) throws CertificateEncodingException, NoSuchAlgorithmException, NoSuchProviderException{
		// Adds the certificate hash without IssuerSerial.
		this.addCerts(cert);
	}

	/**
	 * 정책 정보를 추가 
	 */
	public void addPolicies(PolicyInfo policy){
		if(this.policies == null){
			this.policies = new ArrayList();
		}

		this.policies.add(policy);
	}

	/**
	 *  <code>certs</code> 배열에 다이제스트 값 추가 
	 */
	public void addCerts(byte[] digest, IssuerSerial issuerSerial){
		if(this.certs == null){
			this.certs = new ArrayList();
		}

		this.certs.add(new ESSCertID(digest, issuerSerial));
	}

	/**
	 * <code>certs</code> 배열에 다이제스트 값 추가
	 * @param digest Certificate Hash
	 */
	public void addCerts(byte[] digest){
		if(this.certs == null){
			this.certs = new ArrayList();
		}

		this.certs.add(new ESSCertID(digest));
	}

	/**
	 * <code>certs</code> 배열에 인증서의 다이제스트 값 추가
	 * @param cert X.509인증서
	 * @throws CertificateEncodingException 인증서 변환오류
	 * @throws NoSuchAlgorithmException 
	 * @throws NoSuchProviderException 
	 */
	public void addCerts(X509Certificate cert) throws CertificateEncodingException, NoSuchAlgorithmException, NoSuchProviderException{
		addCerts(cert, false);
	}

	/**
	 * <code>certs</code> 배열에 인증서의 다이제스트 값 추가
	 * @param cert X.509인증서
	 * @param isIssuerSerial 발생자와 일련번호를 지정
	 * @throws CertificateEncodingException 인증서 변환오류
	 * @throws NoSuchAlgorithmException 
	 * @throws NoSuchProviderException 
	 */
	public void addCerts(X509Certificate cert, boolean isIssuerSerial) throws CertificateEncodingException, NoSuchAlgorithmException, NoSuchProviderException{
		// certHash is always SHA-1 over the whole DER-encoded certificate, through the JeTS
		// provider, whatever the signature algorithm is.
		byte[] digest = MessageDigest.getInstance(AlgorithmID.sha1.getName(), "JeTS").digest(cert.getEncoded());
		IssuerSerial issuerSerial;
		// IssuerSerial is built only on request. Its decode and IO errors are reported as
		// CertificateEncodingException.
		if(isIssuerSerial){
			issuerSerial = new IssuerSerial();
			try{
				issuerSerial.setIssuer(cert);
			}catch(DecodeFailedException e2){
				throw new CertificateEncodingException(e2.getMessage());
			}catch(DecodeNotSupportedException e3){
				throw new CertificateEncodingException(e3.getMessage());
			}catch(IOException e4){
				throw new CertificateEncodingException(e4.getMessage());
			}
			this.addCerts(digest, issuerSerial);
		}else{
			this.addCerts(digest);
		}
	}

	/**
	 * 인증서의 다이제스트값으로 ASN.1 데이터 생성
	 * @param cert X.509인증서
	 * @return ASN.1 
	 * @throws NoSuchAlgorithmException 
	 * @throws NoSuchProviderException 
	 * @throws CertificateEncodingException 
	 */
	public ASN1 makeSigningCertificate(X509Certificate cert) throws NoSuchProviderException, NoSuchAlgorithmException, CertificateEncodingException{
		this.addCerts(cert);

		return this.toASN1();
	}

	/**
	 * <code>SigningCertificate</code> 객체로 부터 ASN1 데이터를 생성
	 * @return ASN1형태의 SigningCertificate
	 */
	@Override
	public ASN1 toASN1(){
		SEQUENCE signingCert = new SEQUENCE();
		SEQUENCE certSeq = new SEQUENCE();
		// Certs are written in insertion order; policies are written only when at least one was
		// added.
		for(int i = 0; i < certs.size(); i++)
			certSeq.addComponent(((ESSCertID)this.certs.get(i)).toASN1());
		
		signingCert.addComponent(certSeq);

		if(this.policies != null){
			SEQUENCE policiesSeq = new SEQUENCE();
			for(int i = 0; i < policies.size(); i++)
				policiesSeq.addComponent(((PolicyInfo)policies.get(i)).toASN1());
			signingCert.addComponent(policiesSeq);
		}
		return signingCert;
	}

	/**
	 * ASN1 데이터를 객체로 파싱한다.
	 * @param asn <code>SigningCertificate</code>의 ASN1형태
	 * @throws ASN1Exception ASN1 파싱오류
	 */
	@Override
	public void decode(ASN1 asn) throws ASN1Exception{
		// Peeks at the first element inside component 0. If it is a SEQUENCE, component 0 is read
		// as a list of ESSCertID. If it is an OCTET STRING, component 0 is itself taken as a
		// single ESSCertID. Any other type adds nothing.
		ASN1 certList = asn.getComponentAt(0).getComponentAt(0);
		SEQUENCE seq;
		// Decoding appends to lists already present rather than replacing them.
		if(this.certs == null){
			this.certs = new ArrayList();
		}
		if(certList.instanceOf(ASN1Type.Sequence)){
			seq = (SEQUENCE)asn.getComponentAt(0);
			for(int i = 0; i < seq.countComponents(); i++){
				certs.add(new ESSCertID(seq.getComponentAt(i)));
			}
		}else if(certList.instanceOf(ASN1Type.OctetString)){
			certs.add(new ESSCertID(asn.getComponentAt(0)));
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
	 * @return ArrayList ESSCertID 값 array list
	 */
	public ArrayList getCerts(){
		return this.certs;
	}

	/**
	 * Policy 값을 반환한다.
	 * @return ArrayList PolicyInfo값 array list
	 */
	public ArrayList getPolicies(){
		return this.policies;
	}

	/**
	 * 객체를 비교한다.
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj){
		// Equality compares the certs lists only; policies are ignored.
		if(!(obj instanceof SigningCertificate))
			return false;

		boolean result = true;
		result &= this.certs.equals(((SigningCertificate)obj).certs);

		return result;
	}
}
