package belnenia.crypto.provider.rsa;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.interfaces.RSAKey;
import java.security.spec.RSAPublicKeySpec;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.util.JetsErrorException;
import belnenia.pki.x509.X509PublicKeyInfo;

/*
 * RSA 공개키.
 * RSA 공개키는 N(modulus)과 공개 지수(public exponent)로 구성된다.
 * RSA 공개키는 다음 예제와 같이 생성하여 사용한다. 
 * 
 *  byte[] enc=...// 공개키의 인코딩
 *  RSAPublicKey rpk=new RSAPublicKey(enc)
 *  
 * 또는
 *  RSAPublicKey rpk=new RSAPublicKey(n, p);
 */
public class RSAPublicKey extends X509PublicKeyInfo
	implements Serializable, RSAKey, java.security.interfaces.RSAPublicKey {
	
	/**
	 * The number is fixed so that serialized keys stay readable by this class.
	 */
	private static final long serialVersionUID = 0x1L;
	// RSA 공개키의 ASN.1 구조에 대한 인스턴스
	private transient ASN1Info arpk;

	/**
	 * equals and hashCode compare only n and e. The ASN.1 form in arpk is not part of equality.
	 */
	private BigInteger n, e;

	/**
	 * RSA 공개키를 생성한다.
	 *
	 * @param n RSA modulus
	 * @param p RSA public exponent
	 */
	public RSAPublicKey(BigInteger n, BigInteger p) {
		// n and e must be set before setRsaParams, because it encodes them.
		this.n = n;
		this.e = p;
		setRsaParams();
	}
	
	/**
	 * RSA 공개키를 생성한다.
	 *
	 * @param k RSA 공개키의 인터페이스
	 */
	public RSAPublicKey(java.security.interfaces.RSAPublicKey k) {
		this(k.getModulus(), k.getPublicExponent());
	}
	
	/**
	 * RSA 공개키를 생성한다.
	 *
	 * @param spec RSA 공개키의 명세
	 */
	public RSAPublicKey(RSAPublicKeySpec spec) {
		this(spec.getModulus(), spec.getPublicExponent());
	}

	/**
	 * RSA 공개키를 생성한다.
	 *
	 * @param data 공개키의 인코딩
	 * @throws InvalidKeyException 올바르지 않은 키의 형식
	 */
	public RSAPublicKey(byte[] data) throws InvalidKeyException {
		super(data);
	}

	/**
	 * RSA 공개키를 생성한다.
	 *
	 * @param asn 공개키의 ASN.1 표현(<tt>SubjectPublicKeyInfo</tt>)
	 * @throws InvalidKeyException 올바르지 않은 키의 형식
	 */
	public RSAPublicKey(ASN1 asn) throws InvalidKeyException {
		super(asn);
	}

	/**
	 * RSA 공개키를 생성한다.
	 *
	 * @param is DER 인코딩된 RSA 공개키를 읽을 수 있는 입력 스트림
	 * @throws IOException I/O error occured
	 * @throws InvalidKeyException 올바르지 않은 키의 형식
	 */
	public RSAPublicKey(InputStream is) throws IOException, InvalidKeyException {
		super(is);
	}

	/**
	 * The data must be a SEQUENCE whose first INTEGER is the modulus and whose second is the
	 * exponent. A missing component, a wrong type or a parse error all become InvalidKeyException.
	 */
	protected void decode(byte[] data) throws InvalidKeyException {
		try {
			arpk = new ASN1Info(data);
			n = (BigInteger) arpk.getComponentAt(0).getValue();
			e = (BigInteger) arpk.getComponentAt(1).getValue();
		} catch (Exception x) {
			throw new InvalidKeyException("RSA 공개키가 아닙니다: " + x.toString());
		}
	}

	/**
	 * This returns only the inner SEQUENCE of n and e, not the SubjectPublicKeyInfo around it.
	 */
	public byte[] encode() {
		return arpk.toByteArray();
	}

	/**
	 * 주어진 데이터에 대해 공개키 연산을 수행한다.
	 *
	 * @param data 연산할 데이터
	 * @return 연산 결과, data<sup>e</sup> mod n
	 */
	public BigInteger crypt(BigInteger data) {
		// The input's range is not checked. For example, with n=33, e=3 and data=2 the result is
		// 8.
		return data.modPow(e, n);
	}

	/**
	 * RSA modulus
	 */
	public BigInteger getModulus() {
		return n;
	}

	/**
	 * RSA public exponent
	 */
	public BigInteger getPublicExponent() {
		return e;
	}

	/**
	 * 키 알고리즘명
	 *
	 * @return 알고리즘명(<tt>RSA</tt>)
	 */
	public String getAlgorithm() {
		return "RSA";
	}

	/**
	 * RSA 공개키의 지문을 반환한다.
	 *
	 * @return RSA 공개키의 지문(DER 인코딩된 <tt>RSAPublicKey</tt>에 대한 지문)
	 * @see belnenia.pki.asn1.ASN1Info#getFingerprint()
	 */
	public byte[] getFingerprint() {
		// The fingerprint covers only the n and e SEQUENCE, so keys with the same values give the
		// same fingerprint.
		return arpk.getFingerprint();
	}

	public int hashCode() {
		return e.hashCode() ^ n.hashCode();
	}

	/**
	 * 주어진 객체와의 동일성을 비교한다.
	 *
	 * @param o 비교할 객체
	 * @return 주어진 객체가 <tt>RSAPublicKey</tt> 타입이고,
	 * modulus와 public exponent가 동일한 경우 true를 반환한다.
	 */
	public boolean equals(Object o) {
		if (this == o) { return true; }
		// Keys of other RSAPublicKey classes never compare equal here, even when their values
		// match.
		if (!(o instanceof RSAPublicKey)) { return false; }
		RSAPublicKey rpk = (RSAPublicKey) o;
		return n.equals(rpk.n) && e.equals(rpk.e);
	}

	public String toString() {
		return new StringBuffer()
			.append("공개 지수(public exponent) [E]: " + e.toString(16) + "\n")
			.append("모듈러스(modulus) [N]: " + n.toString(16) + "\n")
			.toString();
	}

	private void setRsaParams() {
		try {
			// The order n then e must match the component indexes 0 and 1 that decode reads.
			SEQUENCE rpk = new SEQUENCE();
			rpk.addComponent(new INTEGER(n));
			rpk.addComponent(new INTEGER(e));
			arpk = new ASN1Info(rpk);
			// The shared constant is cloned so that changes to this key's alg cannot reach it.
			alg = (AlgorithmID) AlgorithmID.rsaEncryption.clone();
		} catch (ASN1Exception x) {
			// The ASN1Exception is wrapped as unchecked because these constructors declare no
			// checked exception.
			throw new JetsErrorException(x);
		}
		// This runs last, since it needs both arpk and alg to be set.
		createPublicKeyInfo();
	}
}
