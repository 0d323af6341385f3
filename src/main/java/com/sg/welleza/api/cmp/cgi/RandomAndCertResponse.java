/*
 * Splits a '$'-separated server reply into a hex-decoded random value from the first token and a
 * certificate string from the second; later tokens are ignored, and fewer than two tokens throw.
 */
package com.sg.welleza.api.cmp.cgi;

import org.bouncycastle.util.encoders.Hex;

import java.util.StringTokenizer;

public class RandomAndCertResponse {

	private byte[] random = null;
	private String certString = "";

	public RandomAndCertResponse(String responseMessage) {
		// StringTokenizer drops empty tokens, so consecutive '$' count as one separator; e.g.
		// "0A0B$CERT" gives random {0x0A, 0x0B} and certString "CERT".
		StringTokenizer token = new StringTokenizer(responseMessage, "$");
		if (token.countTokens() < 2) {
			throw new RuntimeException("IllegalResponse: " + responseMessage);
		}
		random = SGCgiConnection.str2bin(token.nextToken());
		certString = token.nextToken();
	}

	public byte[] getRandom() {
		return random;
	}

	public String getCertString() {
		return certString;
	}

	public String toString() {
		return
		"RANDOM: "
				+ ((random == null) ? "" :
				(new String(Hex.encode(random))))
				+ "\n CERT: "
				+ ((certString == null) ? "" : certString);
	}
}
