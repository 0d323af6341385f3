/*
 * Lazily wraps the loaded CryptoConfig singleton for property lookup and refresh. getInstance
 * throws IllegalStateException before CryptoConfig is loaded and leaves instance null, so a later
 * call retries.
 */
package com.ellazo.crypto.config;

public class SGCryptoConfig {
	private static SGCryptoConfig instance = null;
	
	private CryptoConfig wrapper = null;
	
	public static synchronized SGCryptoConfig getInstance() {
		if(instance == null) {
			instance = new SGCryptoConfig();
		}
		return instance;
	}
	
	private SGCryptoConfig() {
		wrapper = CryptoConfig.getInstance();
		if(wrapper == null) {
			throw new IllegalStateException("Configuration is not initialized!");
		}
	}
	
	public synchronized void refresh() throws Exception {
		wrapper.refresh();
	}
	
	public String getProperty(String key) {
		return wrapper.getProperty(key);
	}
}
