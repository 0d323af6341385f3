/*
 * Holds a private key either as a plain PrivateKey waiting to be encrypted or as an encrypted
 * structure, a SEQUENCE of an algorithm identifier and an octet string of ciphertext. The parsing
 * constructors, decode and readObject fill epki and then read aid from its component 0. encrypt
 * builds epki from pk with a password-based Cipher from the "JeTS" provider. decrypt rebuilds the
 * cipher from the parameters stored in aid, decrypts component 1 and parses the result back into
 * pk. getKey chooses the password key type from aid, so aid must be set before it runs.
 */
package belnenia.pki.pkcs;

import belnenia.crypto.provider.key.PBEKey;
import belnenia.crypto.provider.key.PBEKeyBMP;
import belnenia.crypto.provider.pbe.PBEGenParameterSpec;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.util.JetsErrorException;

/**
 * Implementing PrivateKey lets the encrypted form travel wherever a key is expected; it always
 * reports algorithm "ENCRYPTED" and format "PKCS#8".
 */
public class EncPrivateKeyInfo implements java.io.Serializable,
		java.security.PrivateKey, belnenia.pki.asn1.ASN1Structure {

	private static final long serialVersionUID = 1L;

	/**
	 * Set from component 0 when parsing, or cloned from the caller's identifier by encrypt and
	 * then given the cipher's generated parameters; decrypt reads those parameters back.
	 */
	private AlgorithmID aid;

	/**
	 * Encoded encrypted structure; null until parsed or encrypted, yet toASN1, getEncoded and
	 * writeTo dereference it.
	 */
	private ASN1Info epki;

	/**
	 * Plain key: supplied to the PrivateKey constructor or set by a successful decrypt; stays null
	 * after parsing until decrypt runs.
	 */
	private java.security.PrivateKey pk;

	/**
	 * ASN.1 parse failures are rewrapped as InvalidKeyException, the same type getAlgorithmID
	 * throws for a bad identifier.
	 */
	public EncPrivateKeyInfo(belnenia.pki.asn1.ASN1 asn)
		throws java.security.InvalidKeyException {
		try {
			this.epki = new ASN1Info(asn);
			getAlgorithmID();
		} catch (belnenia.pki.asn1.ASN1Exception e) {
			throw new java.security.InvalidKeyException("개인키 정보가 없습니다: "
					+ e.toString());
		}
	}

	public EncPrivateKeyInfo(java.io.InputStream is)
		throws java.security.InvalidKeyException, java.io.IOException {
		try {
			this.epki = new ASN1Info(is);
			getAlgorithmID();
		} catch (belnenia.pki.asn1.ASN1Exception e) {
			throw new java.security.InvalidKeyException("개인키 정보가 없습니다: "
					+ e.toString());
		}
	}

	public EncPrivateKeyInfo(byte[] encoded)
		throws java.security.InvalidKeyException {
		try {
			this.epki = new ASN1Info(encoded);
			getAlgorithmID();
		} catch (belnenia.pki.asn1.ASN1Exception e) {
			throw new java.security.InvalidKeyException("개인키 정보가 없습니다: "
					+ e.toString());
		}
	}

	/**
	 * aid and epki stay null here, so encrypt must run before any encoding or serialization.
	 */
	public EncPrivateKeyInfo(java.security.PrivateKey pk) {
		this.pk = pk;
	}

	/**
	 * Converts the InvalidKeyException from getAlgorithmID back into ASN1Exception to fit the
	 * decode contract.
	 */
	@Override
	public void decode(belnenia.pki.asn1.ASN1 asn)
		throws belnenia.pki.asn1.ASN1Exception {
		this.epki = new ASN1Info(asn);
		try {
			getAlgorithmID();
		} catch (java.security.InvalidKeyException e) {
			throw new belnenia.pki.asn1.ASN1Exception(e.toString());
		}
	}

	/**
	 * Clones eaid so storing the generated parameters does not alter the caller's object; requires
	 * pk to be set. NoSuchProviderException surfaces as NoSuchAlgorithmException and other
	 * security errors as JetsErrorException.
	 */
	public void encrypt(byte[] password, int repeat, AlgorithmID eaid,
			java.security.SecureRandom random)
		throws java.security.NoSuchAlgorithmException {

		this.aid = (AlgorithmID)eaid.clone();
		javax.crypto.Cipher ci;
		byte[] encValue;

		try {
			ci = javax.crypto.Cipher.getInstance(this.aid.getImplName(), "JeTS");
			PBEGenParameterSpec paramSpec = new PBEGenParameterSpec(8, repeat, 16);
			ci.init(javax.crypto.Cipher.ENCRYPT_MODE, getKey(password),
					paramSpec, random);
			encValue = ci.doFinal(this.pk.getEncoded());

			// Read after init, because only then does the cipher hold the parameters it generated
			// from random; without this, decrypt could not rebuild them.
			this.aid.setParameters(ci.getParameters());
		}
		catch (java.security.NoSuchProviderException e) {
			throw new java.security.NoSuchAlgorithmException(e.toString());
		}
		catch (java.security.InvalidKeyException e) {
			throw new JetsErrorException(e.toString());
		}
		catch (java.security.GeneralSecurityException e) {
			throw new JetsErrorException(e.toString());
		}

		// Component order matters: getAlgorithmID reads index 0 and decrypt reads the ciphertext
		// at index 1.
		try {
			belnenia.pki.asn1.SEQUENCE cons = new belnenia.pki.asn1.SEQUENCE();
			cons.addComponent(this.aid.toASN1());
			cons.addComponent(new OctetString(encValue));

			this.epki = new ASN1Info(cons);
		} catch (belnenia.pki.asn1.ASN1Exception e) {
			throw new JetsErrorException(e);
		}
	}

	public void encrypt(char[] password, AlgorithmID eaid,
			java.security.SecureRandom random)
		throws java.security.NoSuchAlgorithmException {
			// The repeat count is the PBE parameter generator's default of 2048.
			encrypt(password, 2048, eaid, random);
	}

	/**
	 * Same steps as the byte[] overload; only the key construction in getKey(char[]) differs.
	 */
	public void encrypt(char[] password, int repeat, AlgorithmID eaid,
			java.security.SecureRandom random)
		throws java.security.NoSuchAlgorithmException {

		this.aid = (AlgorithmID)eaid.clone();
		javax.crypto.Cipher ci;
		byte[] encValue;

		try {
			ci = javax.crypto.Cipher.getInstance(this.aid.getImplName(), "JeTS");
			PBEGenParameterSpec paramSpec = new PBEGenParameterSpec(8, repeat, 16);
			ci.init(javax.crypto.Cipher.ENCRYPT_MODE, getKey(password),
					paramSpec, random);
			encValue = ci.doFinal(this.pk.getEncoded());

			this.aid.setParameters(ci.getParameters());
		}
		catch (java.security.NoSuchProviderException e) {
			throw new java.security.NoSuchAlgorithmException(e.toString());
		}
		catch (java.security.InvalidKeyException e) {
			throw new JetsErrorException(e.toString());
		}
		catch (java.security.GeneralSecurityException e) {
			throw new JetsErrorException(e.toString());
		}

		try {
			belnenia.pki.asn1.SEQUENCE cons = new belnenia.pki.asn1.SEQUENCE();
			cons.addComponent(this.aid.toASN1());
			cons.addComponent(new OctetString(encValue));

			this.epki = new ASN1Info(cons);
		} catch (belnenia.pki.asn1.ASN1Exception e) {
			throw new JetsErrorException(e);
		}
	}

	/**
	 * The key type is chosen from the algorithm already held in aid, so the instance must have
	 * been parsed or encrypted first.
	 */
	public java.security.PrivateKey decrypt(byte[] password)
		throws java.security.NoSuchAlgorithmException,
			java.security.GeneralSecurityException,
			java.security.NoSuchProviderException {
		return (decrypt(getKey(password)));
	}

	public java.security.PrivateKey decrypt(char[] password)
		throws java.security.NoSuchAlgorithmException,
			java.security.GeneralSecurityException,
			java.security.NoSuchProviderException {
		return (decrypt(getKey(password)));
	}

	/**
	 * Chooses the parameter spec class by algorithm, builds the cipher, decrypts component 1 and
	 * parses it into pk. Failures in the last stage, including parse errors, become
	 * GeneralSecurityException carrying the stack trace text.
	 */
	private java.security.PrivateKey decrypt(java.security.Key key)
		throws java.security.NoSuchAlgorithmException,
			java.security.GeneralSecurityException,
			java.security.NoSuchProviderException {

		javax.crypto.Cipher ci;

		java.security.spec.AlgorithmParameterSpec paramSpec;
		Class paramSpecClass;
		try {
			// For example, id_PBES2 reads "PBES2" parameters into a PBES2ParamSpec, and any other
			// identifier reads "PBES1" parameters into a PBEParameterSpec.
			if (this.aid.equals(AlgorithmID.id_PBES2)) {
				java.security.AlgorithmParameters param = this.aid.getParameters("PBES2");
				paramSpecClass = getCls("belnenia.crypto.spec.PBES2ParamSpec");
				paramSpec = param.getParameterSpec(paramSpecClass);
			}
			else {
				java.security.AlgorithmParameters param = this.aid.getParameters("PBES1");
				paramSpecClass = getCls("javax.crypto.spec.PBEParameterSpec");
				paramSpec = param.getParameterSpec(paramSpecClass);
			}
		} catch (java.security.spec.InvalidParameterSpecException e) {
			throw new JetsErrorException(e.toString());
		}

		try {
			// A stored seed_CBC is replaced by seed_CBC_zenveTia before the cipher lookup, so
			// getEncryptionAlgorithm reports the replacement afterwards.
			if (this.aid.equals(AlgorithmID.seed_CBC)) {
				this.aid = AlgorithmID.seed_CBC_zenveTia;
			}
			ci = javax.crypto.Cipher.getInstance(
						this.aid.getImplName(), "JeTS");
			// An InvalidAlgorithmParameterException from init is not caught here and propagates as
			// the declared GeneralSecurityException.
			ci.init(javax.crypto.Cipher.DECRYPT_MODE, key, paramSpec);
		}
		catch (java.security.NoSuchProviderException e) {
			throw new java.security.NoSuchAlgorithmException(e.toString());
		}
		catch (java.security.InvalidKeyException e2) {
			throw new JetsErrorException(e2);
		}

		try {
			this.pk = PrivateKeyInfo.getPrivateKey(ci.doFinal((byte[]) this.epki
					.getComponentAt(1).getValue()));

			// Clears the password only after the key has been parsed; a fresh key object is built
			// by getKey on every decrypt call.
			if (key instanceof PBEKey) {
				((PBEKey)key).setPasswordNull();
			}
			else if (key instanceof PBEKeyBMP) {
				((PBEKeyBMP)key).setPasswordNull();
			}

			return this.pk;
		}
		catch (Exception e) {
			String s = belnenia.util.ExceptionUtils.getStackTrace(e);
			throw new java.security.GeneralSecurityException(
					"암호화된 개인키를 파싱할 수 없습니다: " + s);
		}
	}

	public java.security.PrivateKey getPrivateKeyInfo() {
		return this.pk;
	}

	@Override
	public belnenia.pki.asn1.ASN1 toASN1() {
		return this.epki.toASN1();
	}

	@Override
	public byte[] getEncoded() {
		return this.epki.toByteArray();
	}

	@Override
	public java.lang.String getAlgorithm() {
		return "ENCRYPTED";
	}

	public AlgorithmID getEncryptionAlgorithm() {
		return this.aid;
	}

	@Override
	public java.lang.String getFormat() {
		return "PKCS#8";
	}

	public void writeTo(java.io.OutputStream out) throws java.io.IOException {
		this.epki.writeTo(out);
	}

	@Override
	public java.lang.String toString() {
		StringBuffer buff = new StringBuffer();

		// An encrypted instance is described by aid's name; otherwise pk's algorithm is used.
		if (this.epki != null) {
			buff.append("개인키는 " + this.aid.getName()
					+ " 알고리즘으로 암호화되어 있습니다.");
		}
		else {
			buff.append(pk.getAlgorithm()
					+ " 개인키가 아직 암호화되지 않았습니다.");
		}

		return buff.toString();
	}

	/**
	 * Called after every parse so aid always matches the structure held in epki.
	 */
	private void getAlgorithmID() throws java.security.InvalidKeyException {
		try {
			this.aid = new AlgorithmID(this.epki.getComponentAt(0));
		}
		catch (belnenia.pki.asn1.ASN1Exception e) {
			throw new java.security.InvalidKeyException(e.toString());
		}
	}

	// PBEKey for the PBES1/SEED/PBES2 algorithms, PBEKeyBMP for all others
	private java.security.Key getKey(byte[] password) {
		java.security.Key key;

		if (this.aid.equals(AlgorithmID.pbeWithMD5AndDES_CBC)
				|| this.aid.equals(AlgorithmID.pbeWithSHA1AndSEED_CBC)
				|| this.aid.equals(AlgorithmID.seed_CBC_zenveTia)
				|| this.aid.equals(AlgorithmID.seed_CBC)
				|| this.aid.equals(AlgorithmID.id_PBES2)) {
			// PBEKey receives a copy of the array, while the PBEKeyBMP branch gets the caller's
			// own array.
			key = new PBEKey(password.clone());
		}
		else {
			key = new PBEKeyBMP(password);
		}

		return key;
	}

	/**
	 * Same algorithm choice as the byte[] overload, but both key types receive the caller's array
	 * without copying.
	 */
	private java.security.Key getKey(char[] password) {
		java.security.Key key;

		if (aid.equals(AlgorithmID.pbeWithMD5AndDES_CBC)
				|| aid.equals(AlgorithmID.pbeWithSHA1AndSEED_CBC)
				|| aid.equals(AlgorithmID.seed_CBC_zenveTia)
				|| aid.equals(AlgorithmID.seed_CBC)
				|| aid.equals(AlgorithmID.id_PBES2)) {
			key = new PBEKey(password);
		}
		else {
			key = new PBEKeyBMP(password);
		}

		return key;
	}

	/**
	 * Reads the DER bytes that writeObject wrote, bypassing default field reading, so only epki
	 * and aid are restored and pk stays null.
	 */
	private void readObject(java.io.ObjectInputStream is)
		throws ClassNotFoundException, java.io.IOException {
		try {
			this.epki = new ASN1Info(is);
			getAlgorithmID();
		} catch (belnenia.pki.asn1.ASN1Exception e) {
			throw new java.io.IOException("개인키 정보를 복구할 수 없습니다: "
					+ e.toString());
		} catch (java.security.InvalidKeyException e) {
			throw new java.io.IOException("개인키 정보를 복구할 수 없습니다: "
					+ e.toString());
		}
	}

	/**
	 * Only the encoding is written, so an instance that has not been encrypted cannot be
	 * serialized.
	 */
	private void writeObject(java.io.ObjectOutputStream os)
		throws java.io.IOException {
		if (this.epki == null) {
			throw new java.io.IOException("개인키가 아직 암호화되지 않았습니다.");
		}

		os.write(this.getEncoded());
	}

	private static Class paramSpecClass;

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, an Error that the exception handlers
	 * in decrypt do not intercept.
	 */
	private static Class getCls(String s) {
		try {
			return Class.forName(s);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
