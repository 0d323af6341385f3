/*
 * Builds and parses the encrypted-content structure of a PKCS#7 message: a SEQUENCE of
 * content-type OID, content-encryption AlgorithmID and an optional tagged octet string holding the
 * ciphertext. An instance is either prepared for encryption from a plaintext stream or decoded
 * from DER for decryption, and the mode field records which. A setupCipher overload must run
 * before toASN1, writeTo or getInputStream, because those wrap the held stream in a
 * CipherInputStream over the shared cipher. The IV travels between the AlgorithmID parameter and
 * the cipher as an OctetString.
 */
package belnenia.pki.pkcs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.DERInputStream;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.util.JetsErrorException;

public class EncryptedContentInfoStream {
	/**
	 * Shared by all instances and created lazily by the first setupCipher call that needs it.
	 */
	private static SecureRandom random;

	Cipher cipher;
	/**
	 * Holds Cipher.ENCRYPT_MODE, Cipher.DECRYPT_MODE, or -1 when built from an algorithm alone;
	 * setupCipher(Key, AlgorithmParameterSpec) refuses -1.
	 */
	int mode = -1;
	/**
	 * Positive values are passed to OctetString when the content is encoded; zero or less uses the
	 * single-argument form.
	 */
	int blockSize = -1;

	/**
	 * Plaintext when encrypting, ciphertext octet string after decoding; null when a decoded
	 * structure carried no content.
	 */
	InputStream input;
	ObjectID contentType;
	AlgorithmID encAlgorithm;

	protected EncryptedContentInfoStream() {
	}

	public EncryptedContentInfoStream(ObjectID type, InputStream input) {
		this();
		this.input = input;
		contentType = type;
		mode = Cipher.ENCRYPT_MODE;
	}

	/**
	 * Leaves mode at -1, so this instance cannot be set up through the key-and-spec setupCipher
	 * overload.
	 */
	public EncryptedContentInfoStream(ObjectID type, AlgorithmID algorithm) {
		this();
		contentType = type;
		encAlgorithm = algorithm;
	}

	public EncryptedContentInfoStream(InputStream input) throws IOException,
			PKCSException {
		this();
		decode(input);
	}

	/**
	 * Accepts an existing DERInputStream so a caller already positioned inside an enclosing
	 * structure keeps reading from the same stream.
	 */
	protected void decode(InputStream input) throws PKCSException, IOException {
		mode = Cipher.DECRYPT_MODE;
		DERInputStream der;

		if (input instanceof DERInputStream) {
			der = ((DERInputStream) input).readSequence();
		} else {
			der = new DERInputStream(input).readSequence();
		}

		contentType = der.readOid();
		encAlgorithm = new AlgorithmID(der);

		// the encrypted content is optional
		if (der.nextTag() != -1) {
			// Any readConSpec result other than 0 is treated as a parse error; when the sequence
			// has already ended, input stays null and hasContent reports false.
			if (der.readConSpec(4) != 0) {
				throw new IOException("암호화 내용 파싱 오류!");
			} else {
				this.input = der.readOctetString();
			}
		}
	}

	public void setupCipher(AlgorithmID ai, Key key, AlgorithmParameterSpec ivs)
			throws NoSuchAlgorithmException, InvalidKeyException,
			InvalidAlgorithmParameterException {
		// Works on a clone so the IV parameter added below does not change the caller's
		// AlgorithmID.
		encAlgorithm = (AlgorithmID) ai.clone();
		ASN1 param = ai.getParameter();

		// Reconciles the IV: a supplied IvParameterSpec is written into an empty parameter, or a
		// stored OctetString parameter becomes the spec; when both or neither are present nothing
		// is copied here.
		if (ivs != null && param == null) {
			if (ivs instanceof IvParameterSpec) {
				IvParameterSpec spec = (IvParameterSpec) ivs;
				param = new OctetString(spec.getIV());
				encAlgorithm.setParameter(param);
			}
		} else if (ivs == null && param != null) {
			if (param instanceof OctetString) {
				OctetString value = (OctetString) param;
				byte[] b = null;

				try {
					// If reading the bytes fails, b stays null and the cipher is initialised
					// without an IV spec.
					b = value.toByteArray();
				} catch (IOException e) {
				}

				if (b != null) {
					ivs = new IvParameterSpec(b);
				}
			} else {
				throw new InvalidAlgorithmParameterException(
						"부적당한 AlgorithmID 매개변수 부호화: OctetString이 필요합니다.");
			}
		}

		try {
			if (random == null) {
				random = new SecureRandom();
				random.nextBytes(new byte[1]);
				random.setSeed(System.currentTimeMillis());
			}
			// The cipher is always initialised for encryption here, whatever mode holds, using the
			// named provider.
			cipher = Cipher.getInstance(encAlgorithm.getImplName(), "JeTS");
			cipher.init(Cipher.ENCRYPT_MODE, key, ivs, random);
		} catch (NoSuchProviderException e) {
			throw new NoSuchAlgorithmException("JeTS 제공자가 지원되지 않습니다.");
		} catch (NoSuchPaddingException e) {
			throw new NoSuchAlgorithmException("패딩 스킴이 구현되지 않았습니다.");
		}

		// With no parameter given, the cipher may have produced its own IV; it is copied into the
		// AlgorithmID, as full parameters or else as a raw OctetString, so the encoding carries
		// what decryption needs.
		if (param == null) {
			AlgorithmParameters ap = cipher.getParameters();
			if (ap != null) {
				encAlgorithm.setParameters(ap);
			} else {
				byte[] iv = cipher.getIV();
				if (iv != null)
					encAlgorithm.setParameter(new OctetString(iv));
			}
		}
	}

