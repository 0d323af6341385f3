package com.sg.welleza.api.key;

import java.security.PrivateKey;

/**
 * A private key of one of the kinds the API handles; getKeyType names it ("NPKI", "GPKI", "RAW",
 * "JCE", ...). getEncoded gives the key as stored (for NPKI the password-encrypted PKCS#8).
 */
public interface SGPrivateKey {

	byte[] getEncoded();

	PrivateKey getPrivateKey();

	int getUseType();

	String getPassword();

	boolean getIsEncPassword();

	String getKeyType();

	byte[] getRandom();
}
