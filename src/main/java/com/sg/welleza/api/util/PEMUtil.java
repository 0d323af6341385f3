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
}
