package com.sg.welleza.api.cmp;

import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.key.SGPrivateKey;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Opens the EncryptedValues of a CA response: the symmetric key is RSA (PKCS#1 v1.5) encrypted
 * to one of the subscriber's keys, the value under DES/OFB with that key (8 bytes of DES key
 * followed by 8 bytes of IV).
 */
public class CipherFuncs {
	public static byte[] decryptRSA(SGPrivateKey key, byte[] data) throws SGCryptoException {
		try {
			Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			c.init(Cipher.DECRYPT_MODE, key.getPrivateKey());
			return c.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new SGCryptoException(e);
		}
	}

	public static byte[] decryptDES_OFB(byte[] key, byte[] data) throws SGCryptoException {
		try {
			Cipher c = Cipher.getInstance("DES/OFB/NoPadding");
			c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, 0, 8, "DES"), new IvParameterSpec(key, 8, 8));
			return c.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new SGCryptoException(e);
		}
	}
}
