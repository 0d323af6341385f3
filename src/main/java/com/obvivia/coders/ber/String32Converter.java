/*
 * Collects four-octet groups, high octet first, into code points. A group may span write calls,
 * because mValue and mOctets keep the partial value.
 */
package com.obvivia.coders.ber;

/**
 * Turns octets written in groups of four, high octet first, into the code points of a
 * UniversalString.
 */
public class String32Converter {
    private int[] mChars;
    private int mCount = 0;
    private int mValue = 0;
    private int mOctets = 0;

    public String32Converter(int numChars) {
        mChars = new int[Math.max(numChars, 1)];
    }

    public void write(byte[] b) {
        write(b, 0, b.length);
    }

    public void write(byte[] b, int off, int len) {
        for (int i = off; i < off + len; i++) {
            // Octets 00 01 F6 00 build 0x0001F600.
            mValue = (mValue << 8) | (b[i] & 0xFF);
            if (++mOctets == 4) {
                // Doubling needs a nonzero length, so the constructor allocates at least one slot.
                if (mCount == mChars.length) {
                    int[] t = new int[mCount * 2];
                    System.arraycopy(mChars, 0, t, 0, mCount);
                    mChars = t;
                }
                mChars[mCount++] = mValue;
                mValue = 0;
                mOctets = 0;
            }
        }
    }

    /**
     * Octets left over that do not make a full group are not included.
     */
    public int[] toIntArray() {
        int[] r = new int[mCount];
        System.arraycopy(mChars, 0, r, 0, mCount);
        return r;
    }
}
