/*
 * Copies an ARIA key from a byte array, taking every byte from offset to the end of the array, and
 * returns a copy on each getKey call.
 */
package zenvetia.core.javax.crypto.spec;

import java.security.InvalidKeyException;
import java.security.spec.KeySpec;

/**
 * An ARIA key of 16, 24 or 32 bytes.
 */
public class ARIAKeySpec implements KeySpec {
	private final byte[] key;

	public ARIAKeySpec(byte[] key) throws InvalidKeyException {
		this(key, 0);
	}

	public ARIAKeySpec(byte[] key, int offset) throws InvalidKeyException {
		// The length runs to the end of the array, so trailing bytes are not allowed. Example: a
		// 40-byte array at offset 8 gives 32 and passes; at offset 4 it gives 36 and fails. A null
		// key counts as 0 and fails.
		int len = key == null ? 0 : key.length - offset;
		if (len != 16 && len != 24 && len != 32) throw new InvalidKeyException("ARIA key must be 16, 24 or 32 bytes");
		this.key = new byte[len];
		System.arraycopy(key, offset, this.key, 0, len);
	}

	public byte[] getKey() {
		return key.clone();
	}
}
