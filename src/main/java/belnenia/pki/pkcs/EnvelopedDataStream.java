/*
 * Reads and builds a PKCS#7 EnvelopedData and leaves the encrypted content to
 * EncryptedContentInfoStream. decode reads version, recipient set and encrypted content info from
 * one DER sub-stream, in that order. toASN1 assembles the same three parts into a SEQUENCE.
 */
package belnenia.pki.pkcs;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.crypto.SecretKey;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.DERInputStream;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.asn1.SET;
import belnenia.pki.pkix.RecipientInfo;
import belnenia.pki.util.JetsUtil;

/**
 * PKCS#7 EnvelopedData 의 스트림 버젼.
 * <pre>
 * EnvelopedData ::= SEQUENCE {
 *     version              Version,
 *     recipientInfos       SET OF RecipientInfo,
 *     encryptedContentInfo EncryptedContentInfo }
 * </pre>
 * When skey is set, toASN1 encrypts it for every recipient.
 */
public class EnvelopedDataStream implements ContentStream {
	int ver;
	Vector riv;
	SecretKey skey;
	private EncryptedContentInfoStream eci;

	protected EnvelopedDataStream() {
	}

	public void decode(InputStream input) throws IOException, PKCSException {
		DERInputStream der = (input instanceof DERInputStream ? (DERInputStream) input
				: new DERInputStream(input)).readSequence();
		ver = der.readInteger().intValue();
		try {
			// The whole recipient SET is read as one element, which leaves der positioned at the
			// encrypted content info.
			riv = JetsUtil.getVector(SEQUENCE.parse(DERCoder.decode(der), RecipientInfo.class));
		} catch (ASN1Exception e) {
			throw new PKCSException("수신자 정보 파싱 오류 발생!");
		}
		eci = new EncryptedContentInfoStream(der);
	}

	public ObjectID getType() {
		return ObjectID.pkcs7_envelopedData;
	}

	public int getVersion() {
		return ver;
	}

	public void setRecipientInfos(RecipientInfo[] infos) {
		riv = JetsUtil.getVector(infos);
	}

	public RecipientInfo[] getRecipientInfos() {
		// Returns a new array, which is empty rather than null when no recipients are set.
		RecipientInfo[] infos = new RecipientInfo[riv == null ? 0 : riv.size()];
		if (riv != null) riv.copyInto(infos);
		return infos;
	}

	public ASN1 toASN1() throws PKCSException {
		return toASN1(-1);
	}

	protected ASN1 toASN1(int blockSize) throws PKCSException {
		if (riv == null) throw new PKCSException("수신자가 명시되지 않았습니다.");
		// This runs before the SET is built, so each RecipientInfo already holds its encrypted key
		// when it is encoded.
		for (int i = 0; skey != null && i < riv.size(); i++)
			((RecipientInfo) riv.elementAt(i)).encryptKey(skey);
		// The public toASN1() passes -1 as blockSize.
		eci.setBlockSize(blockSize);
		SEQUENCE seq = new SEQUENCE();
		try {
			seq.addComponent(new INTEGER(ver));
			seq.addComponent(new SET(riv));
		} catch (ASN1Exception e) {
			throw new PKCSException(e.toString());
		}
		seq.addComponent(eci.toASN1());
		return seq;
	}

	public String toString() {
		return toString(false);
	}

	public String toString(boolean detail) {
		return "버전: " + ver + "\n수신자 정보: " + (riv == null ? 0 : riv.size()) + "\n" + eci;
	}
}
