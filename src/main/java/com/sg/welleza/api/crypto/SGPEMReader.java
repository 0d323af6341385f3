package com.sg.welleza.api.crypto;

import com.sg.welleza.common.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Reads PEM blocks: readBytes gives the DER bytes of the next block, null at the end.
 */
public class SGPEMReader extends BufferedReader {

	public SGPEMReader(Reader in) {
		super(in);
	}

	public byte[] readBytes() throws IOException {
		String line;
		while ((line = readLine()) != null && !line.startsWith("-----BEGIN")) {
		}
		if (line == null)
			return null;
		StringBuilder sb = new StringBuilder();
		while ((line = readLine()) != null && !line.startsWith("-----END")) {
			if (line.indexOf(':') < 0)
				sb.append(line.trim());
		}
		if (line == null)
			throw new IOException("PEM end line not found");
		return Base64.decode(sb.toString());
	}
}
