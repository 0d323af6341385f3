package com.obvivia.coders.ber;

import java.io.ByteArrayOutputStream;

/**
 * Collects the segments of a constructed 8-bit character string; each octet is one character.
 */
public class CharAccumulatorStream extends ByteArrayOutputStream {
    public CharAccumulatorStream() {
        super();
    }

    public synchronized String toString() {
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            chars[i] = (char) (buf[i] & 0xFF);
        }
        return new String(chars);
    }
}
