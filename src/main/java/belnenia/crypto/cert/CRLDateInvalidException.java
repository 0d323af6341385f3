/*
 * Checked security exception, a direct GeneralSecurityException subtype, carrying nothing beyond
 * an optional message.
 */
package belnenia.crypto.cert;

import java.security.GeneralSecurityException;

public class CRLDateInvalidException extends GeneralSecurityException {
	private static final long serialVersionUID = 1L;

	public CRLDateInvalidException() {
		super();
	}

	public CRLDateInvalidException(String message) {
		super(message);
	}
}
