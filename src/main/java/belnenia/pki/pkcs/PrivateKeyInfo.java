/*
 * Turns a PKCS#8 PrivateKeyInfo into a key object after checking that the algorithm identifier in
 * component 1 is rsaEncryption.
 */
package belnenia.pki.pkcs;

import java.security.InvalidKeyException;
import java.security.PrivateKey;

import belnenia.crypto.provider.rsa.RSAPrivateKey;
import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.DERCoder;

/**
 * PKCS#8 PrivateKeyInfo { version, privateKeyAlgorithm, privateKey [, [0] attributes] } 를 개인키 객체로
 * 바꾼다. 지원하는 알고리즘은 RSA 이며, 속성(난수 등)은 키 객체가 보관한다.
 */
public class PrivateKeyInfo {

	public static PrivateKey getPrivateKey(byte[] encoded) throws ASN1Exception {
		return getPrivateKey(new ASN1Info(encoded).toASN1());
	}

	public static PrivateKey getPrivateKey(ASN1 asn) throws ASN1Exception {
		AlgorithmID aid = new AlgorithmID(asn.getComponentAt(1));
		if (!aid.equals(AlgorithmID.rsaEncryption))
			throw new ASN1Exception("지원하지 않는 개인키 알고리즘입니다: " + aid.getOID());
		try {
			// The whole structure is re-encoded and parsed by RSAPrivateKey, so attributes such as
			// the random value reach the key. Its InvalidKeyException is rethrown as
			// ASN1Exception.
			return new RSAPrivateKey(DERCoder.encode(asn));
		} catch (InvalidKeyException e) {
			throw new ASN1Exception(e.getMessage());
		}
	}
}
