/*
 * Shared stateless factory for key specs. The NPKI spec keeps only the file path, while the GPKI
 * spec reads the file's bytes at once, so only the GPKI method fails here on an unreadable file.
 */
package com.sg.welleza.api.key;

import com.sg.welleza.api.crypto.SGFile;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.spec.GpkiKeySpec;
import com.sg.welleza.api.key.spec.NpkiKeySpec;

import java.io.IOException;

/**
 * Key specs for private key files, each with the password that opens it.
 */
public class SGKeySpecFactory {

	private static final SGKeySpecFactory instance = new SGKeySpecFactory();

	public static SGKeySpecFactory getInstance() {
		return instance;
	}

	public NpkiKeySpec getNPKIPrivateKeySpec(int useType, String keyPath, String password) {
		return new NpkiKeySpec(useType, keyPath, password);
	}

	public GpkiKeySpec getGPKIPrivateKeySpec(int useType, String keyPath, String password) throws SGCryptoException {
		try {
			// Reads the whole file now; an IOException becomes SGCryptoException with the common
			// I/O message id and the original as cause.
			return new GpkiKeySpec(useType, SGFile.readBytes(keyPath), password);
		} catch (IOException e) {
			throw new SGCryptoException("sg.common.ioexception", e);
		}
	}
}
