/*
 * Computes keyed hashes through the ZenveTia_advance provider's Mac. The no-argument constructor
 * derives the name from the configured digest algorithm, so a configured digest named SHA256 gives
 * HMACwithSHA256; without configuration it keeps HMACwithSHA1. initAlgorithm then obtains the Mac,
 * init supplies the key, the update methods feed data, and the digest methods finish the
 * computation.
 */
package com.sg.welleza.api.crypto;

import com.ellazo.crypto.config.CryptoConfig;
import com.sg.welleza.api.exception.SGCryptoException;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import zenvetia.core.javax.crypto.Mac;
import zenvetia.core.javax.crypto.ShortBufferException;
import zenvetia.core.javax.crypto.spec.SecretKeySpec;

/**
 * HMAC backed by the ZenveTia_advance provider's Mac. init(SGSecretKey) must be called before
 * update or digest.
 */
public class SGHMac {
	private Mac mac = null;
	private String algorithm = "HMACwithSHA1";
	
	public SGHMac() throws SGCryptoException {
		if(CryptoConfig.getInstance() != null)
			algorithm = "HMACwith" + CryptoConfig.getInstance().getCryptoInfo().getMessageDigestAlg().getName();		
		initAlgorithm(algorithm);
	}
	
	public SGHMac(String algorithm) throws SGCryptoException {
		initAlgorithm(algorithm);
	}

	private void initAlgorithm(String algorithm) throws SGCryptoException{
		// isValidAlgorithm accepts every name, so only the provider lookup below can reject an
		// algorithm.
		if (!isValidAlgorithm(algorithm)) {
			throw new SGCryptoException("sg.cipher.invalidAlgorithm",
					new Object[]{algorithm});
		}

		// A null or empty name falls back to HMACwithSHA1, though a failure message still reports
		// the name as it was passed.
		this.algorithm = (algorithm == null || algorithm.length() <= 0)
							? "HMACwithSHA1" : algorithm;

		try{
			mac = Mac.getInstance(this.algorithm, "ZenveTia_advance");
		}catch(NoSuchAlgorithmException e){
			throw new SGCryptoException("sg.cipher.invalidAlgorithm",
					new Object[]{algorithm}, e);
		}catch(NoSuchProviderException e){
			throw new SGCryptoException("sg.common.noSuchPadding", e);
		}
	}

	public void init(SGSecretKey key) throws SGCryptoException {
		// The raw key bytes are tagged HMAC; the hash used comes from the algorithm chosen when
		// the Mac was obtained.
		SecretKeySpec secretKeySpec = new SecretKeySpec(key.getKey(), "HMAC");
		
		try{
			mac.init((Key) secretKeySpec);
		}catch(InvalidKeyException e){
		    throw new SGCryptoException("sg.common.invalidKey", e);
		}
	  	
	}

	public void update(byte[] data) {
		update(data, 0, data.length);
	}

	public void update(byte[] data, int offset, int count) {
		mac.update(data, offset, count);
	}
	
	public byte[] digest(){
		if( this.mac == null ){
			throw new IllegalStateException("not initialized!!");
		}
		
		return mac.doFinal();
	}
	
	/**
	 * Feeds the given range and then finishes, so any data passed earlier through update is
	 * included in the result.
	 */
	public byte[] digest(byte[] input, int offset, int count){
		this.update(input, offset, count);
		return this.digest();
	}

	public byte[] digest(byte[] input){
		this.update(input);
		return this.digest();
	}

	public void digest(byte[] output, int outOffset) throws SGCryptoException {
		if( this.mac == null ){
			throw new IllegalStateException("not initialized!!");
		}
		
		try {
			// Writes the MAC into output starting at outOffset; a ShortBufferException from the
			// Mac is wrapped in SGCryptoException.
			mac.doFinal(output, outOffset);
		} catch (ShortBufferException e) {
			throw new SGCryptoException(e);
		}
	}

	public void reset() {
		if( this.mac == null ){
			throw new IllegalStateException("not initialized!!");
		}
		
		mac.reset();
	}
	
	public String getAlgorithm(){
		if( this.mac == null ){
			throw new IllegalStateException("not initialized!!");
		}
		
		return mac.getAlgorithm();
	}

	public int getMacLength(){
		if( this.mac == null ){
			throw new IllegalStateException("not initialized!!");
		}
		
		return mac.getMacLength();
	}
	
	private boolean isValidAlgorithm(String algorithm){
		// 모든 알고리즘을 허용한다.
		return true;
	}
}
