package belnenia.crypto.provider.key;

import javax.crypto.SecretKey;
import javax.crypto.spec.PBEKeySpec;

/**
 * This class implements PKCS12 password BMP key.
 */
public class PBEKeyBMP implements SecretKey {

	private static final long serialVersionUID = 0x01;

	private char[] pass;
	private byte[] salt;
	private int iterationCount;
	private byte[] passB;

	/**
	 * Constructs a PBE key from a string.
	 *
	 * @param passStr	the password as a string
	 */
	public PBEKeyBMP(String passStr) {
		pass = passStr.toCharArray();
	}

	/**
	 * Constructs a PKCS12 key from a specification.
	 *
	 * @param spec	a PBE specification
	 */
	public PBEKeyBMP(PBEKeySpec spec) {
		pass = spec.getPassword();
		salt = spec.getSalt();
		iterationCount = spec.getIterationCount();
	}

	/**
	 * Constructs a PKCS12 key from a char[] type password.
	 *
	 * @param pass	the password as a char[] type
	 */
	public PBEKeyBMP(char[] pass) {
		this.pass = pass;
	}

	/**
	 * Constructs a PKCS12 key from a byte[] type password.
	 *
	 * @param pass	the password as a byte array
	 */
	public PBEKeyBMP(byte[] pass) {
		this.passB = pass;
	}

	/**
	 * Returns the algorithm name
	 *
	 * @return	"PBE"
	 */
	@Override
	public String getAlgorithm() {
		return "PBE";
	}

	/**
	 * Returns the format
	 *
	 * @return	"RAW_BMP"
	 */
	@Override
	public String getFormat() {
		return "RAW_BMP";
	}

	/**
	 * Encodes this password to a byte array according to the PKCS12 specification.
	 *
	 * @return	password bytes
	 *
	 * @exception	RuntimeException	If both the char[] type and byte[] type
	 * 									password have not been set in the constructor
	 */
	@Override
	public final byte[] getEncoded() {

		byte[] r;

		if (pass != null) {
			r = PKCS12KeyGenerator.PKCS12PasswordToBytes(pass);
		} else if (passB != null) {
			r = PKCS12KeyGenerator.PKCS12PasswordToBytes(passB);
		} else {
			throw new RuntimeException("password is not set");
		}
		return r;
	}

	/**
	 * Encodes the given password to a byte array according to the PKCS12 specification.
	 *
	 * @param 	chPwd 	The password.
	 * @return 	The password bytes, or empty byte array if the password is empty.
	 */
	public static final byte[] getEncoded(char[] chPwd) {
		return PKCS12KeyGenerator.PKCS12PasswordToBytes(chPwd);
	}

	/**
	 * Returns the password as a char[] object.
	 *
	 * @return	the password as a char[] object
	 */
	public char[] getPassword() {
		return pass;
	}

	/**
	 * Returns the salt. This interface is allowed to return null.
	 *
	 * @return	the salt as a byte array. Can be null
	 */
	public byte[] getSalt() {
		return salt;
	}

	/**
	 * Returns the iteration count
	 *
	 * @return	the iteration count
	 */
	public int getIterationCount() {
		return iterationCount;
	}

	/**
	 * Clears the password.
	 */
	public void setPasswordNull() {
		pass = null;
		passB = null;
	}
}
