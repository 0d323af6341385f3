/*
 * HMAC over HAS-160, with a 64-byte block for the key pads.
 */
package belnenia.crypto.provider.mac;

import belnenia.crypto.provider.md.HAS160;

public class HmacHAS160 extends Hmac {
	public HmacHAS160() {
		super(new HAS160(), 64);
	}
}
