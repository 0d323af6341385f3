/*
 * Wraps a block cipher engine, chosen from an algorithm string of the form "ALG" or
 * "ALG/MODE/PADDING", behind the SGBlockCipher.SPI interface. A constructor parses the string,
 * builds the engine, sets its mode and padding and caches its block size. engineInit then keys the
 * engine from the SGSecretKey bytes and its optional IV. After that, the update and doFinal
 * methods pass data to the engine and turn its failures into SGCryptoException, so callers must
 * construct, then call engineInit, then stream data.
 */
package com.sg.welleza.api.crypto.impl;

import com.ellazo.crypto.config.CryptoConfig;
import com.ellazo.km.KMSecretKey;
import com.ellazo.logging.AbstractLogger;
import com.ellazo.logging.LoggerRepository;
import com.ellazo.security.crypto.engine.AESEngine;
import com.ellazo.security.crypto.engine.BlockCipher;
import com.ellazo.security.crypto.engine.DESEngine;
import com.ellazo.security.crypto.engine.DESedeEngine;
import com.ellazo.security.crypto.engine.RC2Engine;
import com.ellazo.security.crypto.engine.RC4Engine;
import com.sg.welleza.api.crypto.SGBlockCipher;
import com.sg.welleza.api.crypto.SGSecretKey;
import com.sg.welleza.api.exception.SGCryptoException;

