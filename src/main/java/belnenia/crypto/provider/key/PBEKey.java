package belnenia.crypto.provider.key;

import java.util.Arrays;

import javax.crypto.spec.PBEKeySpec;

/**
 * This class implements Java Cryptographic Extensions password key.
 */
public class PBEKey implements javax.crypto.interfaces.PBEKey {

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
	public PBEKey(String passStr) {
		pass = passStr.toCharArray();
	}

	/**
	 * Constructs a PBE key from a specification.
	 *
	 * @param spec	a PBE specification
	 */
	public PBEKey(PBEKeySpec spec) {
		pass = spec.getPassword();
		salt = spec.getSalt();
		iterationCount = spec.getIterationCount();
	}

	/**
	 * Constructs a PBE key from a char[] type password.
	 *
	 * @param pass	the password as a char[] type
	 */
	public PBEKey(char[] pass) {
		this.pass = pass;
	}

	/**
	 * Constructs a PBE key from a byte[] type password.
	 *
	 * @param pass	the password as a byte array
	 */
	public PBEKey(byte[] pass) {
		this.passB = pass;
	}

	/**
	 * Returns the algorithm name
	 *
	 * @return	the algorithm name
	 */
	@Override
	public String getAlgorithm() {
		return "PBE";
	}

	/**
	 * Returns the format
	 *
	 * @return	"RAW"
	 */
	@Override
	public String getFormat() {
		return "RAW";
	}

	/**
	 * Returns the password as a byte array. If the password was a string in the constructor,
	 * the return byte array is a conversion.
	 *
	 * @return	the password as a byte array
	 */
	@Override
	public byte[] getEncoded() {
		byte[] r;
		if (pass != null) {
			r = new byte[pass.length];
			for (int i=0;i<pass.length;i++) {
				r[i] = (byte)pass[i]; // The (byte) cast drops the upper byte of each char.
			}
		} else if (passB != null) {
			r = passB.clone();
		} else {
			throw new RuntimeException("password is not set");
		}
		return r;
	}

	/**
	 * Clears the password.
	 */
	public void setPasswordNull() {
		pass = null;
		if (passB != null) {
			Arrays.fill(passB, (byte) 0x00);
			passB = null;
		}
	}

	/**
	 * Returns the password as a char[] object.
	 *
	 * @return	the password as a char[] object within this key
	 *
	 * @exception	RuntimeException	If the password bytes were
	 * 									passed to the constructor, or
	 * 									the password has not been set
	 */
	@Override
	public char[] getPassword() {
		if (pass != null) return pass;
		if (passB != null) {
			throw new RuntimeException("passB not supported");
		} else {
			throw new RuntimeException("password is not set");
		}
	}

	/**
	 * Returns the salt. This interface is allowed to return null.
	 *
	 * @return	the salt as a byte array. Can be null
	 */
	@Override
	public byte[] getSalt() {
		return salt;
	}

	/**
	 * Returns the iteration count
	 *
	 * @return	the iteration count
	 */
	@Override
	public int getIterationCount() {
		return iterationCount;
	}
}
