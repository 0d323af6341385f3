/*
 * Reads and writes a PKCS#7 encrypted-data structure as a version INTEGER followed by streamed
 * encrypted content info. Decoding reads the outer sequence and version, then hands the same DER
 * stream to EncryptedContentInfoStream; encoding builds the ASN.1 tree and DER-writes it,
 * optionally with a chunk size for the content.
 */
package belnenia.pki.pkcs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.DERInputStream;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;

public class EncryptedDataStream implements ContentStream {
	/**
	 * Package-private so EncryptedData can set and encode it directly.
	 */
	int version;
	private EncryptedContentInfoStream contentInfo;

	protected EncryptedDataStream() {
	}

	public EncryptedDataStream(EncryptedContentInfoStream info) {
		contentInfo = info;
	}

	public EncryptedDataStream(InputStream input) throws IOException,
			PKCSException {
		decode(input);
	}

	public void decode(InputStream input) throws IOException, PKCSException {
		DERInputStream der;

		if (!(input instanceof DERInputStream)) {
			input = new DERInputStream(input);
		}

		der = ((DERInputStream) input).readSequence();

		version = der.readInteger().intValue();
		// Reads the nested content-info sequence from the same stream, which is now positioned
		// after the version.
		contentInfo = new EncryptedContentInfoStream(der);
	}

	public ObjectID getType() {
		return ObjectID.pkcs7_encryptedData;
	}

	public int getVersion() {
		return version;
	}

	public ASN1 toASN1() throws PKCSException {
		// -1 leaves the content info's block size unchanged.
		return toASN1(-1);
	}

	protected ASN1 toASN1(int size) throws PKCSException {
		if (size > 0) {
			contentInfo.setBlockSize(size);
		}

		SEQUENCE esq = new SEQUENCE(true);

		esq.addComponent(new INTEGER(version));
		esq.addComponent(contentInfo.toASN1());
		return esq;
	}

	public void writeTo(OutputStream output) throws IOException {
		try {
			// PKCSException from building the tree is rethrown as IOException carrying its text,
			// matching the stream-style signature.
			DERCoder.encodeTo(toASN1(), output);
		} catch (PKCSException e) {
			IOException e2 = new IOException(e.toString());
			throw e2;
		}
	}

	/**
	 * A positive blockSize is handed to the content info before encoding; other values keep its
	 * current setting.
	 */
	public void writeTo(OutputStream output, int blockSize) throws IOException {
		try {
			DERCoder.encodeTo(toASN1(blockSize), output);
		} catch (PKCSException e) {
			IOException e2 = new IOException(e.toString());
			throw e2;
		}
	}

	public Object getEncContentInfo() {
		return contentInfo;
	}

	public String toString() {
		return toString(false);
	}

	public String toString(boolean details) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("버전: " + version + '\n');
		buffer.append("암호화 내용 정보:\n");
		buffer.append(contentInfo.toString());
		return buffer.toString();
	}
}
