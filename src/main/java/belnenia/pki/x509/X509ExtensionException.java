/*
 * Checked security exception for X.509 extension errors, built with or without a message.
 */
package belnenia.pki.x509;

import java.security.GeneralSecurityException;

public class X509ExtensionException extends GeneralSecurityException{
	private static final long serialVersionUID = 1L;

	public X509ExtensionException(){}
	
	public X509ExtensionException(String msg) {
		super(msg);
	}
}
