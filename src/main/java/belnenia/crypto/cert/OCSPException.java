/*
 * Checked GeneralSecurityException subtype with no state beyond an optional message.
 */
package belnenia.crypto.cert;

import java.security.GeneralSecurityException;

public class OCSPException extends GeneralSecurityException {
	private static final long serialVersionUID = 1L;

	public OCSPException() {
		super();
	}

	public OCSPException(String message) {
		super(message);
	}
}
