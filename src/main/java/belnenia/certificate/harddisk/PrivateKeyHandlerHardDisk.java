/*
 * Reads password-encrypted private keys back from a directory fixed at construction. Each getter
 * builds a path from that directory and a fixed file name, kmPri.key or signPri.key, the same
 * names PrivateKeyStoreHandlerHardDisk writes. getPriv parses the file as an EncPrivateKeyInfo,
 * decrypts it with the password and returns the key's encoding, which the getter then wraps in an
 * RSAPrivateKey.
 */
package belnenia.certificate.harddisk;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;

import belnenia.crypto.provider.rsa.RSAPrivateKey;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.util.FileUtil;

public class PrivateKeyHandlerHardDisk { 
	private String privDir;

	public PrivateKeyHandlerHardDisk(String privDir) {
		this.privDir = privDir;
	}

	/**
	 * Returns null rather than throwing when the file is missing, so each public getter can name
	 * the full path in its own FileNotFoundException; passwd must be non-null because toCharArray
	 * is called on it.
	 */
	private byte []getPriv(String fileName, String passwd) throws NoSuchAlgorithmException, NoSuchProviderException, GeneralSecurityException, IOException{
		if (!new File(fileName).exists())
			return null;
		
		byte []data = FileUtil.getBytesFromFile(fileName);
		EncPrivateKeyInfo encPrivateKeyInfo = new EncPrivateKeyInfo(data);
		// The decrypted key is turned back into its encoded bytes here, and those bytes are what
		// RSAPrivateKey is built from.
		return encPrivateKeyInfo.decrypt(passwd.toCharArray()).getEncoded();
	}
	
	public PrivateKey getKmPriv(String passwd) throws IOException, NoSuchAlgorithmException, NoSuchProviderException, GeneralSecurityException{
		// When the file is absent, getPriv returns null and a FileNotFoundException is thrown.
		byte []kmPri = getPriv(privDir + File.separator + "kmPri.key", passwd);
		if (kmPri == null)
			throw new FileNotFoundException(privDir + File.separator + "kmPri.key");
		return new RSAPrivateKey(kmPri);
	}

	public PrivateKey getSignPriv(String passwd) throws IOException, NoSuchAlgorithmException, NoSuchProviderException, GeneralSecurityException{
		byte []signPri = getPriv(privDir + File.separator + "signPri.key", passwd);
		if (signPri == null)
			throw new FileNotFoundException(privDir + File.separator + "signPri.key");
		return new RSAPrivateKey(signPri);
	}
}
