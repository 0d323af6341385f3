/*
 * Hashes data through the ZenveTia_advance provider's MessageDigest, using the configured digest
 * algorithm when a CryptoConfig instance exists and SHA1 otherwise. Data accumulates through
 * update and is finished by digest, and digestData does both in one call with the default
 * algorithm.
 */
package com.sg.welleza.api.crypto;

import com.ellazo.crypto.config.CryptoConfig;
import com.sg.welleza.api.exception.SGCryptoException;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import zenvetia.core.javax.crypto.MessageDigest;

public class SGMessageDigest {
	byte[] data 		= null;
	String algorithm	= "SHA1";
	private MessageDigest md = null;

	public SGMessageDigest() throws SGCryptoException {
		if(CryptoConfig.getInstance() != null)
			algorithm = CryptoConfig.getInstance().getCryptoInfo().getMessageDigestAlg().getName();
		initAlgorithm(algorithm);
	}

	public SGMessageDigest(String algorithm) throws SGCryptoException {
		initAlgorithm(algorithm);
	}

	private void initAlgorithm(String algorithm) throws SGCryptoException {
		// Unlike SGHMac, no default is substituted here, so the name is passed to the provider as
		// given.
		this.algorithm = algorithm;

		try{
			md = MessageDigest.getInstance(this.algorithm, "ZenveTia_advance");
		}catch(NoSuchAlgorithmException e){
			throw new SGCryptoException("sg.cipher.invalidAlgorithm",
					new Object[]{this.algorithm}, e);
		}catch(NoSuchProviderException e){
			throw new SGCryptoException("sg.common.noSuchPadding", e);
		}
	}

	public void update(byte[] input) {
		update(input, 0, input.length);
	}

	public void update(byte[] input, int offset, int count) {
		md.update(input, offset, count);
    }

	public byte[] digest(){
		return md.digest();
	}
	
	public byte[] digest(byte[] input){
		// A null input is rejected here with an explicit message before the range overload is
		// reached.
		if (input == null) throw new IllegalArgumentException("Input data is null.");

		return digest(input, 0, input.length);
	}
	
	public byte[] digest(byte[] input, int offset, int count){
		update(input, offset, count);
		return md.digest();
	}

	public void doFinal() {
		data 		= null;
		algorithm 	= null;
	}

	public void reset() {
		md.reset();
	}

	public int getDigestLength(){
		return md.getDigestLength();
	}
	
	public String getAlgorithm(){
		return this.algorithm;
	}
	/**
	 * Creates a fresh instance on each call, so results never mix with other data; a null indata
	 * fails with NullPointerException when its length is read.
	 */
	public static byte[] digestData(byte[] indata) throws SGCryptoException{
		SGMessageDigest messageDigest = new SGMessageDigest();
		messageDigest.update(indata);
		return messageDigest.digest();
	}
}
