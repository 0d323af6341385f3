/*
 * Writes private keys into a directory as password-encrypted files. Each store method wraps the
 * key in an EncPrivateKeyInfo, encrypts it under the pbes2WithSHAAndSEED_CBC algorithm with a
 * fresh SecureRandom, takes the encoding and writes it under a fixed name, signPri.key or
 * kmPri.key, which PrivateKeyHandlerHardDisk reads back.
 */
package belnenia.certificate.harddisk;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;

import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.util.FileUtil;

public class PrivateKeyStoreHandlerHardDisk { 
	private String privDir;

	public PrivateKeyStoreHandlerHardDisk(String privDir) {
		this.privDir = privDir;
	}

	/**
	 * Returns null when the file does not exist, otherwise the decrypted key object itself rather
	 * than its encoded bytes.
	 */
	private PrivateKey decrypt(String fileName, String passwd) throws NoSuchAlgorithmException, NoSuchProviderException, GeneralSecurityException, IOException{
		if (!new File(fileName).exists())
			return null;
		
		byte []data = FileUtil.getBytesFromFile(fileName);
		EncPrivateKeyInfo encPrivateKeyInfo = new EncPrivateKeyInfo(data);

		return encPrivateKeyInfo.decrypt(passwd.toCharArray());
	}
	
	public void storeEncSignPriv(PrivateKey priv, String passwd) throws NoSuchAlgorithmException, IOException{
		EncPrivateKeyInfo encPrivateKeyInfo = new EncPrivateKeyInfo(priv);
		encPrivateKeyInfo.encrypt(passwd.toCharArray(), 1024, AlgorithmID.pbes2WithSHAAndSEED_CBC, new SecureRandom());
		// Encoded only after encrypt has run, so the bytes written reflect the encrypted state.
		byte []out = encPrivateKeyInfo.getEncoded();
		FileUtil.write(privDir, "signPri.key", out);
	}

	public void storeEncKmPriv(PrivateKey priv, String passwd) throws NoSuchAlgorithmException, IOException{
		EncPrivateKeyInfo encPrivateKeyInfo = new EncPrivateKeyInfo(priv);
		encPrivateKeyInfo.encrypt(passwd.toCharArray(), 1024, AlgorithmID.pbes2WithSHAAndSEED_CBC, new SecureRandom());
		byte []out = encPrivateKeyInfo.getEncoded();
		FileUtil.write(privDir, "kmPri.key", out);
	}
}
