/*
 * Adds byte-array, tree, stream and plaintext constructors to SignedAndEnvelopedDataStream.
 */
package belnenia.pki.pkcs;

import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.ObjectID;

/**
 * SignedAndEnvelopedData 객체. 내용은 내부의 byte[]에 보관한다.
 */
public class SignedAndEnvelopedData extends SignedAndEnvelopedDataStream implements Content {

	protected SignedAndEnvelopedData() {
	}

	/**
	 * DER 부호화된 SignedAndEnvelopedData(또는 그것을 담은 ContentInfo)로부터 생성한다.
	 */
	public SignedAndEnvelopedData(byte[] encoded) throws PKCSException {
		try {
			decode(DERCoder.decode(encoded));
		} catch (ASN1Exception e) {
			throw new PKCSException(e.getMessage());
		}
	}

	/**
	 * 내용을 새 내용 암호화 키로 ai 알고리즘으로 암호화해 둔다.
	 */
	public SignedAndEnvelopedData(byte[] content, AlgorithmID ai) throws NoSuchAlgorithmException {
		this.content = content;
		eci = new EncryptedContentInfo(ObjectID.pkcs7_data, content);
		// The key returned by setupCipher is kept in skey. The content is wrapped as pkcs7-data
		// before the cipher is set up.
		skey = eci.setupCipher(ai);
	}

	public SignedAndEnvelopedData(ASN1 asn) throws PKCSException {
		decode(asn);
	}

	public SignedAndEnvelopedData(InputStream in) throws IOException, PKCSException {
		decode(in);
	}

	/**
	 * Both the byte-array and the ASN1 constructors decode through this method.
	 */
	public void decode(ASN1 asn) throws PKCSException {
		decodeSignedData(asn);
	}
}
