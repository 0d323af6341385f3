/*
 * Certificate-specific SGException whose constructors each pass their arguments unchanged to the
 * matching SGException constructor, so message handling lives there.
 */
package com.sg.welleza.api.exception;

/**
 * SGCertificateException: message ids are looked up in the bundle SGException names.
 */
public class SGCertificateException extends SGException {

	/**
	 * Fixed at 1 so serialized instances keep one stream version; change it only to make old
	 * serialized forms incompatible.
	 */
	private static final long serialVersionUID = 1L;

	public SGCertificateException() {
		super();
	}

	public SGCertificateException(Exception e) {
		super(e);
	}

	public SGCertificateException(String messageId) {
		super(messageId);
	}

	public SGCertificateException(String messageId, Exception originalException) {
		super(messageId, originalException);
	}

	public SGCertificateException(String messageId, Object msgParameters[]) {
		super(messageId, msgParameters);
	}

	public SGCertificateException(String messageId, Object msgParameters[], Exception originalException) {
		super(messageId, msgParameters, originalException);
	}
}
