/*
 * Exposes DES as a BlockCipher built on a RawDES core.
 */
package belnenia.crypto.provider.cipher;

public class DES extends BlockCipher {
	public DES() {
		super(new RawDES());
	}
}
