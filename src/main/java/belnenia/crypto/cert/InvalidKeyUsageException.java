/*
 * A CertificateException subtype, not a direct GeneralSecurityException one, with no state beyond
 * an optional message.
 */
package belnenia.crypto.cert;

import java.security.cert.CertificateException;

public class InvalidKeyUsageException extends CertificateException {
	private static final long serialVersionUID = 1L;

	public InvalidKeyUsageException() {
		super();
	}

	public InvalidKeyUsageException(String message) {
		super(message);
	}
}
