/*
 * Facade that picks a KeyFactorySPI by key type and forwards key creation to it. Keys come from a
 * KeySpec, from stored bytes with a password, or from the key store by alias. The alias path goes
 * through search, which SGCertificateFactory shares, and does not use the chosen SPI.
 */
package com.sg.welleza.api.key;

import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGKeyStoreException;
import com.sg.welleza.api.key.impl.GPKIKeyFactory;
import com.sg.welleza.api.key.impl.NPKIKeyFactory;
import com.sg.welleza.api.key.impl.RAWKeyFactory;
import com.sg.welleza.api.key.spec.AllKeySpec;
import com.sg.welleza.api.keystore.SGKeyStore;
import com.sg.welleza.api.keystore.SGKeyStoreFactory;

import java.security.Key;
import java.security.spec.KeySpec;

/**
 * Makes private keys of a kind: "NPKI" (the default), "GPKI" or "RAW".
 */
public class SGKeyFactory {

	private KeyFactorySPI spi;

	private SGKeyFactory(KeyFactorySPI spi) {
		this.spi = spi;
	}

	public static SGKeyFactory getInstance() {
		return getInstance("NPKI");
	}

	/**
	 * Matching is exact and case-sensitive; null or any other string throws
	 * IllegalArgumentException. Each call returns a new facade over a new SPI.
	 */
	public static SGKeyFactory getInstance(String keyType) {
		if ("NPKI".equals(keyType))
			return new SGKeyFactory(new NPKIKeyFactory());
		if ("GPKI".equals(keyType))
			return new SGKeyFactory(new GPKIKeyFactory());
		if ("RAW".equals(keyType))
			return new SGKeyFactory(new RAWKeyFactory());
		throw new IllegalArgumentException(keyType + " KeyFactory not available");
	}

	public SGPrivateKey generatePrivate(KeySpec keySpec) throws SGCryptoException {
		return spi.engineGeneratePrivate(keySpec);
	}

	/**
	 * A key from its stored bytes (DER or PEM) and password.
	 */
	public SGPrivateKey generatePrivate(byte[] keyBytes, String password) throws SGCryptoException {
		return spi.engineGeneratePrivate(new AllKeySpec(0, keyBytes, password));
	}

	/**
	 * The signing (useType 0) or key-management (1) key stored in the key store under alias.
	 */
	public SGPrivateKey generatePrivate(String alias, int useType) throws SGCryptoException {
		SGCertificateSet set = search(alias);
		// Any useType other than 0, not only 1, selects the key-management key; the result is null
		// if the stored set lacks that key.
		return useType == 0 ? set.getSignPrivateKey() : set.getKmPrivateKey();
	}

	public KeySpec getKeySpec(Key key, Class keySpecClass) throws SGCryptoException {
		return spi.engineGetKeySpec(key, keySpecClass);
	}

	/**
	 * Package-private so SGCertificateFactory can share it. A missing store, a store failure or an
	 * unknown alias all become SGCryptoException, so it never returns null.
	 */
	static SGCertificateSet search(String alias) throws SGCryptoException {
		SGKeyStore store = SGKeyStoreFactory.getInstance();
		if (store == null)
			throw new SGCryptoException("no key store");
		SGCertificateSet set;
		try {
			set = store.search(alias);
		} catch (SGKeyStoreException e) {
			// Rewraps so callers handle one checked exception type.
			throw new SGCryptoException(e);
		}
		if (set == null)
			throw new SGCryptoException("no entry: " + alias);
		return set;
	}
}
