/*
 * Key-store-specific SGException; every constructor hands its arguments straight to the
 * same-shaped SGException constructor.
 */
package com.sg.welleza.api.exception;

/**
 * SGKeyStoreException: message ids are looked up in the bundle SGException names.
 */
public class SGKeyStoreException extends SGException {

	/**
	 * Stays 1 so serialized instances remain compatible; changing it breaks reading old serialized
	 * forms.
	 */
	private static final long serialVersionUID = 1L;

	public SGKeyStoreException() {
		super();
	}

	public SGKeyStoreException(Exception e) {
		super(e);
	}

	public SGKeyStoreException(String messageId) {
		super(messageId);
	}

	public SGKeyStoreException(String messageId, Exception originalException) {
		super(messageId, originalException);
	}

	public SGKeyStoreException(String messageId, Object msgParameters[]) {
		super(messageId, msgParameters);
	}

	public SGKeyStoreException(String messageId, Object msgParameters[], Exception originalException) {
		super(messageId, msgParameters, originalException);
	}
}
