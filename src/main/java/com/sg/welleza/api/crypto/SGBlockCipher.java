/*
 * Runs symmetric block encryption and decryption through an engine behind the SPI interface. The
 * algorithm string comes from the constructor argument or, by default, from CryptoConfig when an
 * instance exists, filled out to name/mode/padding. The engine is a JCEBlockCipher, or a
 * PbeBlockCipher when that constructor throws. init must come before update and doFinal, and it
 * also records the key length that getAlgorithmOID uses for AES and ARIA.
 */
package com.sg.welleza.api.crypto;

import com.ellazo.logging.AbstractLogger;
import com.ellazo.logging.LoggerRepository;
import com.ellazo.crypto.config.CryptoConfig;
import com.ellazo.km.KMSecretKey;
import com.ellazo.security.util.OID;
import com.sg.welleza.api.crypto.impl.JCEBlockCipher;
import com.sg.welleza.api.crypto.impl.PbeBlockCipher;
import com.sg.welleza.api.exception.SGCryptoException;

import java.util.StringTokenizer;

/**
 * 대칭키 블록 암호 알고리즘을 수행한다.
 */
public class SGBlockCipher {
	private static AbstractLogger log = LoggerRepository.getInstance()
			.getLogger(SGBlockCipher.class);

	/**
	 * Contract each engine implements; the public cipher methods below hand their work to it.
	 */
	public static interface SPI {
		public void engineInit(int opmode, SGSecretKey key)
				throws SGCryptoException;

		public byte[] engineUpdate(byte[] indata) throws SGCryptoException;

		public byte[] engineUpdate(byte[] indata, int offset, int inlen)
				throws SGCryptoException;

		public byte[] engineDoFinal(byte[] indata) throws SGCryptoException;

		public byte[] engineDoFinal(byte[] indata, int offset, int inlen)
				throws SGCryptoException;

		public byte[] engineDoFinal() throws SGCryptoException;

		public void reset();

		public int getBlockSize();

		public int getOutputSize(int inlen);

		public byte[] getIV();
	}

	public static final int ENCRYPT_MODE = 1;

	public static final int DECRYPT_MODE = 2;

	/**
	 * Kept when CryptoConfig has no instance and no algorithm is given.
	 */
	protected String algorithm = "SEED/CBC/PKCS5";

	protected SPI cipher = null;

	protected int blockSize = 0;

	/**
	 * Key length in bytes from the last init; it stays -1 until init runs.
	 */
	private int keyLength = -1;

	public SGBlockCipher() {
		if (CryptoConfig.getInstance() != null) {
			algorithm = CryptoConfig.getInstance().getCryptoInfo()
					.getEncryptionAlg().getName();
			algorithm = reformAlgorithm(algorithm);
		}

		initBlockSize();
	}

	public SGBlockCipher(String algorithm) {
		this.algorithm = algorithm;
		initBlockSize();
	}
	
	/** Fills in missing name, mode and padding parts with SEED/CBC/PKCS5. */
	private String reformAlgorithm(String algorithm){
		StringTokenizer st = new StringTokenizer(algorithm, "/");
		String algorithmName = st.hasMoreTokens() ? st.nextToken() : "SEED";
		String encryptionMode = st.hasMoreTokens() ? st.nextToken() : "CBC";
		String paddingAlgorithm = st.hasMoreTokens() ? st.nextToken() : "PKCS5";
		
		// E.g. AES becomes AES/CBC/PKCS5, and ARIA/ECB becomes ARIA/ECB/PKCS5.
		return algorithmName + "/" + encryptionMode + "/" + paddingAlgorithm;
	}

	private void initBlockSize() {
		// JCE first; falls back to PbeBlockCipher when JCE cannot provide the algorithm
		try {
			cipher = new JCEBlockCipher(algorithm);
		} catch (Exception ex) {
			cipher = new PbeBlockCipher(algorithm);
		}
		// The block size is read from whichever engine was chosen.
		blockSize = cipher.getBlockSize();
	}

	public void init(int opmode, SGSecretKey key) throws SGCryptoException {
		// Stored so getAlgorithmOID can turn it into a bit count.
		keyLength = (key.getKey()).length;
		cipher.engineInit(opmode, key);
	}

	public void init(int opmode, KMSecretKey key) throws SGCryptoException {
		throw new IllegalStateException("not implemented!");
	}

	public byte[] update(byte[] indata) throws SGCryptoException {

		return update(indata, 0, indata.length);
	}

	public byte[] update(byte[] indata, int offset, int inlen)
			throws SGCryptoException {

		byte[] outData = cipher.engineUpdate(indata, offset, inlen);
		if (log.isDebugEnabled()) {
			log.debug("Data Length : " + indata.length);
			log.debug("blockCipherData Length : " + outData.length);
		}
		return outData;
	}

	public byte[] doFinal(byte[] indata) throws SGCryptoException {

		return doFinal(indata, 0, indata.length);
	}

	public byte[] doFinal(byte[] indata, int offset, int inlen)
			throws SGCryptoException {
		return cipher.engineDoFinal(indata, offset, inlen);
	}

	public byte[] doFinal() throws SGCryptoException {

		return cipher.engineDoFinal();
	}

	public void reset() {
		try {
			// Finishing with null input throws away any pending output and any error before the
			// engine's own reset.
			if (cipher != null)
				cipher.engineDoFinal(null);
		} catch (Exception ex) {
		}
		
		cipher.reset();
	}

	public int getBlockSize() {
		return cipher.getBlockSize();
	}

	public int getOutputSize(int inlen) {

		return cipher.getOutputSize(inlen);
	}

	public byte[] getIV() {
		return cipher.getIV();
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public String getAlgorithmOID() {
		String name = algorithm;
		// Defaults used when the name has no slash, e.g. SEED gives the lookup key SEED///.
		String encryptionMode = "//";
		String paddingAlgorithm = "/";

		int index = algorithm.indexOf('/');
		int index2 = algorithm.indexOf('/', index + 1);

		if (index == -1) {
			name = algorithm;
		} else if (index2 == -1) {
			name = algorithm.substring(0, index);
			encryptionMode = algorithm.substring(index + 1);
		} else {
			name = algorithm.substring(0, index);
			encryptionMode = algorithm.substring(index + 1, index2);
			paddingAlgorithm = algorithm.substring(index2 + 1);
		}

		// AES and ARIA OIDs are looked up with the key length in bits
		if (name.equalsIgnoreCase("AES")
				|| name.equalsIgnoreCase("ARIA")) {
			// Bytes times eight, so init must run first; e.g. a 16-byte key turns AES/CBC/PKCS5
			// into the lookup key AES128/CBC, with padding never part of it.
			name += (keyLength << 3);
		}

		String oid = name + "/" + encryptionMode;
		return OID.getAlgOid(oid);
	}

	public static byte[] encrypt(byte[] message, SGSecretKey key)
			throws SGCryptoException {
		// Uses the default algorithm and sends the whole message through a single doFinal.
		SGBlockCipher cipher = new SGBlockCipher();
		cipher.init(ENCRYPT_MODE, key);
		return cipher.doFinal(message);
	}

	public static byte[] decrypt(byte[] message, SGSecretKey key)
			throws SGCryptoException {
		// Also uses the default algorithm, so it only reverses encrypt while both see the same
		// CryptoConfig.
		SGBlockCipher cipher = new SGBlockCipher();
		cipher.init(DECRYPT_MODE, key);
		return cipher.doFinal(message);
	}
}
