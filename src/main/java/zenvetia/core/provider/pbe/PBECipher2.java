/*
 * Initializes the same PBE wrapper as PBECipher but also gives the inner cipher a 16-byte IV. It
 * repeats the parent's key derivation and SecretKey construction. It then hashes bytes 16 to 19 of
 * the derived key with SHA-1 and keeps the first 16 digest bytes as the IV. Update and doFinal are
 * inherited unchanged.
 */
package zenvetia.core.provider.pbe;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.KeySpec;

import zenvetia.core.crypto.pkcs.PKCS5KeyDerivation;
import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.javax.crypto.SecretKey;
import zenvetia.core.javax.crypto.SecretKeyFactory;
import zenvetia.core.javax.crypto.spec.DESKeySpec;
import zenvetia.core.javax.crypto.spec.DESedeKeySpec;
import zenvetia.core.javax.crypto.spec.IvParameterSpec;
import zenvetia.core.javax.crypto.spec.PBEParameterSpec;
import zenvetia.core.javax.crypto.spec.SEEDKeySpec;
import zenvetia.core.provider.ZenveTia;

public abstract class PBECipher2 extends PBECipher {
	
	protected void engineInit(int opmode,
            Key key, AlgorithmParameterSpec params,
            SecureRandom random)
    	throws InvalidAlgorithmParameterException, InvalidKeyException {

		// Same checks as the parent; random is again unused.
		if(!key.getAlgorithm().equals("PBE")) throw new InvalidKeyException("PBE 키가 아닙니다.");
		if(!(params instanceof PBEParameterSpec)) throw new InvalidAlgorithmParameterException("PBE Parameter Spec 이 아닙니다.");
		
		KeySpec keySpec = null;
		SecretKey secretKey = null;
		// derivedKey must hold at least 20 bytes, because the IV step reads indexes 16 to 19 and a
		// shorter array makes arraycopy throw before the cipher is initialized.
		byte[] derivedKey = new PKCS5KeyDerivation(this.md).generateKey(key, params);
		
		if(this.cipherAlgo.equals("SEED")){
			keySpec = new SEEDKeySpec(derivedKey);
		}else if(this.cipherAlgo.equals("DES")){
			keySpec = new DESKeySpec(derivedKey);
		}else if(this.cipherAlgo.equals("DESede")){
			keySpec = new DESedeKeySpec(derivedKey);
		}else{
			keySpec = null;
		}

		try {
			secretKey = SecretKeyFactory.getInstance(this.cipherAlgo, ZenveTia.getProviderName()).generateSecret(keySpec);
		} catch (Exception e) {
			e.printStackTrace();
		}

		//iv = derivedKey[16:4]
		//iv = SHA1(iv)[16]

		byte[] iv_org = new byte[4];
		// With a 20-byte derived key, bytes 16, 17, 18 and 19 become the hash input; the same
		// array also fed the key spec above.
		System.arraycopy(derivedKey,16, iv_org,0, 4);
		byte[] iv = new byte[16];
		try {
			// SHA-1 gives 20 bytes, and only the first 16 are copied into the IV.
			System.arraycopy( MessageDigest.getInstance("SHA1", ZenveTia.getProviderName()).digest(iv_org) ,0, iv,0, 16);
		} catch (Exception ne) {
			// on failure the IV stays all zero
		}

		IvParameterSpec paramIV = new IvParameterSpec(iv);
		
		// Unlike the parent, the inner cipher gets the IV alongside the key.
		this.cipher.init(opmode, secretKey, paramIV);

	}

}
