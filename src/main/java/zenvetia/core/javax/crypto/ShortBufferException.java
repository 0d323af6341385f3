package zenvetia.core.javax.crypto;

import java.security.GeneralSecurityException;

/**
 * Checked exception thrown when an output array lacks room from the given offset.
 */
public class ShortBufferException extends GeneralSecurityException {
	public ShortBufferException() {}

	public ShortBufferException(String msg) {
		super(msg);
	}
}
