package com.sg.welleza.api.util;

import com.sg.welleza.common.util.Base64;

/**
 * PEM text: the header line, Base64 in 64-column lines, the footer line.
 */
public class PEMUtil {

	public static String toPEM(byte[] der, String header, String footer) {
		StringBuilder sb = new StringBuilder(header).append("\n");
		String b64 = Base64.encode(der);
		for (int i = 0; i < b64.length(); i += 64) {
			sb.append(b64, i, Math.min(b64.length(), i + 64)).append("\n");
		}
		return sb.append(footer).append("\n").toString();
	}

	/**
	 * The DER bytes between a "-----BEGIN" line and the "-----END" line.
	 */
	public static byte[] fromPEM(String pem) {
		StringBuilder sb = new StringBuilder();
		boolean in = false;
		for (String line : pem.split("\r?\n")) {
			if (line.startsWith("-----BEGIN")) {
				in = true;
			} else if (line.startsWith("-----END")) {
				break;
			} else if (in) {
				sb.append(line.trim());
			}
		}
		return Base64.decode(sb.toString());
	}
}
