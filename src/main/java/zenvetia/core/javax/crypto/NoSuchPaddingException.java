/*
 * Checked security exception thrown when a cipher SPI does not accept the requested padding name.
 */
package zenvetia.core.javax.crypto;

import java.security.GeneralSecurityException;

public class NoSuchPaddingException extends GeneralSecurityException {
	public NoSuchPaddingException() {}

	public NoSuchPaddingException(String msg) {
		super(msg);
	}
}
