package com.sg.welleza.api.util;

/**
 * Hexadecimal text of bytes, lower case.
 */
public class Hex {

	public static String encode(byte[] data) {
		return zenvetia.core.crypto.util.Hex.toHexString(data);
	}
}
