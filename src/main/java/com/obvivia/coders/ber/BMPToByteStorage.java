package com.obvivia.coders.ber;

import com.obvivia.asn1.CharStorage;

import java.io.Reader;

/**
 * Read-only view of a character storage as the octets of its encoding: two octets per character, high octet first.
 */
public class BMPToByteStorage extends StringToByteStorage {

    public BMPToByteStorage(CharStorage chars) {
        super(chars);
    }

    public long getSize() {
        return mChars.getSize() * 2;
    }

    protected int toOctets(int c, Reader r, int[] pending) {
        pending[0] = c >> 8;
        pending[1] = c & 0xFF;
        return 2;
    }
}
