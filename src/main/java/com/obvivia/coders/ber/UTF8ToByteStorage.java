package com.obvivia.coders.ber;

import com.obvivia.asn1.CharStorage;

import java.io.IOException;
import java.io.Reader;

/**
 * Read-only view of a character storage as the octets of its encoding: the UTF-8 form of the characters.
 */
public class UTF8ToByteStorage extends StringToByteStorage {
    // Number of octets of the UTF-8 form
    private final long mLength;

    public UTF8ToByteStorage(CharStorage chars, int length) {
        super(chars);
        mLength = length;
    }

    public long getSize() {
        return mLength;
    }

    protected int toOctets(int c, Reader r, int[] pending) throws IOException {
        String s = null;
        if (Character.isHighSurrogate((char) c)) {
            int d = r.read();
            if (d >= 0 && Character.isLowSurrogate((char) d)) {
                c = Character.toCodePoint((char) c, (char) d);
            } else if (d >= 0) {
                s = new String(new char[] { (char) c, (char) d });
            }
        }
        if (s == null) {
            s = new String(Character.toChars(c));
        }
        byte[] b = s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            pending[i] = b[i] & 0xFF;
        }
        return b.length;
    }
}
