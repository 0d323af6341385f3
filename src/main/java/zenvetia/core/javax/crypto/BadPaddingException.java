/*
 * Checked security exception that Cipher.doFinal and the cipher SPI's final step declare for bad
 * padding.
 */
package zenvetia.core.javax.crypto;

import java.security.GeneralSecurityException;

public class BadPaddingException extends GeneralSecurityException {
	public BadPaddingException() {}

	public BadPaddingException(String msg) {
		super(msg);
	}
}
