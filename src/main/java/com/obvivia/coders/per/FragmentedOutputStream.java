package com.obvivia.coders.per;

import com.obvivia.coders.EncoderException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Collects the encoding of one open type (an extension addition, a group of them or an open type
 * field); complete() writes it to the enclosing stream as a length-prefixed, fragmented octet
 * string and makes the stream ready for the next one.
 */
public class FragmentedOutputStream extends OutputBitStream {

    private final PerCoder mCoder;
    private final OutputBitStream mParent;
    private final ByteArrayOutputStream mBuffer = new ByteArrayOutputStream();

    public FragmentedOutputStream(PerCoder coder, OutputBitStream parent) throws IOException {
        mCoder = coder;
        mParent = parent;
        open(mBuffer);
    }

    /** Returns the number of bits written to the enclosing stream. */
    public int complete() throws IOException, EncoderException {
        writePaddingBits();
        byte[] data = mBuffer.toByteArray();
        mBuffer.reset();
        open(mBuffer);
        return PerByteArray.encodeByteArray(data, mCoder, mParent, false);
    }

    public void close() {
    }
}
