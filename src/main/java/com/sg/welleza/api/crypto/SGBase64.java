package com.sg.welleza.api.crypto;

import com.sg.welleza.common.util.Base64;

/**
 * Base64 of the API.
 */
public class SGBase64 {

	public static byte[] decode(String data) {
		return Base64.decode(data);
	}

	public static String encode(byte[] data) {
		return Base64.encode(data);
	}

	/** The text's bytes in the platform charset. */
	public static String encode(String data) {
		return Base64.encode(data.getBytes());
	}
}
