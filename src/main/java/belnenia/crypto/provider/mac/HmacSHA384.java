/*
 * HMAC over SHA-384, with a 128-byte block for the key pads.
 */
package belnenia.crypto.provider.mac;

import belnenia.crypto.provider.md.SHA384;

public class HmacSHA384 extends Hmac {
	public HmacSHA384() {
		super(new SHA384(), 128);
	}
}
