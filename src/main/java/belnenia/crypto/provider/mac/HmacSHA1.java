/*
 * HMAC over SHA-1, with a 64-byte block for the key pads.
 */
package belnenia.crypto.provider.mac;

import belnenia.crypto.provider.md.SHA1;

public class HmacSHA1 extends Hmac {
	public HmacSHA1() {
		super(new SHA1(), 64);
	}
}
