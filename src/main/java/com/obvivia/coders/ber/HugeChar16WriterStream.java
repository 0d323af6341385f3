package com.obvivia.coders.ber;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * Writes each pair of octets written to it, high octet first, as one character to a character
 * storage writer.
 */
public class HugeChar16WriterStream extends OutputStream {
    private final Writer mWriter;
    private int mHigh = -1;

    public HugeChar16WriterStream(Writer writer) {
        mWriter = writer;
    }

    public void write(int b) throws IOException {
        if (mHigh < 0) {
            mHigh = b & 0xFF;
        } else {
            mWriter.write((mHigh << 8) | (b & 0xFF));
            mHigh = -1;
        }
    }

    public void flush() throws IOException {
        mWriter.flush();
    }
}
