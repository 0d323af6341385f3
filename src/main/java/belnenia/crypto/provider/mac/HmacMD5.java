/*
 * HMAC over MD5, with a 64-byte block for the key pads.
 */
package belnenia.crypto.provider.mac;

import belnenia.crypto.provider.md.MD5;

public class HmacMD5 extends Hmac {
	public HmacMD5() {
		super(new MD5(), 64);
	}
}
