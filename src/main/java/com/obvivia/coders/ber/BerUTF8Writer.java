package com.obvivia.coders.ber;

import com.obvivia.util.UTF8Writer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes characters in UTF-8 to an output stream.
 */
public class BerUTF8Writer extends UTF8Writer {
    private final OutputStream mOut;

    public BerUTF8Writer(OutputStream out) {
        mOut = out;
    }

    public void write(int b) throws IOException {
        mOut.write(b);
    }
}
