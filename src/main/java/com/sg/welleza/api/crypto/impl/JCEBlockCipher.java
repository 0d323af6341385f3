/*
 * Symmetric block-cipher engine that encrypts or decrypts through a Cipher always obtained from
 * the "ZenveTia_advance" provider. The transformation comes from CryptoConfig when an instance
 * exists, or from the constructor argument, with "SEED/CBC/PKCS5" as the default. Each constructor
 * creates the Cipher at once, so block size is cached and an unknown transformation fails at
 * construction. Callers must call engineInit with a key (and optional IV) before engineUpdate or
 * engineDoFinal. engineInit rebuilds the key with the mode's first token and reuses the same
 * Cipher object, so one instance handles one operation at a time.
 */
package com.sg.welleza.api.crypto.impl;

import com.ellazo.crypto.config.CryptoConfig;
import com.ellazo.km.KMSecretKey;
import com.ellazo.logging.AbstractLogger;
import com.ellazo.logging.LoggerRepository;
import com.sg.welleza.api.crypto.SGBlockCipher;
import com.sg.welleza.api.crypto.SGSecretKey;
import com.sg.welleza.api.exception.SGCryptoException;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.StringTokenizer;

import zenvetia.core.javax.crypto.BadPaddingException;
import zenvetia.core.javax.crypto.Cipher;
import zenvetia.core.javax.crypto.IllegalBlockSizeException;
import zenvetia.core.javax.crypto.SecretKey;
import zenvetia.core.javax.crypto.SecretKeyFactory;
import zenvetia.core.javax.crypto.spec.IvParameterSpec;
import zenvetia.core.javax.crypto.spec.SecretKeySpec;

/**
 * Block cipher SPI that always uses the "ZenveTia_advance" provider. Every constructor creates the
 * Cipher, so the block size is known before any key is set.
 */
public class JCEBlockCipher implements SGBlockCipher.SPI {

	private static AbstractLogger log = LoggerRepository.getInstance().getLogger(SGBlockCipher.class);
	/**
	 * Full transformation as "algorithm/mode/padding"; engineInit uses only the part before the
	 * first "/" as the key algorithm.
	 */
	protected String algorithm = "SEED/CBC/PKCS5";
	protected Cipher cipher = null;
	protected int blockSize = 0;

	public static final int ENCRYPT_MODE = 1;
	public static final int DECRYPT_MODE = 2;

	public JCEBlockCipher() {

		// When CryptoConfig has an instance, its configured encryption algorithm replaces the
		// default; otherwise "SEED/CBC/PKCS5" stays.
		if (CryptoConfig.getInstance() != null) {
			algorithm = CryptoConfig.getInstance().getCryptoInfo().getEncryptionAlg().getName();
		}

		initBlockSize();
	}

    /**
     * @param algorithm
	 */
	public JCEBlockCipher(String algorithm) {
		this.algorithm = algorithm;

		initBlockSize();
	}

	private void initBlockSize() {
		try {
			// The provider is fixed by name, so an installed provider with the same algorithm but
			// another name is never used.
			cipher = Cipher.getInstance(algorithm, "ZenveTia_advance");
			blockSize = cipher.getBlockSize();
		} catch (Exception e) {
			// Any lookup failure becomes an unchecked exception, so a bad transformation string
			// makes the constructor itself throw.
			throw new RuntimeException("Illegal Cipher Algorithm String", e);
		}
	}

    /**
     * @see com.sg.welleza.api.crypto.SGBlockCipher.SPI#engineInit(int, com.sg.welleza.api.crypto.SGSecretKey)
     */
	public void engineInit(int mode, SGSecretKey key) throws SGCryptoException {
		byte[] keyBytes = key.getKey();
		// The local variable hides the field: for "SEED/CBC/PKCS5" it becomes "SEED", while the
		// field keeps the full transformation for the Cipher.
		StringTokenizer st = new StringTokenizer(algorithm, "/");
		String algorithm = st.nextToken();

		try {
			SecretKeySpec KS = new SecretKeySpec(keyBytes, algorithm);
			SecretKey secretKey = SecretKeyFactory.getInstance(algorithm, "ZenveTia_advance").generateSecret(KS);
			Object[] args = new Object[1];
			// The label only fills the error message below; a mode other than 1 or 2 leaves it
			// null and still reaches cipher.init.
			if(mode == ENCRYPT_MODE){
				args[0] = "Encryption";
			}else if(mode == DECRYPT_MODE){
				args[0] = "Decryption";
			}
			if (cipher == null) {
				throw new SGCryptoException("sg.blockcipher.failModuleInitialization", args);
			}
			byte[] iv = key.getIv();
			// Without an IV the provider initialises the mode on its own; with one, e.g. for CBC,
			// it is passed as an IvParameterSpec.
			if (iv == null) {
				cipher.init(mode, secretKey);
			} else {
				//cbc 모드일 경우 iv 설정
				IvParameterSpec	AlgParam = new IvParameterSpec(iv);
				cipher.init(mode, secretKey, AlgParam);
			}
		} catch (NoSuchAlgorithmException e) {
			throw new SGCryptoException("sg.common.noSuchAlgorithm", e);
		} catch (NoSuchProviderException e) {
			throw new SGCryptoException("sg.common.noSuchProvider", e);
		} catch (InvalidKeySpecException e) {
			throw new SGCryptoException("sg.common.invalidKeySpec", e);
		} catch (Exception e) {
			// Any other failure during key building or cipher.init is reported as a wrong
			// symmetric key.
			throw new SGCryptoException("sg.blockcipher.wrongSymmetricKey", e);
		}
	}