import java.util.StringTokenizer;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class PbeBlockCipher implements SGBlockCipher.SPI
{
    /**  Field log */
    private static AbstractLogger log =
    		LoggerRepository.getInstance().getLogger(SGBlockCipher.class);

    /**  Constants for specifying operation mode of block cipher  */
    public static final int ENCRYPT_MODE = Cipher.ENCRYPT_MODE;

    /**  Constants for specifying operation mode of block cipher  */
    public static final int DECRYPT_MODE = Cipher.DECRYPT_MODE;

    /**  User-provided algorithm  */
    protected String algorithm    = "AES/CBC/PKCS5";
    /**
     * Holds the text before the first slash, such as "AES" or "AES256", and is used as the
     * algorithm name of the key built in engineInit.
     */
    protected String cipherAlgorithm = "AES";
    protected BlockCipher cipher = null;

    /**
     * Stays 0 until initBlockSize reads it from the engine; getBlockSize asks the engine again
     * whenever this is not positive.
     */
    protected int blockSize = 0;

    /**
     * Constructor PbeBlockCipher; takes the algorithm from the crypto configuration if present.
     */
    public PbeBlockCipher()
    {
    	// When no configuration instance exists, the field default "AES/CBC/PKCS5" is kept.
    	if(null != CryptoConfig.getInstance())
    	{
    		algorithm = CryptoConfig.getInstance().getCryptoInfo().getEncryptionAlg().getName();
    	}
    	initBlockSize();
    }

	/**
     * Constructor PbeBlockCipher
     *
     * @param algorithm algorithm in the form "ALG" or "ALG/MODE/PADDING"
     */
    public PbeBlockCipher(String algorithm)
    {
		this.algorithm = algorithm;
		initBlockSize();
    }

    private void initBlockSize()
    {
		// When the algorithm has no slash, "//" is passed as both mode and padding to the engine's
		// setMode and setPadding.
		String mode = "//";
		String padding = "//";
		String algClass = null;

		// For "AES/CBC/PKCS5", slash1 is 3 and slash2 is 7, giving class "AES", mode "CBC" and
		// padding "PKCS5". For "AES/CBC", slash2 is -1 and the string is rejected. For "AES", both
		// indexes are -1 and the whole string is the class.
		int slash1 = this.algorithm.indexOf('/');
		int slash2 = this.algorithm.indexOf('/',slash1+1);
		if( slash1 == -1 )
		{
			algClass = this.algorithm;
		}
		else if( slash2 == -1 )
		{
			throw new IllegalArgumentException("Illegal Cipher Algorithm (algorithm: " + algorithm + ")");
		}
		else
		{
			algClass = this.algorithm.substring(0,slash1);
			mode = this.algorithm.substring(slash1+1,slash2);
			padding = this.algorithm.substring(slash2+1);
		}
		cipherAlgorithm = algClass;

		try
		{
			// Matching ignores case, and the AES, AES128, AES192 and AES256 names all build the
			// same AES engine, so the key length is not checked here.
			if( "AES".equalsIgnoreCase(algClass) )
			{
				cipher = new AESEngine();
			}
			else if( "AES128".equalsIgnoreCase(algClass) )
			{
				cipher = new AESEngine();
			}
			else if( "AES192".equalsIgnoreCase(algClass) )
			{
				cipher = new AESEngine();
			}
			else if( "AES256".equalsIgnoreCase(algClass) )
			{
				cipher = new AESEngine();
			}
			else if( "DES".equalsIgnoreCase(algClass) )
			{
				cipher = new DESEngine();
			}
			else if( "RC2".equalsIgnoreCase(algClass) )
			{
				cipher = new RC2Engine();
			}
			else if( "RC4".equalsIgnoreCase(algClass) )
			{
				cipher = new RC4Engine();
			}
			else if( "DESede".equalsIgnoreCase(algClass) )
			{
				cipher = new DESedeEngine();
			}
			else
			{
				throw new IllegalArgumentException("not supported Cipher Algorithm (algorithm: " + algClass + ")");
			}
			cipher.setMode(mode);
			cipher.setPadding(padding);
			
			blockSize = cipher.getBlockSize();
		}
		catch( IllegalArgumentException ex )
		{
			// IllegalArgumentException is rethrown as is, so an unsupported-algorithm message
			// reaches the caller unchanged. Any other failure from the engine setup is wrapped in
			// one with the original as its cause.
			throw ex;
		}
		catch( Exception ex )
		{
			IllegalArgumentException e = new IllegalArgumentException(ex.getMessage());
			e.initCause(ex);
			throw e;
		}
    }

    /**
     * Method engineInit
     * @param mode
     * @param key
     * @throws SGCryptoException
     */
    public void engineInit(int mode, SGSecretKey key) throws SGCryptoException
    {
		final byte[] bkey = key.getKey();
		StringTokenizer tokenizer = new StringTokenizer(this.algorithm,"/");
		tokenizer.nextToken();

		SecretKey skeySpec = null;
		try {
			skeySpec = new BlockCipherKey(cipherAlgorithm, bkey);
			
			// The label is "Encryption" or "Decryption" only for the two mode constants and is
			// null for any other mode value.
			Object[] exArgs = {(mode == ENCRYPT_MODE)? "Encryption" : (mode == DECRYPT_MODE)? "Decryption" : null };
			
			if( null == cipher ) {
				throw new SGCryptoException("sg.blockcipher.failModuleInitialization", exArgs);
			}
			byte[] ivBytes = key.getIv();
			// A key without an IV initialises the engine with the key alone; otherwise the IV
			// bytes are wrapped in an IvParameterSpec.
			if(ivBytes==null) {
				cipher.init(mode, skeySpec);
			} else {
				cipher.init(mode, skeySpec, new IvParameterSpec(ivBytes), null);
			}
		} catch(Exception e) {
			// Every exception raised in the try block, including the SGCryptoException for a null
			// engine above, is reported under this message key with the original as cause.
			throw new SGCryptoException( "sg.blockcipher.wrongSymmetricKey", e );
		}
    }

    /**
     * Only checks that an engine was built; it does not show whether engineInit has been called.
     */
    private void checkState() {
    	if( null == cipher ) {
    		throw new IllegalStateException("not initialized!!");
    	}
    }

    public void init(int mode, KMSecretKey key) throws SGCryptoException {
    }

    /**
     * Method engineUpdate
     * @param input
     * @return the result
     * @throws SGCryptoException
     */
    public byte[] engineUpdate(byte[] input) throws SGCryptoException
    {
    	// Processes the whole array; a null input fails on input.length before the engine is
    	// reached.
    	return engineUpdate(input, 0, input.length);
    }

    /**
     * Method engineUpdate
     * @param input
     * @param offset
     * @param length
     * @return the result
     * @throws SGCryptoException
     */
    public byte[] engineUpdate(byte[] input,int offset, int length)
    		throws SGCryptoException
    {
	checkState();
	return cipher.update(input, offset, length);
    }

    /**
     * Method engineDoFinal
     * @param input
     * @return the result
     * @throws SGCryptoException
     */
    public byte[] engineDoFinal(byte[] input) throws SGCryptoException
    {
    	return engineDoFinal(input, 0, input.length);
    }


    /**
     * Method engineDoFinal
     * @param input
     * @param offset
     * @param length
     * @return the result
     * @throws SGCryptoException
     */
    public byte[] engineDoFinal(byte[] input, int offset, int length) throws SGCryptoException {
 	checkState();
    	
    	try{
    		// Any exception from the final step is wrapped without a message key.
    		return cipher.doFinal(input, offset, length);
    	} catch(Exception e) {
    		throw new SGCryptoException(e);
    	}
    }

	/**
	 * Method engineDoFinal
	 * @return the result
	 * @throws SGCryptoException
	 */
	public byte[] engineDoFinal() throws SGCryptoException {
 		checkState();
    	
		try{
			// Finishing with an empty input returns whatever the engine still holds, such as
			// buffered bytes plus padding. A block-size failure gets its own message key.
			return cipher.doFinal(new byte[0], 0, 0);
		} catch( IllegalBlockSizeException ibse ) {
			throw new SGCryptoException("sg.blockcipher.wrongBlockSize", ibse);
		} catch( javax.crypto.BadPaddingException bpe ) {
			throw new SGCryptoException(bpe);
		}
	}

    /**
     * Method engineReset
     */
    public void reset()
    {
    	// Resets by finishing the pending operation with empty input, then discards the output and
    	// any exception.
    	try{
    		if(this.cipher!=null)
    			this.cipher.doFinal(new byte[0], 0, 0);
    	} catch(Exception e) {}
    }
    
    /**
     * Method getBlockSize
     * @return
     */
    public int getBlockSize()
    {
    	// Returns the size cached at construction, even before engineInit has run.
    	if(this.blockSize>0) return this.blockSize;
    	checkState();
       return this.cipher.getBlockSize();
    }
    
	public int getOutputSize(int inputLength) {
		checkState();
		return this.cipher.getOutputSize(inputLength);
	}

	public byte[] getIV() {
		checkState();
		return this.cipher.getIV();
	}
	
	/**
	 * Minimal SecretKey that hands the raw key bytes and algorithm name to the engine. It stores
	 * the array it is given, and getEncoded returns a clone so callers cannot change the stored
	 * bytes.
	 */
	static class BlockCipherKey implements SecretKey {
		private byte[] keyBytes = null;
		private String algorithm = null;
		BlockCipherKey(String algorithm, byte[] keyBytes) 
		{
			this.keyBytes = keyBytes;
			this.algorithm = algorithm;
		}
		public String getAlgorithm() {
			return algorithm;
		}
		public String getFormat() {
			return new String("RAW");
		}
		public byte[] getEncoded() {
			return keyBytes.clone();
		}
	}

}
