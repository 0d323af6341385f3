/*
 * HMAC over SHA-256, with a 64-byte block for the key pads.
 */
package belnenia.crypto.provider.mac;

import belnenia.crypto.provider.md.SHA256;

public class HmacSHA256 extends Hmac {
	public HmacSHA256() {
		super(new SHA256(), 64);
	}
}
