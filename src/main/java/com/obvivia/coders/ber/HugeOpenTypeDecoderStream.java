package com.obvivia.coders.ber;

import java.io.OutputStream;

/**
 * Reads through another decoder input and writes the octets read to a storage writer, for the
 * open types and unknown extensions kept in storage.
 */
public class HugeOpenTypeDecoderStream extends DecoderInputStream {
    public HugeOpenTypeDecoderStream(DecoderInputStream source, OutputStream sink) {
        super(source);
        setCaptureBuffer(sink);
    }
}
