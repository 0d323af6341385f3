/*
 * Extends SignedData handling with a list of recipients and an encrypted body, following the
 * PKCS#7 SignedAndEnvelopedData layout. Decoding reads the version, the RecipientInfos, the digest
 * algorithms and the EncryptedContentInfo, then hands the optional certificates and crls and the
 * SignerInfos to the inherited decodeTail. The content stays null until setupCipher unwraps the
 * content key for one recipient and decrypts the body. Encoding wraps that key again for every
 * recipient and reuses encodeTail. Verification runs through the inherited verify, but the
 * override of recoverDigest first decrypts each signature value with the content key.
 */
package belnenia.pki.pkcs;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.asn1.SET;
import belnenia.pki.pkix.RecipientInfo;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.util.JetsUtil;

/**
 * PKCS#7 SignedAndEnvelopedData.
 * <pre>
 * SignedAndEnvelopedData ::= SEQUENCE {
 *     version              Version,
 *     recipientInfos       SET OF RecipientInfo,
 *     digestAlgorithms     SET OF DigestAlgorithmIdentifier,
 *     encryptedContentInfo EncryptedContentInfo,
 *     certificates         [0] IMPLICIT SET OF Certificate OPTIONAL,
 *     crls                 [1] IMPLICIT SET OF CertificateRevocationList OPTIONAL,
 *     signerInfos          SET OF SignerInfo }
 * </pre>
 * The signature values are encrypted again with the content key (SignerInfo does it while
 * encoding), so verify needs setupCipher first.
 */
public class SignedAndEnvelopedDataStream extends SignedDataStream {
	/**
	 * Encrypted body and its content-encryption algorithm; its content can be read only after its
	 * own setupCipher has run.
	 */
	EncryptedContentInfo eci;
	/**
	 * Content key, null until setupCipher; verify refuses to run while it is null, and toASN1
	 * wraps it for recipients only when it is a SecretKey.
	 */
	Key skey;
	/**
	 * RecipientInfo elements in encoded order; the index given to setupCipher selects from this
	 * list.
	 */
	Vector riv = new Vector();

	protected SignedAndEnvelopedDataStream() {
	}

	/**
	 * The tree may be the SignedAndEnvelopedData itself or a ContentInfo wrapping it.
	 */
	void decodeSignedData(ASN1 sd) throws PKCSException {
		try {
			// A leading ObjectID means a ContentInfo wrapper, and the [0] value inside it is the
			// structure itself.
			if (sd.getComponentAt(0) instanceof ObjectID)
				sd = (ASN1) ((ConSpec) sd.getComponentAt(1)).getValue();
			version = ((BigInteger) sd.getComponentAt(0).getValue()).intValue();
			// Here component 1 holds the recipients, so the digest algorithms move to index 2 and
			// the encrypted content to index 3, one place later than in SignedData.
			riv = JetsUtil.getVector(SEQUENCE.parse(sd.getComponentAt(1), RecipientInfo.class));
			digestAlgorithms = new DigestAlgorithms(this);
			ASN1 algs = sd.getComponentAt(2);
			for (int i = 0; i < algs.countComponents(); i++)
				digestAlgorithms.setAlgorithm(new AlgorithmID(algs.getComponentAt(i)));
			eci = new EncryptedContentInfo(sd.getComponentAt(3));
			contentType = eci.getType();
			// The body is still encrypted at this point, so no plaintext is kept until setupCipher
			// supplies it.
			content = null;
			// Certificates, crls and SignerInfos start at component 4, after the four fixed
			// fields.
			decodeTail(sd, 4);
		} catch (PKCSException e) {
			// Rethrown unchanged so that failures from decodeTail keep their own message instead
			// of being wrapped a second time.
			throw e;
		} catch (Exception e) {
			throw new PKCSException("SignedAndEnvelopedData 파싱 오류: " + e.toString());
		}
	}

	public ObjectID getType() {
		return ObjectID.pkcs7_signedAndEnvelopedData;
	}

	public void addRecipientInfo(RecipientInfo ri) {
		riv.addElement(ri);
	}

	public RecipientInfo[] getRecipientInfos() {
		RecipientInfo[] infos = new RecipientInfo[riv.size()];
		riv.copyInto(infos);
		return infos;
	}

	/**
	 * Recipient index unwraps the content key with key and decrypts the content.
	 */
	public void setupCipher(PrivateKey key, int index)
			throws PKCSException, InvalidKeyException, NoSuchAlgorithmException {
		// An index outside riv makes Vector.elementAt throw ArrayIndexOutOfBoundsException.
		SecretKey k = ((RecipientInfo) riv.elementAt(index)).decryptKey(key, eci.getEncAlgorithm());
		eci.setupCipher(k);
		// The key is kept for recoverDigest and so that toASN1 can wrap it again for each
		// recipient.
		skey = k;
		content = eci.getContent();
	}

	public ASN1 toASN1(boolean noContent) throws PKCSException {
		try {
			// Digests come from the decrypted content; if setupCipher never ran, content is null
			// and no digest is set before the SignerInfos are encoded.
			if (content != null) digestAlgorithms.setDigest(content);
			// The instanceof test sits in the loop condition, so with no key, or a key of another
			// type, no RecipientInfo is touched.
			for (int i = 0; skey instanceof SecretKey && i < riv.size(); i++)
				((RecipientInfo) riv.elementAt(i)).encryptKey((SecretKey) skey);
			SEQUENCE seq = new SEQUENCE();
			seq.addComponent(new INTEGER(version));
			seq.addComponent(new SET(riv));
			seq.addComponent(digestAlgorithmSet());
			seq.addComponent(eci.toASN1());
			encodeTail(seq);
			return seq;
		} catch (NoSuchAlgorithmException e) {
			throw new PKCSException(e.getMessage());
		} catch (ASN1Exception e) {
			throw new PKCSException(e.getMessage());
		}
	}

	byte[] recoverDigest(SignerInfo si, PublicKey key) throws Exception {
		AlgorithmID ea = eci.getEncAlgorithm();
		Cipher c = Cipher.getInstance(ea.getImplName(), "JeTS");
		c.init(Cipher.DECRYPT_MODE, skey, new IvParameterSpec((byte[]) ea.getParameter().getValue()));
		Cipher rsa = Cipher.getInstance("RSA/1/PKCS1Padding", "JeTS");
		rsa.init(Cipher.DECRYPT_MODE, key);
		// Order matters: the content-key layer is removed first, then RSA PKCS#1 decryption with
		// the signer's public key yields a DER DigestInfo, whose digest verify compares with the
		// one it computed.
		return new DigestInfo(DERCoder.decode(rsa.doFinal(c.doFinal(si.getEncryptedDigest())))).getDigest();
	}

	/**
	 * Verifies SignerInfo idx; setupCipher must have run.
	 */
	public X509Certificate verify(int idx, boolean check)
			throws PKCSException, SignatureException, CertificateException {
		// Checked here because recoverDigest needs skey; null is passed as data because the
		// content comes from setupCipher.
		if (skey == null) throw new PKCSException("내용 암호화 키가 설정되지 않았습니다.");
		return verify(idx, check, null);
	}
}