	/**
	 * Generates a fresh secret key for the algorithm and sets the cipher up with it, returning the
	 * key so the caller can hand it to recipients.
	 */
	public SecretKey setupCipher(AlgorithmID ai)
			throws NoSuchAlgorithmException {
		KeyGenerator kg;
		String id = ai.getImplName();
		// The key-generator name is the implementation name up to the first '/', e.g.
		// "AES/CBC/PKCS5Padding" gives "AES"; a name with no '/' is rejected.
		int i = id.indexOf('/');

		try {
			if (i == -1) {
				throw new NoSuchAlgorithmException(
						"알고리즘의 구현명이 'Algorithm//Padding' 형식이 아닙니다. 알고리즘명="
								+ id);
			} else {
				id = id.substring(0, i);
				kg = KeyGenerator.getInstance(id, "JeTS");
			}
		} catch (NoSuchProviderException e) {
			throw new NoSuchAlgorithmException("JeTS 제공자가 지원되지 않습니다.");
		}

		if (random == null) {
			random = new SecureRandom();
			random.nextBytes(new byte[1]);
			random.setSeed(System.currentTimeMillis());
		}

		kg.init(random);
		SecretKey key = kg.generateKey();

		try {
			// A null spec lets the IV come from the algorithm parameter or from the cipher itself.
			setupCipher(ai, key, null);
		} catch (InvalidKeyException e) {
			throw new JetsErrorException("내부 키에 문제가 있습니다.");
		} catch (InvalidAlgorithmParameterException e) {
			throw new JetsErrorException("알고리즘 매개변수는 설정하지 않습니다.");
		}

		return key;
	}

	/**
	 * Initialises the cipher in the stored mode, so a decoded instance decrypts and a stream-built
	 * instance encrypts.
	 */
	public void setupCipher(Key key, AlgorithmParameterSpec ivs)
			throws NoSuchAlgorithmException, InvalidKeyException,
			InvalidAlgorithmParameterException {
		if (mode == -1) {
			throw new JetsErrorException(
					"객체가 암복호용으로 설정되지 않았습니다.");
		} else {
			try {
				cipher = Cipher.getInstance(encAlgorithm.getImplName(), "JeTS");
				cipher.init(mode, key, ivs, null);
			} catch (NoSuchPaddingException e) {
				throw new NoSuchAlgorithmException("패딩 스킴이 구현되지 않았습니다.");
			} catch (NoSuchProviderException e) {
				throw new NoSuchAlgorithmException("JeTS 제공자가 지원되지 않습니다.");
			}
		}
	}

	/**
	 * Reads the IV from the stored AlgorithmID parameter, whose value must be a byte array; a
	 * missing or differently typed parameter surfaces as PKCSException.
	 */
	public void setupCipher(Key key) throws NoSuchAlgorithmException,
			InvalidKeyException, PKCSException {
		ASN1 param;
		AlgorithmParameterSpec ivs;

		try {
			param = encAlgorithm.getParameter();
			ivs = new IvParameterSpec((byte[]) param.getValue());
		} catch (Exception e) {
			throw new PKCSException("알고리즘 매개변수를 얻을 수 없습니다.");
		}

		try {
			setupCipher(key, ivs);
		} catch (InvalidAlgorithmParameterException e) {
			throw new PKCSException("잘못된 알고리즘 매개변수입니다.");
		}
	}

	public void setBlockSize(int size) {
		this.blockSize = size;
	}

	/**
	 * Replaces input with a CipherInputStream over it, so the cipher must already be initialised,
	 * and each call wraps the held stream again.
	 */
	public ASN1 toASN1() throws PKCSException {
		SEQUENCE seq = new SEQUENCE(true);

		seq.addComponent(contentType);
		seq.addComponent(encAlgorithm.toASN1());

		OctetString content;

		if (blockSize > 0) {
			if (input != null) {
				input = new CipherInputStream(input, cipher);
			}
			content = new OctetString(input, blockSize);
		} else {
			if (input != null) {
				input = new CipherInputStream(input, cipher);
			}
			content = new OctetString(input);
		}

		// The content goes into an element with context tag 0, placed after the AlgorithmID where
		// decode looks for it.
		seq.addComponent(new ConSpec(0, content, true));
		return seq;
	}

	public void writeTo(OutputStream output) throws IOException, PKCSException {
		DERCoder.encodeTo(toASN1(), output);
	}

	public ObjectID getType() {
		return contentType;
	}

	public AlgorithmID getEncAlgorithm() {
		return encAlgorithm;
	}

	/**
	 * Each call returns a new CipherInputStream over the same held stream and cipher, so
	 * setupCipher must have run first; for a decoded instance this yields plaintext.
	 */
	public InputStream getInputStream() {
		return new CipherInputStream(input, cipher);
	}

	public boolean hasContent() {
		return input != null;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("내용 타입: " + contentType.getName() + "\n");
		buffer.append("내용 암호화 알고리즘: " + encAlgorithm + "\n");
		return buffer.toString();
	}
}
