/*
 * Copies the first 8 bytes from offset into a private array and returns a copy on each getKey
 * call.
 */
package zenvetia.core.javax.crypto.spec;

import java.security.InvalidKeyException;
import java.security.spec.KeySpec;

/**
 * A DES key: the first 8 bytes from offset.
 */
public class DESKeySpec implements KeySpec {
	private final byte[] key;

	public DESKeySpec(byte[] key) throws InvalidKeyException {
		this(key, 0);
	}

	public DESKeySpec(byte[] key, int offset) throws InvalidKeyException {
		int len = key == null ? 0 : key.length - offset;
		// At least 8 bytes must remain from offset. Any bytes beyond the first 8 are ignored,
		// unlike the exact-length rule in ARIAKeySpec.
		if (len < 8) throw new InvalidKeyException("DES key must be 8 bytes");
		len = 8;
		this.key = new byte[len];
		System.arraycopy(key, offset, this.key, 0, len);
	}

	public byte[] getKey() {
		return key.clone();
	}
}
