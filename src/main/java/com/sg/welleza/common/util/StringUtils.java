package com.sg.welleza.common.util;

/**
 * String helpers.
 */
public class StringUtils {

	/** Upper-case hexadecimal text of bytes. */
	public static String bin2str(byte[] data) {
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (int i = 0; i < data.length; i++)
			sb.append(String.format("%02X", data[i] & 0xff));
		return sb.toString();
	}

	/** Two digits, zero-padded. */
	public static String d00(int n) {
		return n < 10 ? "0" + n : String.valueOf(n);
	}

	public static String delCRLF(String s) {
		return s.replace("\r", "").replace("\n", "");
	}

	/** The text between begin and end; null when a marker is missing. */
	public static String substring(String s, String begin, String end) {
		int b = s.indexOf(begin);
		if (b < 0)
			return null;
		b += begin.length();
		int e = s.indexOf(end, b);
		return e < 0 ? null : s.substring(b, e);
	}

	public static boolean equalsBinData(byte[] a, byte[] b) {
		return java.util.Arrays.equals(a, b);
	}
}
