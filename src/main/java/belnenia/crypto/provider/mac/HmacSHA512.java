/*
 * HMAC over SHA-512, with a 128-byte block for the key pads.
 */
package belnenia.crypto.provider.mac;

import belnenia.crypto.provider.md.SHA512;

public class HmacSHA512 extends Hmac {
	public HmacSHA512() {
		super(new SHA512(), 128);
	}
}
