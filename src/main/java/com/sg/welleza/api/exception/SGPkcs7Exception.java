/*
 * PKCS#7-specific SGException; its constructors pass arguments through unchanged to the matching
 * SGException constructor.
 */
package com.sg.welleza.api.exception;

/**
 * SGPkcs7Exception: message ids are looked up in the bundle SGException names.
 */
public class SGPkcs7Exception extends SGException {

	/**
	 * Held at 1 for serialization compatibility; change it only when the serialized form must
	 * become incompatible.
	 */
	private static final long serialVersionUID = 1L;

	public SGPkcs7Exception() {
		super();
	}

	public SGPkcs7Exception(Exception e) {
		super(e);
	}

	public SGPkcs7Exception(String messageId) {
		super(messageId);
	}

	public SGPkcs7Exception(String messageId, Exception originalException) {
		super(messageId, originalException);
	}

	public SGPkcs7Exception(String messageId, Object msgParameters[]) {
		super(messageId, msgParameters);
	}

	public SGPkcs7Exception(String messageId, Object msgParameters[], Exception originalException) {
		super(messageId, msgParameters, originalException);
	}
}
