/*
 * Crypto-specific SGException; each constructor forwards its arguments as given to the SGException
 * constructor of the same shape.
 */
package com.sg.welleza.api.exception;

/**
 * SGCryptoException: message ids are looked up in the bundle SGException names.
 */
public class SGCryptoException extends SGException {

	/**
	 * Kept at 1 so serialized instances stay compatible; change it only when the serialized form
	 * must break.
	 */
	private static final long serialVersionUID = 1L;

	public SGCryptoException() {
		super();
	}

	public SGCryptoException(Exception e) {
		super(e);
	}

	public SGCryptoException(String messageId) {
		super(messageId);
	}

	public SGCryptoException(String messageId, Exception originalException) {
		super(messageId, originalException);
	}

	public SGCryptoException(String messageId, Object msgParameters[]) {
		super(messageId, msgParameters);
	}

	public SGCryptoException(String messageId, Object msgParameters[], Exception originalException) {
		super(messageId, msgParameters, originalException);
	}
}
