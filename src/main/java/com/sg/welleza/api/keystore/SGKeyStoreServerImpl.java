/*
 * Implements SGKeyStore with fixed results. register, change and delete return false, and search
 * and getAliasNames return null. None of them reads its arguments or the logger field.
 */
package com.sg.welleza.api.keystore;

import com.ellazo.logging.AbstractLogger;
import com.ellazo.logging.LoggerRepository;
import com.sg.welleza.api.exception.SGKeyStoreException;
import com.sg.welleza.api.key.SGCertificateSet;

import java.util.List;

public class SGKeyStoreServerImpl implements SGKeyStore
{
	private static AbstractLogger log = LoggerRepository.getInstance().getLogger(SGKeyStoreServerImpl.class);

	@Override
	public boolean register(SGCertificateSet crtset, String alias) throws SGKeyStoreException
	{
		return false;
	}

	@Override
	public boolean change(SGCertificateSet selfSet, String alias) throws SGKeyStoreException
	{
		return false;
	}

	@Override
	public SGCertificateSet search(String alias) throws SGKeyStoreException
	{
		return null;
	}

	@Override
	public boolean delete(String alias) throws SGKeyStoreException
	{
		return false;
	}

	@Override
	public List getAliasNames()
	{
		return null;
	}
}
