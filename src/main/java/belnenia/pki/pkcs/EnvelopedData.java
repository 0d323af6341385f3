/*
 * Builds and parses a PKCS#7 enveloped-data message: recipient infos that each carry the
 * content-encryption key, plus the encrypted content. For sending, a constructor generates the
 * secret key through the content info's setupCipher, and toASN1 encrypts that key for every
 * recipient before wrapping everything in a ContentInfo with the enveloped-data OID. For
 * receiving, decode accepts the message with or without that wrapper, and setupCipher recovers the
 * key from one recipient's info with a private key before the content is read. ver, riv and skey
 * are inherited fields.
 */
package belnenia.pki.pkcs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.util.Enumeration;

import javax.crypto.SecretKey;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.DERInputStream;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.asn1.SET;
import belnenia.pki.pkix.RecipientInfo;
import belnenia.pki.util.JetsUtil;

public class EnvelopedData extends EnvelopedDataStream implements Content {
	private EncryptedContentInfo contentInfo;

	protected EnvelopedData() {
		super();
	}

	/**
	 * Wraps content as plain data and generates a fresh content key kept in skey; toASN1 refuses
	 * to encode while riv is still null.
	 */
	public EnvelopedData(byte[] content, AlgorithmID ai)
			throws NoSuchAlgorithmException {
		contentInfo = new EncryptedContentInfo(ObjectID.pkcs7_data, content);
		skey = contentInfo.setupCipher(ai);
	}

	public EnvelopedData(byte[] content, AlgorithmID ai, ObjectID type)
			throws NoSuchAlgorithmException {
		contentInfo = new EncryptedContentInfo(type, content);
		skey = contentInfo.setupCipher(ai);
	}

	/**
	 * No key is generated here, so this constructor does not set skey and toASN1 does not
	 * re-encrypt a key for the recipients.
	 */
	public EnvelopedData(RecipientInfo[] infos, EncryptedContentInfo contentInfo) {
		riv = JetsUtil.getVector(infos);
		this.contentInfo = contentInfo;
	}

	public EnvelopedData(byte[] encoded) throws PKCSException {
		ASN1 asn;

		try {
			asn = new ASN1Info(encoded).toASN1();
		} catch (ASN1Exception e) {
			throw new PKCSException(e.getMessage());
		}

		decode(asn);
	}

	public EnvelopedData(ASN1 asn) throws PKCSException {
		decode(asn);
	}

	public EnvelopedData(InputStream input) throws PKCSException, IOException {
		try {
			decode(new ASN1Info(input).toASN1());
		} catch (ASN1Exception e) {
			throw new PKCSException(e.getMessage());
		}
	}

	public void decode(ASN1 asn) throws PKCSException {
		try {
			decode(new ByteArrayInputStream(DERCoder.encode(asn)));
		} catch (IOException e) {
			throw new PKCSException(e.getMessage());
		}
	}

	public void decode(InputStream input) throws IOException, PKCSException {
		DERInputStream der;

		if (!(input instanceof DERInputStream)) {
			input = new DERInputStream(input);
		}

		der = ((DERInputStream) input).readSequence();

		// the data may be wrapped in a ContentInfo (OID + [0] content)
		int nextTag = der.nextTag();
		// Tag 6 (OBJECT IDENTIFIER) means a ContentInfo wrapper, so the OID and tagged element are
		// skipped and the inner SEQUENCE is read; tag 2 (INTEGER) means the bare structure
		// starting with its version.
		switch (nextTag) {
		case 6:
			der.readOid();
			der.readConSpec();
			der = ((DERInputStream) input).readSequence();
			break;
		case 2:
			break;
		default:
			throw new PKCSException("태그번호:" + nextTag
					+ "정상적인 PKCS#7 데이타가 아닙니다.!");
		}

		ver = der.readInteger().intValue();
		try {
			// The next element is decoded as a collection of RecipientInfo; the class is loaded by
			// name once and cached in ivClass.
			riv = JetsUtil.getVector((RecipientInfo[]) SEQUENCE.parse(DERCoder.decode(der),
					(ivClass != null) ? ivClass : (ivClass = getCls("belnenia.pki.pkix.RecipientInfo"))));
		} catch (ASN1Exception e) {
			throw new PKCSException("수신자 정보 파싱 오류 발생!");
		}

		contentInfo = new EncryptedContentInfo();
		contentInfo.decode(der);
	}

