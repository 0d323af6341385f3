/*
 * Exposes a shared SGKeyStore through a synchronized static accessor.
 */
package com.sg.welleza.api.keystore;

public class SGKeyStoreFactory
{
	private static SGKeyStore instance = null;

	static public synchronized SGKeyStore getInstance()
	{
		return instance;
	}
}
