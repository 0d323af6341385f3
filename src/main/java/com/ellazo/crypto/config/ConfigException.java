package com.ellazo.crypto.config;

/**
 * The crypto configuration could not be read or parsed.
 */
public class ConfigException extends Exception {
	private static final long serialVersionUID = 1L;

	public ConfigException(String message, Exception cause) {
		super(message, cause);
	}

	public ConfigException(Exception cause) {
		super(cause);
	}
}
