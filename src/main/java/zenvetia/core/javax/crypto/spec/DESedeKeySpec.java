/*
 * Copies the first 24 bytes from offset into a private array and returns a copy on each getKey
 * call.
 */
package zenvetia.core.javax.crypto.spec;

import java.security.InvalidKeyException;
import java.security.spec.KeySpec;

/**
 * A triple DES key: the first 24 bytes from offset.
 */
public class DESedeKeySpec implements KeySpec {
	private final byte[] key;

	public DESedeKeySpec(byte[] key) throws InvalidKeyException {
		this(key, 0);
	}

	public DESedeKeySpec(byte[] key, int offset) throws InvalidKeyException {
		int len = key == null ? 0 : key.length - offset;
		// Example: a 32-byte array at offset 8 leaves 24 and passes; at offset 9 it leaves 23 and
		// throws. Bytes beyond the first 24 are ignored.
		if (len < 24) throw new InvalidKeyException("DESede key must be 24 bytes");
		len = 24;
		this.key = new byte[len];
		System.arraycopy(key, offset, this.key, 0, len);
	}

	public byte[] getKey() {
		return key.clone();
	}
}
