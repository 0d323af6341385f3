/*
 * Checked security exception that Cipher.doFinal and the cipher SPI's final step declare for input
 * of an unusable length.
 */
package zenvetia.core.javax.crypto;

import java.security.GeneralSecurityException;

public class IllegalBlockSizeException extends GeneralSecurityException {
	public IllegalBlockSizeException() {}

	public IllegalBlockSizeException(String msg) {
		super(msg);
	}
}
