package com.obvivia.coders.ber;

import java.io.OutputStream;

/**
 * Turns octets written in pairs, high octet first, into the characters of a BMPString.
 */
public class String16Converter extends OutputStream {
    private final StringBuilder mChars;
    private int mHigh = -1;

    public String16Converter(int numChars) {
        mChars = new StringBuilder(Math.max(numChars, 0));
    }

    public void write(int b) {
        if (mHigh < 0) {
            mHigh = b & 0xFF;
        } else {
            mChars.append((char) ((mHigh << 8) | (b & 0xFF)));
            mHigh = -1;
        }
    }

    public String toString() {
        return mChars.toString();
    }
}