	/**
	 * Does nothing.
	 */
	public void init(int mode, KMSecretKey key) throws SGCryptoException {
	}

    /**
     * @see com.sg.welleza.api.crypto.SGBlockCipher.SPI#engineUpdate(byte[])
     */
	public byte[] engineUpdate(byte[] data) throws SGCryptoException {
		// Passing data.length requires data to be non-null, as the whole array is processed.
		return engineUpdate(data, 0, data.length);
	}

    /**
     * @see com.sg.welleza.api.crypto.SGBlockCipher.SPI#engineUpdate(byte[], int, int)
     */
	public byte[] engineUpdate(byte[] input, int inOffset, int inLen) throws SGCryptoException {
		checkState();
		// Works on the Cipher set up by engineInit; checkState only guards a null reference, not a
		// missing init.
		return cipher.update(input, inOffset, inLen);
	}

    /**
     * @see com.sg.welleza.api.crypto.SGBlockCipher.SPI#engineDoFinal(byte[])
     */
	public byte[] engineDoFinal(byte[] input) throws SGCryptoException {
		return engineDoFinal(input, 0, input.length);
	}

    /**
     * @see com.sg.welleza.api.crypto.SGBlockCipher.SPI#engineDoFinal(byte[], int, int)
     */
	public byte[] engineDoFinal(byte[] input, int inOffset, int inLen) throws SGCryptoException {
		checkState();
		try {
			return cipher.doFinal(input, inOffset, inLen);
		} catch (IllegalBlockSizeException e) {
			throw new SGCryptoException("sg.blockcipher.wrongBlockSize", e);
		} catch (BadPaddingException e) {
			throw new SGCryptoException("sg.common.noSuchPadding", e);
		} catch (Exception e) {
			throw new SGCryptoException(e);
		}
	}

    /**
     * @see com.sg.welleza.api.crypto.SGBlockCipher.SPI#engineDoFinal()
     */
	public byte[] engineDoFinal() throws SGCryptoException {

		checkState();

		try {
			return cipher.doFinal();
		} catch (IllegalStateException e) {
			// Note the mapping: an illegal state is reported under the block-size key and a
			// block-size error under the padding key.
			throw new SGCryptoException("sg.blockcipher.wrongBlockSize", e);
		} catch (IllegalBlockSizeException e) {
			throw new SGCryptoException("sg.common.noSuchPadding", e);
		} catch (BadPaddingException e) {
			throw new SGCryptoException(e);
		}
	}

    /**
     * @see com.sg.welleza.api.crypto.SGBlockCipher.SPI#reset()
     */
	public void reset() {
		try {
			if (cipher != null) {
				// Ends any pending operation by finishing it, discarding both output and any
				// exception.
				cipher.doFinal();
			}
		} catch (Exception e) {
		}
	}

    /**
     * @see com.sg.welleza.api.crypto.SGBlockCipher.SPI#getBlockSize()
     */
	public int getBlockSize() {
		// Normally returns the size cached by the constructor; the Cipher is queried only when
		// that value is not positive.
		if (blockSize > 0) {
			return blockSize;
		}
		checkState();
		return cipher.getBlockSize();
	}

    /**
     * @see com.sg.welleza.api.crypto.SGBlockCipher.SPI#getOutputSize(int)
     */
	public int getOutputSize(int inputLen) {
		checkState();
		return cipher.getOutputSize(inputLen);
	}

    /**
     * @see com.sg.welleza.api.crypto.SGBlockCipher.SPI#getIV()
     */
	public byte[] getIV() {
		checkState();
		return cipher.getIV();
	}

	public String getAlgorithm() {
		return algorithm;
	}

	private void checkState() {
		// Runtime exception, so callers of update, final, size and IV methods do not declare it.
		if (cipher == null) {
			throw new IllegalStateException("not initialized!!");
		}
	}
}
