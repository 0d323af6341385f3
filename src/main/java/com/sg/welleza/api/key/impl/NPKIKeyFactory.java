/*
 * Builds NPKI private keys from key specs and turns an NPKI key back into a spec. Each key is
 * decoded and decrypted in the NPKIPrivateKey constructor, so a bad file, bad bytes or a wrong
 * secret fail at creation as SGCryptoException.
 */
package com.sg.welleza.api.key.impl;

import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.KeyFactorySPI;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.spec.AllKeySpec;
import com.sg.welleza.api.key.spec.NpkiKeySpec;

import java.security.Key;
import java.security.spec.KeySpec;

/**
 * NPKI Key Factory 구현<br>
 */
public class NPKIKeyFactory implements KeyFactorySPI {

    @Override
    public SGPrivateKey engineGeneratePrivate(KeySpec keySpec) throws SGCryptoException {

        SGPrivateKey privKey;
        
        // The cast makes Java pick the AllKeySpec overload below, so this is a dispatch, not
        // recursion.
        if (keySpec instanceof AllKeySpec) {
        	privKey = engineGeneratePrivate((AllKeySpec)keySpec);
        } else if (keySpec instanceof NpkiKeySpec) {
            NpkiKeySpec spec = (NpkiKeySpec) keySpec;
            // Reads the key file at the spec's path; the spec's vid fills the constructor's
            // password slot.
            privKey = new NPKIPrivateKey(
                spec.getKeyPath(),
                spec.getUseType(),
                spec.getVid()
            );
        } else {
            throw new SGCryptoException("KeySpec is invalided: " + keySpec.toString());
        }
        
        return privKey;
    }

    @Override
	public KeySpec engineGetKeySpec(Key key, Class keySpecClass) throws SGCryptoException {
        if (key instanceof NPKIPrivateKey) {
            NPKIPrivateKey k = (NPKIPrivateKey) key;
            // keySpecClass is not consulted; the spec carries the stored encoded bytes and the
            // password.
            return new NpkiKeySpec (k.getUseType(), k.getEncoded(), k.getPassword());
        } else {
            throw new SGCryptoException("not PrivateKeyImpl: " + key.toString());
        }
    }

    public SGPrivateKey engineGeneratePrivate(AllKeySpec spec) throws SGCryptoException {
        return new NPKIPrivateKey(spec.getKeyBytes(), spec.getUseType(), spec.getVid());
    }

}
