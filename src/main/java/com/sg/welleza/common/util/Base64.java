package com.sg.welleza.common.util;

/**
 * Base64 text of bytes (RFC 2045 alphabet); decoding skips white space.
 */
public class Base64 {

	public static String encode(byte[] data) {
		return encode(data, false);
	}

	/**
	 * With lineBreak the text is cut into 76-column lines.
	 */
	public static String encode(byte[] data, boolean lineBreak) {
		String s = new String(org.bouncycastle.util.encoders.Base64.encode(data));
		if (!lineBreak)
			return s;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i += 76) {
			if (i > 0)
				sb.append("\r\n");
			sb.append(s, i, Math.min(s.length(), i + 76));
		}
		return sb.toString();
	}

	public static byte[] decode(String data) {
		return org.bouncycastle.util.encoders.Base64.decode(data);
	}
}
