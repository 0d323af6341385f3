/*
 * Exposes the RawSEED block engine through the shared BlockCipher wrapper.
 */
package belnenia.crypto.provider.cipher;

public class SEED extends BlockCipher {
	public SEED() {
		super(new RawSEED());
	}
}
