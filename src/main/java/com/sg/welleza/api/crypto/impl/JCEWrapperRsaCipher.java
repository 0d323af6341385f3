/*
 * Public-key (RSA) encryption and decryption through the standard javax.crypto Cipher. A
 * certificate or public key sets the Cipher up for encryption, while a JCEWrapperPrivateKey sets
 * it up for decryption or, on request, encryption, also taking that key's provider name. After an
 * init call, engineUpdate and engineDoFinal feed data through the same Cipher. The provider name
 * remembered from a private-key init is kept in the field and reused by later public-key inits.
 */
package com.sg.welleza.api.crypto.impl;

import com.sg.welleza.api.crypto.RsaCipherSPI;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGPrivateKey;
import com.sg.welleza.api.key.impl.JCEWrapperPrivateKey;
import com.sg.welleza.api.key.impl.RAWCertificate;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class JCEWrapperRsaCipher extends RsaCipherSPI {

    private static final String[] asCipherAlgo = new String[] { "RSA", "RSA-OAEPv2_1" };

    protected String algorithm = "RSA";
    protected Cipher cipher;
    /**
     * Set only from a private key; stays null until then, which selects the default provider
     * lookup.
     */
    protected String providerName;

    public JCEWrapperRsaCipher()
    {
    	
    }

    public JCEWrapperRsaCipher(String algorithm)
    {
		this.algorithm = algorithm;
    }
    
    public void engineInit(SGCertificate cert) throws SGCryptoException {
        try {
            // Only a RAWCertificate is accepted; any other certificate type fails at this cast.
            engineInit(((RAWCertificate) cert).getPublicKey());
        } catch (SGException e) {
            SGCryptoException e1 = new SGCryptoException("sg.cipher.encryptInitFail", e);
            e1.initCause(e);
            throw e1;
        }
    }

    public void engineInit(PublicKey publicKey) throws SGCryptoException {
        try {
            // Unlike the private-key path, a missing provider is not retried with the default
            // lookup but reported as noSuchProvider.
            cipher = ((providerName == null) ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, providerName));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        } catch (NoSuchAlgorithmException e) {
            throw new SGCryptoException("sg.cipher.invalidAlgorithm", new Object[] { algorithm }, e);
        } catch (NoSuchProviderException e) {
            throw new SGCryptoException("sg.common.noSuchProvider", e);
        } catch (InvalidKeyException e) {
            throw new SGCryptoException("sg.common.invalidPublicKey", e);
        } catch (Exception e) {
            throw new SGCryptoException("sg.cipher.encryptInitFail", e);
        }
    }

    public void engineInit(SGPrivateKey key) throws SGCryptoException {
        this.engineInit(Cipher.DECRYPT_MODE, key);
    }

    public void engineInit(int mode, SGPrivateKey privateKey) throws SGCryptoException {
        try {
            if (!(privateKey instanceof JCEWrapperPrivateKey))
                throw new SGCryptoException("invalid PrivateKey Object keyType: " + privateKey.getKeyType());
            // Stored in the field, so a later public-key engineInit on this object uses the same
            // provider.
            providerName = ((JCEWrapperPrivateKey) privateKey).getProviderName();

            PrivateKey priKey = ((JCEWrapperPrivateKey) privateKey).getPrivateKey();

            // Cipher.DECRYPT_MODE or Cipher.ENCRYPT_MODE
            cipher = getCipher(algorithm, providerName);
            // Any mode other than ENCRYPT_MODE is treated as decryption.
            cipher.init(mode == Cipher.ENCRYPT_MODE ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, priKey);
        } catch (NoSuchAlgorithmException e) {
            throw new SGCryptoException("sg.cipher.invalidAlgorithm", new Object[] { algorithm }, e);
        } catch (NoSuchPaddingException e) {
            throw new SGCryptoException("sg.common.noSuchPadding", e);
        } catch (InvalidKeyException e) {
            throw new SGCryptoException("sg.cipher.invalidPrivateKey", e);
        } catch (Exception e) {
            throw new SGCryptoException("sg.cipher.decryptInitFail", e);
        }
    }

    /**
     * Tries the named provider first; if it is missing or lacks the algorithm, retries once with
     * the default lookup. With no provider, NoSuchAlgorithmException propagates;
     * NoSuchPaddingException is never retried.
     */
    Cipher getCipher(String algorithm, String providerName) throws NoSuchAlgorithmException, NoSuchPaddingException
    {
        Cipher cipher;
        try {
            cipher = providerName == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, providerName);
        } catch (NoSuchAlgorithmException nsa) {
            if (providerName == null) {
                throw nsa;
            }
            // Recursing with null cannot recurse again, because a null provider either succeeds or
            // rethrows.
            cipher = getCipher(algorithm, null);
        } catch (NoSuchProviderException nsp) {
            cipher = getCipher(algorithm, null);
        }
        return cipher;
    }

    public byte[] engineUpdate(byte[] in, int inOffset, int inLen) throws SGCryptoException {
        // A null Cipher means no engineInit has succeeded, reported below as a module init
        // failure.
        if (this.cipher != null) {
            try {
                return cipher.update(in, inOffset, inLen);
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new SGCryptoException("sg.common.arrayIndexOutOfBounds", e);
            } catch (Exception e) {
                throw new SGCryptoException("sg.cipher.updateFail", e);
            }
        }
        throw new SGCryptoException("sg.cipher.moduleInitFail");
    }

    public byte[] engineDoFinal(byte[] in, int inOffset, int inLen) throws SGCryptoException {
        try {
            // No null check here, so calling it before engineInit fails with a
            // NullPointerException instead of an SGCryptoException.
            return cipher.doFinal(in, inOffset, inLen);
        } catch (IllegalBlockSizeException e) {
            throw new SGCryptoException("sg.cipher.wrongBlockSize", e);
        } catch (BadPaddingException e) {
            throw new SGCryptoException("sg.common.noSuchPadding", e);
        }
    }

}
