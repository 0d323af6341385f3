/*
 * Alias-keyed storage of SGCertificateSet objects; SGKeyFactory.search treats a null search result
 * as an unknown alias.
 */
package com.sg.welleza.api.keystore;

import com.sg.welleza.api.exception.SGKeyStoreException;
import com.sg.welleza.api.key.SGCertificateSet;

import java.util.List;

/**
 * Keeps certificate sets under alias names.
 */
public interface SGKeyStore {

	/**
	 * Returns a success flag, while store failures surface as SGKeyStoreException.
	 */
	boolean register(SGCertificateSet certificateSet, String alias) throws SGKeyStoreException;

	boolean change(SGCertificateSet certificateSet, String alias) throws SGKeyStoreException;

	SGCertificateSet search(String alias) throws SGKeyStoreException;

	boolean delete(String alias) throws SGKeyStoreException;

	List getAliasNames();
}
