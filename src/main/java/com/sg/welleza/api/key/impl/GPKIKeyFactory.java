/*
 * Builds GPKIPrivateKey objects from key specs and turns them back into a GpkiKeySpec. Key bytes,
 * use type and the third spec value go straight into the GPKIPrivateKey constructor, which
 * decrypts the key at once, so bad input fails here with SGCryptoException.
 */
package com.sg.welleza.api.key.impl;

import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.KeyFactorySPI;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.spec.AllKeySpec;
import com.sg.welleza.api.key.spec.GpkiKeySpec;

import java.security.Key;
import java.security.spec.KeySpec;

public class GPKIKeyFactory implements KeyFactorySPI{

	@Override
	public SGPrivateKey engineGeneratePrivate(KeySpec keySpec) throws SGCryptoException {

		SGPrivateKey sgPrivKey = null;
		
		// AllKeySpec is checked first and goes to the overload below; any spec type other than
		// these two is rejected.
		if(keySpec instanceof AllKeySpec){
			sgPrivKey = engineGeneratePrivate((AllKeySpec)keySpec);
		}else if(keySpec instanceof GpkiKeySpec){

			GpkiKeySpec spec = (GpkiKeySpec)keySpec;
			
			sgPrivKey = new GPKIPrivateKey(spec.getKeyBytes(), spec.getUseType(), spec.getVid());
		}else{
			throw new SGCryptoException("KeySpec is invalided: "+ keySpec.toString());
		}
		return sgPrivKey;
	}
	
	/**
	 * keySpecClass is not consulted: the result is always a GpkiKeySpec built from the key's use
	 * type, stored DER bytes and password.
	 */
	@Override
	public KeySpec engineGetKeySpec(Key key, Class keySpecClass) throws SGCryptoException {
		if (!(key instanceof GPKIPrivateKey)) {
			throw new SGCryptoException("not PrivateKeyImpl: " + key.toString());
		}
		
		GPKIPrivateKey privKey = (GPKIPrivateKey)key;			
		return new GpkiKeySpec(privKey.getUseType(), privKey.getEncoded(), privKey.getPassword());
	}

	public SGPrivateKey engineGeneratePrivate(AllKeySpec spec)
			throws SGCryptoException {
		return new GPKIPrivateKey(spec.getKeyBytes(), spec.getUseType(), spec.getVid());
	}
}
