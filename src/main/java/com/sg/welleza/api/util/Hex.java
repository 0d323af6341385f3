package com.sg.welleza.api.util;

/**
 * Hexadecimal text of bytes, lower case.
 */
public class Hex {

	private static final char[] DIGITS = "0123456789abcdef".toCharArray();

	public static String encode(byte[] data) {
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (int i = 0; i < data.length; i++) {
			sb.append(DIGITS[(data[i] >> 4) & 0x0f]).append(DIGITS[data[i] & 0x0f]);
		}
		return sb.toString();
	}

	public static byte[] decode(String hex) {
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return out;
	}
}
