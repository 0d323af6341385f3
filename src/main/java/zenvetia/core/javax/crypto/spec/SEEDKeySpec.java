/*
 * Copies the first 16 bytes from offset into a private array and returns a copy on each getKey
 * call.
 */
package zenvetia.core.javax.crypto.spec;

import java.security.InvalidKeyException;
import java.security.spec.KeySpec;

/**
 * A SEED key: the first 16 bytes from offset.
 */
public class SEEDKeySpec implements KeySpec {
	private final byte[] key;

	public SEEDKeySpec(byte[] key) throws InvalidKeyException {
		this(key, 0);
	}

	public SEEDKeySpec(byte[] key, int offset) throws InvalidKeyException {
		int len = key == null ? 0 : key.length - offset;
		// Example: a 20-byte array at offset 4 leaves 16 and passes; at offset 5 it leaves 15 and
		// throws. A null key counts as 0 and fails.
		if (len < 16) throw new InvalidKeyException("SEED key must be 16 bytes");
		len = 16;
		this.key = new byte[len];
		System.arraycopy(key, offset, this.key, 0, len);
	}

	public byte[] getKey() {
		return key.clone();
	}
}
