package com.obvivia.coders.ber;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * Writes each octet written to it as one character to a character storage writer.
 */
public class HugeCharWriterStream extends OutputStream {
    private final Writer mWriter;

    public HugeCharWriterStream(Writer writer) {
        mWriter = writer;
    }

    public void write(int b) throws IOException {
        mWriter.write(b & 0xFF);
    }

    public void flush() throws IOException {
        mWriter.flush();
    }
}
