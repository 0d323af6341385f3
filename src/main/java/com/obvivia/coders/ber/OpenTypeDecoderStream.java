package com.obvivia.coders.ber;

import java.io.ByteArrayOutputStream;

/**
 * Reads through another decoder input and keeps a copy of the octets read, so that an open type
 * can store the encoding it skipped.
 */
public class OpenTypeDecoderStream extends DecoderInputStream {
    private final ByteArrayOutputStream mSaved = new ByteArrayOutputStream();

    public OpenTypeDecoderStream(DecoderInputStream source) {
        super(source);
        setCaptureBuffer(mSaved);
    }

    public byte[] getSavedBytes() {
        return mSaved.toByteArray();
    }
}
