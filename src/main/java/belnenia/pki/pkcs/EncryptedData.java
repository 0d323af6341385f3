/*
 * Holds a PKCS#7 encrypted-data structure, a version INTEGER followed by encrypted content info,
 * using the buffered EncryptedContentInfo in place of the superclass's stream-based content.
 * Byte-array and ASN1 input are re-encoded to DER and parsed through the stream decoder, and the
 * inherited toASN1() and toString() reach the overrides here.
 */
package belnenia.pki.pkcs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.DERInputStream;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.SEQUENCE;

public class EncryptedData extends EncryptedDataStream implements Content {
	/**
	 * Separate from the superclass's private content info, which stays unset for instances of this
	 * class.
	 */
	private EncryptedContentInfo contentInfo;

	protected EncryptedData() {
	}

	public EncryptedData(EncryptedContentInfo info) {
		this();
		contentInfo = info;
	}

	public EncryptedData(byte[] encoded) throws PKCSException, ASN1Exception {
		decode(new ASN1Info(encoded).toASN1());
	}

	public EncryptedData(ASN1 asn) throws PKCSException {
		decode(asn);
	}

	public EncryptedData(InputStream input) throws IOException, PKCSException {
		try {
			decode(new ASN1Info(input).toASN1());
		} catch (ASN1Exception e) {
			throw new PKCSException(e.getMessage());
		}
	}

	public void decode(ASN1 encASN) throws PKCSException {
		try {
			// Re-encodes the ASN1 object to DER bytes so one stream parser handles every input
			// form.
			decode(new ByteArrayInputStream(DERCoder.encode(encASN)));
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

		// The version goes into the package-private field inherited from EncryptedDataStream.
		version = der.readInteger().intValue();
		contentInfo = new EncryptedContentInfo();
		contentInfo.decode(der);
	}

	protected ASN1 toASN1(int size) throws PKCSException {
		// Only a positive size sets the block size; toASN1() passes -1 and so leaves the content
		// info's current setting.
		if (size > 0) {
			contentInfo.setBlockSize(size);
		}

		SEQUENCE esq = new SEQUENCE();

		esq.addComponent(new INTEGER(version));
		esq.addComponent(contentInfo.toASN1());
		return esq;
	}

	public Object getEncContentInfo() {
		return contentInfo;
	}

	/**
	 * toASN1() dispatches to the override above, so the bytes come from the buffered content info.
	 */
	public byte[] getEncoded() throws PKCSException {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DERCoder.encodeTo(toASN1(), bos);
			return bos.toByteArray();
		} catch (IOException e) {
			throw new PKCSException(e.getMessage());
		}
	}

	public String toString(boolean verbose) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("버전: " + version + '\n');
		buffer.append("암호화된 내용 정보:\n");
		buffer.append(contentInfo.toString());
		return buffer.toString();
	}
}
