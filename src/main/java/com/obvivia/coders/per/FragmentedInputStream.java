package com.obvivia.coders.per;

import com.obvivia.coders.DecoderException;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * Reads the contents of one open type (an extension addition, a group of them or an open type
 * field). The length-prefixed, possibly fragmented octets are taken from the enclosing stream on
 * first use; complete() ends the open type and makes the stream ready for the next one.
 */
public class FragmentedInputStream extends InputBitStream {

    private final PerCoder mCoder;
    private final InputBitStream mParent;
    private ByteArrayInputStream mData;
    private int mSize;

    public FragmentedInputStream(PerCoder coder, InputBitStream parent) {
        mCoder = coder;
        mParent = parent;
    }

    private void load() throws IOException {
        if (mData == null) {
            byte[] data;
            try {
                data = PerByteArray.decodeByteArray(mParent, mCoder, false);
            } catch (DecoderException e) {
                throw (IOException) new IOException(e.getMessage()).initCause(e);
            }
            mSize = data.length;
            mData = new ByteArrayInputStream(data);
        }
    }

    protected int nextOctet() throws IOException {
        load();
        int b = mData.read();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }

    protected void readOctets(byte[] b, int off, int len) throws IOException {
        load();
        if (mData.read(b, off, len) != len && len > 0) {
            throw new EOFException();
        }
    }

    public int available() throws IOException {
        load();
        return mData.available();
    }

    /** Returns the number of bits of the open type left unread. */
    public int complete() throws IOException {
        load();
        int unused = mSize * 8 - mBitsRead;
        mData = null;
        mBitPosition = 8;
        mBitsRead = 0;
        return unused;
    }
}
