/*
 * Decodes a UTF-8 stream one octet per write call, keeping a partly read sequence in mChar and
 * mPending between calls. A lead octet sets how many continuation octets follow. After the last
 * one, the code point goes to the writer, as a surrogate pair when it is above 0xFFFF.
 */
package com.obvivia.coders.ber;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UTFDataFormatException;
import java.io.Writer;

/**
 * Decodes the UTF-8 octets written to it and writes the characters (as UTF-16) to a character
 * storage writer.
 */
public class HugeUTF8WriterStream extends OutputStream {
    private final Writer mWriter;
    private int mChar = 0;
    private int mPending = 0;

    public HugeUTF8WriterStream(Writer writer) {
        mWriter = writer;
    }

    public void write(int b) throws IOException {
        b &= 0xFF;
        if (mPending > 0) {
            if ((b & 0xC0) != 0x80) {
                throw new UTFDataFormatException("bad UTF-8 sequence");
            }
            mChar = (mChar << 6) | (b & 0x3F);
            if (--mPending == 0) {
                if (mChar > 0xFFFF) {
                    mWriter.write(Character.highSurrogate(mChar));
                    mWriter.write(Character.lowSurrogate(mChar));
                } else {
                    mWriter.write(mChar);
                }
            }
        } else if (b < 0x80) {
            mWriter.write(b);
        } else if (b >= 0xC0 && b < 0xF8) {
            // For example, lead 0xE2 gives mPending 2, and the mask 0x3F >> 2 = 0x0F keeps 0x2.
            // The two continuations then add 6 bits each.
            mPending = (b < 0xE0) ? 1 : (b < 0xF0) ? 2 : 3;
            mChar = b & (0x3F >> mPending);
        } else {
            throw new UTFDataFormatException("bad UTF-8 sequence");
        }
    }

    public void flush() throws IOException {
        mWriter.flush();
    }
}
