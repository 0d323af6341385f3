/*
 * GeneralSecurityException subtype that can only be built with a message; it has no no-argument
 * constructor.
 */
package belnenia.crypto.cert.validator;

import java.security.GeneralSecurityException;

public class CertPolicyNotAllowedException extends GeneralSecurityException {
	private static final long serialVersionUID = 1L;

	public CertPolicyNotAllowedException(String MSG) {
		super(MSG);
	}

}
