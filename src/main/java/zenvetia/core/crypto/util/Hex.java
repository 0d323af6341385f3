/*
 * Converts bytes to lowercase hex, two digits per byte with the high nibble first; {0x0A,
 * (byte)0xFF} gives "0aff", and null gives null.
 */
package zenvetia.core.crypto.util;

/**
 * Hexadecimal text of byte arrays.
 */
public final class Hex {
	private static final char[] DIGITS = "0123456789abcdef".toCharArray();

	private Hex() {}

	public static String toHexString(byte[] b) {
		if (b == null)
			return null;
		char[] c = new char[b.length * 2];
		for (int i = 0; i < b.length; i++) {
			// The mask drops the sign extension of negative bytes.
			c[2 * i] = DIGITS[(b[i] >> 4) & 0x0F];
			c[2 * i + 1] = DIGITS[b[i] & 0x0F];
		}
		return new String(c);
	}
}
