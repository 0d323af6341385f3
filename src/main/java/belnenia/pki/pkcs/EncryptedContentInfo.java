/*
 * Keeps encrypted content fully in memory on top of the streaming base class. Decoding parses
 * through the base class and drains its input into encryptedContent; setupCipher then runs the
 * cipher over whole arrays: the three-argument overload over plainContent, the two-argument one
 * over encryptedContent. toASN1 emits the content type, the algorithm and the ciphertext as an
 * octet string tagged [0]. The decoded flag decides which array getContent prefers.
 */
package belnenia.pki.pkcs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.util.In2OutStream;

public class EncryptedContentInfo extends EncryptedContentInfoStream {

	/**
	 * Filled either from decoded input or by encrypting plainContent; toASN1 requires it to be
	 * non-null.
	 */
	private byte[] encryptedContent;

	/**
	 * True once any decode ran; getContent then prefers plaintext over ciphertext.
	 */
	private boolean decoded = false;

	private byte[] plainContent;

	protected EncryptedContentInfo() {
	}

	/**
	 * The content is only stored here; it is encrypted when setupCipher is called with an
	 * algorithm.
	 */
	public EncryptedContentInfo(ObjectID ct, byte[] plainContent) {
		this();
		this.plainContent = plainContent;
		this.contentType = ct;
		this.mode = Cipher.ENCRYPT_MODE;
		decoded = false;
	}

	public EncryptedContentInfo(ObjectID ct, AlgorithmID cea) {
		this();
		this.contentType = ct;
		this.encAlgorithm = cea;
		decoded = false;
	}

	public EncryptedContentInfo(ASN1 asn) throws PKCSException {
		this();
		this.decode(asn);
		decoded = true;
	}

	public EncryptedContentInfo(InputStream is) throws IOException,
			PKCSException {
		try {
			ASN1Info ai = new ASN1Info(is);
			decode(ai.toASN1());
		} catch (ASN1Exception e) {
			throw new PKCSException(e.getMessage());
		}
	}

	/**
	 * Re-encodes the parsed tree to DER so both entry points go through the single stream parser.
	 */
	public void decode(ASN1 asn) throws PKCSException {
		decoded = true;
		try {
			decode(new ByteArrayInputStream(DERCoder.encode(asn)));
		} catch (IOException e) {
			throw new PKCSException(e.getMessage());
		}
	}

	/**
	 * If the base class exposes no input stream, encryptedContent stays null and hasContent
	 * depends on plainContent alone.
	 */
	@Override
	protected void decode(InputStream is) throws IOException, PKCSException {
		decoded = true;
		super.decode(is);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		if (super.input != null) {
			new In2OutStream(super.input, baos).copy();
			this.encryptedContent = baos.toByteArray();
		}
	}

	@Override
	public void setupCipher(AlgorithmID cea, Key key,
			AlgorithmParameterSpec paramSpec) throws NoSuchAlgorithmException,
			InvalidKeyException, InvalidAlgorithmParameterException {
		super.setupCipher(cea, key, paramSpec);

		// With no cipher, or no plaintext yet, nothing is encrypted; padding and block-size errors
		// are reported as InvalidAlgorithmParameterException.
		if (cipher != null) {
			if (plainContent != null) {
				try {
					encryptedContent = cipher.doFinal(plainContent);
				} catch (BadPaddingException e) {
					throw new InvalidAlgorithmParameterException(
							"내용 부호화 과정에서 패딩 오류 발생: " + e.getMessage());
				} catch (IllegalBlockSizeException e) {
					throw new InvalidAlgorithmParameterException(
							"내용 부호화에 부적합한 블럭 크기: " + e.getMessage());
				}
			}
		}
	}

	@Override
	public void setupCipher(Key key, AlgorithmParameterSpec paramSpec)
			throws NoSuchAlgorithmException, InvalidKeyException,
			InvalidAlgorithmParameterException {
		super.setupCipher(key, paramSpec);
		// Decrypts the whole buffer in one doFinal call, replacing any earlier plainContent.
		if (encryptedContent != null) {
			try {
				plainContent = cipher.doFinal(encryptedContent);
			} catch (BadPaddingException e) {
				throw new InvalidAlgorithmParameterException("패딩 오류: "
						+ e.getMessage());
			} catch (IllegalBlockSizeException e) {
				throw new InvalidAlgorithmParameterException("부적합한 블럭 크기: "
						+ e.getMessage());
			}
		}
	}

	@Override
	public ASN1 toASN1() throws PKCSException {
		SEQUENCE sq = new SEQUENCE();
		sq.addComponent(contentType);
		sq.addComponent(encAlgorithm.toASN1());

		// With a positive blockSize the octet string is built from a stream split by blockSize;
		// otherwise a single octet string holds all bytes.
		OctetString ec = (blockSize > 0) ? new OctetString(new ByteArrayInputStream(
				encryptedContent), blockSize) : new OctetString(encryptedContent);
		sq.addComponent(new ConSpec(0, ec, true));

		return sq;
	}

	/**
	 * A decoded, decrypted instance returns the plaintext and an encrypting instance returns the
	 * ciphertext; each case falls back to the other array when the preferred one is null, and
	 * returns null when both are.
	 */
	public byte[] getContent() {
		return !decoded ? (encryptedContent != null) ? encryptedContent :
			plainContent : (plainContent != null) ? plainContent :
			encryptedContent;
	}

	/**
	 * Only the plaintext changes; encryptedContent keeps its old value until a setupCipher call
	 * overwrites it.
	 */
	public void setContent(byte[] content) {
		plainContent = content;
	}

	@Override
	public InputStream getInputStream() {
		return new ByteArrayInputStream(getContent());
	}

	@Override
	public boolean hasContent() {
		return (plainContent != null || encryptedContent != null);
	}

	/**
	 * DER-encodes toASN1 into memory and reports IO errors as PKCSException.
	 */
	public byte[] getEncoded() throws PKCSException {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DERCoder.encodeTo(toASN1(), baos);
			return baos.toByteArray();
		} catch (IOException e) {
			throw new PKCSException(e.getMessage());
		}
	}
}
