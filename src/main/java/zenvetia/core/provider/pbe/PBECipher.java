/*
 * Runs password-based encryption by wrapping an inner Cipher that a subclass must assign, together
 * with the digest md and the algorithm name cipherAlgo, before any engine call. Initialization
 * needs a PBEParameterSpec. It derives key bytes with PKCS5KeyDerivation over md, wraps them in a
 * SEED, DES or DESede key spec chosen by cipherAlgo, turns that into a SecretKey through this
 * provider's SecretKeyFactory, and initializes the inner cipher with it. After that, update,
 * doFinal, block size, output size and IV queries all forward to the inner cipher.
 */
package zenvetia.core.provider.pbe;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.KeySpec;

import zenvetia.core.crypto.pkcs.PKCS5KeyDerivation;
import zenvetia.core.javax.crypto.BadPaddingException;
import zenvetia.core.javax.crypto.Cipher;
import zenvetia.core.javax.crypto.CipherSpi;
import zenvetia.core.javax.crypto.IllegalBlockSizeException;
import zenvetia.core.javax.crypto.MessageDigest;
import zenvetia.core.javax.crypto.NoSuchPaddingException;
import zenvetia.core.javax.crypto.SecretKey;
import zenvetia.core.javax.crypto.SecretKeyFactory;
import zenvetia.core.javax.crypto.ShortBufferException;
import zenvetia.core.javax.crypto.spec.DESKeySpec;
import zenvetia.core.javax.crypto.spec.DESedeKeySpec;
import zenvetia.core.javax.crypto.spec.PBEParameterSpec;
import zenvetia.core.javax.crypto.spec.SEEDKeySpec;
import zenvetia.core.provider.ZenveTia;

public abstract class PBECipher extends CipherSpi {
	
	/**
	 * Inner cipher that block size, output size, IV, update, doFinal and init all forward to; it
	 * must be set before any of those calls.
	 */
	protected Cipher cipher = null;
	/**
	 * Digest passed to PKCS5KeyDerivation during init, so it fixes how the key bytes are derived.
	 */
	protected MessageDigest md = null;
	/**
	 * Selects both the key spec class and the SecretKeyFactory; only "SEED", "DES" and "DESede"
	 * get a key spec here.
	 */
	protected String cipherAlgo = null;
	
	/**
	 * Padding and mode requests are accepted and ignored, so both come only from however the inner
	 * cipher was set up.
	 */
	protected void engineSetPadding(String paddingName) throws NoSuchPaddingException {}

	protected void engineSetMode(String modeName) throws NoSuchAlgorithmException
	{
	}

	/**
	 * Always null; kept apart from engineGetIV below, which forwards to the inner cipher.
	 */
	protected final byte[] engineGetKey() {
		return null;
	}

	protected final byte[] engineGetIv() {
		return null;
	}
	
	

	protected int engineGetBlockSize() {
		return cipher.getBlockSize();
	}

	protected int engineGetOutputSize(int inputLen) {
		return cipher.getOutputSize(inputLen);
	}

	protected byte[] engineGetIV() {
		return cipher.getIV();
	}

	/**
	 * Returns null, so callers must keep the salt and iteration count themselves to decrypt later.
	 */
	protected AlgorithmParameters engineGetParameters() {
		return null;
	}

	
	/**
	 * Refused because key derivation needs the salt and iteration count that only a
	 * PBEParameterSpec supplies.
	 */
	protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
		throw new InvalidKeyException("PBECipher needs PBE parameters");
	}
	
	
	protected void engineInit(int opmode,
	                          Key key, AlgorithmParameterSpec params,
	                          SecureRandom random)
	    throws InvalidAlgorithmParameterException, InvalidKeyException {
		
		// The key is checked only by its algorithm name; random is never used in this method.
		if(!(key.getAlgorithm().equals("PBE"))) throw new InvalidKeyException("Be not PBE key.");
		if(!(params instanceof PBEParameterSpec)) throw new InvalidAlgorithmParameterException("Be not PBE Parameter Spec.");
		
		KeySpec keySpec = null;
		SecretKey secretKey = null;
		// The length of the derived bytes must suit whichever key spec is built from them below.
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
		
		// Any lookup or generation failure is printed and leaves secretKey null, which is still
		// handed to the inner cipher's init.
		try {
			secretKey = SecretKeyFactory.getInstance(this.cipherAlgo, ZenveTia.getProviderName()).generateSecret(keySpec);
		} catch (Exception e) {
			e.printStackTrace();
		}	

		// No IV is passed here; PBECipher2 overrides this method to supply one.
		this.cipher.init(opmode, secretKey);
	}
	
	
    protected void engineInit(int opmode,
                              Key key, AlgorithmParameters params,
                              SecureRandom random)
	    throws InvalidAlgorithmParameterException, InvalidKeyException {
    	// Always throws an unchecked RuntimeException rather than either declared exception.
    	throw new RuntimeException("Not supported.");
    }
	

	/**
	 * Update and doFinal pass arguments and results through unchanged, so the inner cipher's
	 * buffering and padding rules apply.
	 */
	protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
		return this.cipher.update(input, inputOffset, inputLen);
	}


	protected int engineUpdate(byte[] input, int inputOffset, int inputLen,
			byte[] output, int outputOffset)
	    throws ShortBufferException
	{
	    return this.cipher.update(input, inputOffset, inputLen, output, outputOffset);
	}  
	
	
	protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
	    throws IllegalBlockSizeException, BadPaddingException
	{
		return this.cipher.doFinal(input, inputOffset, inputLen);
	}


	protected int engineDoFinal(byte[] input, int inputOffset, int inputLen,
			byte[] output, int outputOffset)
	    throws ShortBufferException, IllegalBlockSizeException, BadPaddingException
	{
		return this.cipher.doFinal(input, inputOffset, inputLen, output, outputOffset);
	}


}
