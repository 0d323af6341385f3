package belnenia.crypto.provider.rsa;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

import javax.crypto.Cipher;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;

/*
 * RSASignature는 RSA signature 서비스 클래스를 제공한다.
 *
 */
public abstract class RSASignature extends Signature {
	
	/*
	 * RSA(PKCS1) 서명 클래스
	 * 생성자에서 결정된 알고리즘으로 메시지 다이제스트를 생성한뒤
	 * ASN1Info이에 대해 ASN.1 DER 방식으로 인코딩하고,
	 * RSA Private Key 로 암호화하여 실제 서명값을 생성한다.
	 */
	protected MessageDigest hash;
	/**
	 * Both keys are rebuilt from getEncoded(), so the caller's key object is never kept.
	 */
	private RSAPublicKey rpk;
	private RSAPrivateKey rsk;
	private byte[] buf = null;
	private AlgorithmID aid;

	private RSASignature() { super("RSA Signature"); }
	protected RSASignature(AlgorithmID aid) {
		super(aid.getName() + "/RSA");
		this.aid = aid;
	}

	/*
	 * 서명에 사용되는 private key 값을 결정한다.
	 *
	 * @param key RSA private key
	 */
	protected void engineInitSign(PrivateKey key)
		throws InvalidKeyException {
		rsk = new RSAPrivateKey(key.getEncoded());
	}

	/*
	 * 서명 검증에 사용되는 public key 값을 결정한다.
	 *
	 * @param key RSA public key
	 */
	protected void engineInitVerify(PublicKey key)
		throws InvalidKeyException {
		rpk = new RSAPublicKey(key.getEncoded());
	}

	protected void engineUpdate(byte b)
		throws SignatureException {
		engineUpdate(new byte[] { b }, 0, 1);
	}

	protected void engineUpdate(byte[] b, int of, int len)
		throws SignatureException {
		if (hash == null) {				// raw data로 서명하는 경우 dgst를 affix
			byte[] nb = new byte[(buf == null ? 0 : buf.length) + len];
			if (buf != null) System.arraycopy(buf, 0, nb, 0, buf.length);
			System.arraycopy(b, of, nb, nb.length - len, len);
			buf = nb;
		} else {
			hash.update(b, of, len);
		}
	}

	protected byte[] engineSign() throws SignatureException  {
		/*
		 * [1] 메시지 다이제스트 생성
		 */
		byte[] dgst = (hash == null) ? buf : hash.digest();
		buf = null;
		
		/*
		 * [2] ASN.1 인코딩 및 RSA 서명(crypt) 수행
		 */
		SEQUENCE diSeq = new SEQUENCE();
		// This builds the DigestInfo SEQUENCE, with the algorithm identifier first and the digest
		// second, as PKCS #1 v1.5 requires.
		diSeq.addComponent(aid.toASN1());
		diSeq.addComponent(new OctetString(dgst));
		try {
			// If the JeTS provider is not registered, this fails and the failure is reported as
			// SignatureException.
			Cipher rsa = Cipher.getInstance("RSA/1/PKCS1Padding", "JeTS");
			rsa.init(Cipher.ENCRYPT_MODE, rsk);
			return rsa.doFinal(new ASN1Info(diSeq).toByteArray());
		} catch (Exception x) {
			throw new SignatureException("암호화 오류: " + x.toString());
		}
	}

	protected boolean engineVerify(byte[] sigBytes) throws SignatureException {
		/*
		 * [1] 서명값에 대한 복호화 수행
		 */
		byte[] dgst = (hash == null) ? buf : hash.digest();
		buf = null;
		byte[] digest;
		try {
			Cipher rsa = Cipher.getInstance("RSA/1/PKCS1Padding", "JeTS");
			rsa.init(Cipher.DECRYPT_MODE, rpk);
			digest = rsa.doFinal(sigBytes);
		} catch (Exception x) {
			throw new SignatureException("서명 검증 오류: " + x.toString());
		}
		
		/*
		 * [2] 기대하는 DigestInfo의 ASN.1 인코딩 생성 및 복호화 결과값과 비교
		 */
		byte[] expected;
		try {
			SEQUENCE diSeq = new SEQUENCE();
			diSeq.addComponent(aid.toASN1());
			// This must be built exactly as in engineSign. Any difference in the encoding makes
			// verification return false.
			diSeq.addComponent(new OctetString(dgst));
			expected = new ASN1Info(diSeq).toByteArray();
		} catch (Exception x) {
			throw new SignatureException(x.toString());
		}
		// The whole arrays are compared. A length mismatch gives false.
		return MessageDigest.isEqual(expected, digest);
	}

	protected void engineSetParameter(String param, Object value) 
		throws InvalidParameterException {
		// No parameters are supported.
		throw new InvalidParameterException("부적당한 매개변수입니다.");
	}

	protected Object engineGetParameter(String param)
		throws InvalidParameterException {
		throw new InvalidParameterException("부적당한 매개변수입니다.");
	}
}
