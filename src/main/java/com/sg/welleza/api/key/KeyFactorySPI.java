package com.sg.welleza.api.key;

import com.sg.welleza.api.exception.SGCryptoException;

import java.security.Key;
import java.security.spec.KeySpec;

/**
 * Makes private keys of one kind for SGKeyFactory.
 */
public interface KeyFactorySPI {

	SGPrivateKey engineGeneratePrivate(KeySpec keySpec) throws SGCryptoException;

	KeySpec engineGetKeySpec(Key key, Class keySpecClass) throws SGCryptoException;
}
