/*
 * Checked GeneralSecurityException subtype that holds no state of its own, only an optional
 * message.
 */
package belnenia.crypto.cert;

import java.security.GeneralSecurityException;

public class CRLSignatureException extends GeneralSecurityException {
	private static final long serialVersionUID = 1L;

	public CRLSignatureException() {
		super();
	}

	public CRLSignatureException(String message) {
		super(message);
	}
}