	public void setupCipher(PrivateKey key, int index)
			throws PKCSException, NoSuchAlgorithmException, InvalidKeyException {
		// index selects the recipient whose info matches the private key; an out-of-range index
		// throws from elementAt.
		RecipientInfo rInfo = (RecipientInfo) riv.elementAt(index);
		// The recipient info unwraps the secret key for the content's encryption algorithm, and
		// the content info is then initialised with it.
		SecretKey skey = rInfo.decryptKey(key, contentInfo.getEncAlgorithm());
		contentInfo.setupCipher(skey);
	}

	public void setupCipher(Key skey) throws PKCSException,
			NoSuchAlgorithmException, InvalidKeyException {
		contentInfo.setupCipher(skey);
	}

	public InputStream getInputStream() {
		return contentInfo.getInputStream();
	}

	public byte[] getContent() {
		return contentInfo.getContent();
	}

	public Object getEncContentInfo() {
		return contentInfo;
	}

	protected ASN1 toASN1(int blockSize) throws PKCSException {
		if (riv == null) {
			throw new PKCSException("수신자가 명시되지 않았습니다.");
		} else if (skey != null) {
			Enumeration enum_ = riv.elements();
			while (enum_.hasMoreElements()) {
				((RecipientInfo) enum_.nextElement()).encryptKey(skey);
			}
		}

		contentInfo.setBlockSize(blockSize);

		SEQUENCE esq = new SEQUENCE();
		SEQUENCE ct;

		try {
			esq.addComponent(new INTEGER(ver));
			esq.addComponent(new SET(riv));
			esq.addComponent(contentInfo.toASN1());
		} catch (ASN1Exception e) {
			throw new PKCSException(e.toString());
		}

		// The result is a ContentInfo: the enveloped-data OID followed by the structure under
		// context tag 0, the form decode accepts through its tag 6 branch.
		ct = new SEQUENCE();

		ConSpec ecs = new ConSpec(0, esq);

		ct.addComponent(ObjectID.pkcs7_envelopedData);
		ct.addComponent(ecs);
		return ct;
	}

	public byte[] getEncoded() throws PKCSException {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DERCoder.encodeTo(toASN1(), bos);
			return bos.toByteArray();
		} catch (IOException e) {
			throw new PKCSException(e.getMessage());
		}
	}

	/**
	 * Returns the encoded secret key of this object.
	 */
	public byte[] getSecretKey() {
		// skey is set only by the two content constructors here; decoding does not assign it in
		// this class.
		return skey.getEncoded();
	}

	public String toString(boolean detail) {
		StringBuffer buf = new StringBuffer();
		buf.append("버전: " + ver + '\n');
		if (detail) {
			// In detail mode each recipient is printed in full, numbered from 1; otherwise only
			// the recipient count is shown.
			for (int i = 0; i < riv.size(); i++) {
				buf.append("\n수신자 정보 " + (i + 1) + ": {\n");
				buf.append(((RecipientInfo) riv.elementAt(i)).toString());
				buf.append("\n}");
			}
		} else {
			buf.append("수신자 정보: " + riv.size() + '\n');
		}
		buf.append("\n암호화 내용 정보: {\n");
		buf.append(contentInfo.toString() + "}");
		return buf.toString();
	}

	public AlgorithmID getEncAlgorithm() {
		return contentInfo.getEncAlgorithm();
	}

	private static Class ivClass;

	/**
	 * A missing class becomes NoClassDefFoundError, an unchecked error, so decode's signature need
	 * not declare it.
	 */
	private static Class getCls(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
