package com.obvivia.coders.per;

import com.obvivia.coders.BitField;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads a PER encoding bit by bit, most significant bit first. Octets may start at any bit
 * position (the unaligned variant); running out of input raises EOFException. With positions
 * enabled it also records the bit-fields that the decoder opens, cutting length determinants and
 * leading padding out of the fields that do not include them.
 */
public class InputBitStream extends InputStream {

    protected InputStream in;
    /** The current octet. */
    protected int mAccumulator;
    /** Bits of mAccumulator already read; 8 when no octet is pending. */
    protected int mBitPosition = 8;
    protected int mBitsRead;
    /** The field the recorded positions are relative to (null: the stream itself). */
    protected BitField m_ContentBits;

    private ArrayList mFields;
    private int mMarkOffset;

    public InputBitStream() {
    }

    public InputBitStream open(InputStream source) {
        in = source;
        mAccumulator = 0;
        mBitPosition = 8;
        mBitsRead = 0;
        m_ContentBits = null;
        mFields = null;
        return this;
    }

    protected int nextOctet() throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }

    protected void readOctets(byte[] b, int off, int len) throws IOException {
        while (len > 0) {
            int n = in.read(b, off, len);
            if (n < 0) {
                throw new EOFException();
            }
            off += n;
            len -= n;
        }
    }

    private int bits(int n) throws IOException {
        int v = 0;
        while (n > 0) {
            if (mBitPosition == 8) {
                mAccumulator = nextOctet();
                mBitPosition = 0;
            }
            int take = Math.min(n, 8 - mBitPosition);
            v = (v << take) | ((mAccumulator >>> (8 - mBitPosition - take)) & ((1 << take) - 1));
            mBitPosition += take;
            mBitsRead += take;
            n -= take;
        }
        return v;
    }

    public boolean readBit() throws IOException {
        return bits(1) != 0;
    }

    /** Reads n (at most 32) bits as an unsigned number. */
    public int readBits(int n) throws IOException {
        return bits(n);
    }

    public int read() throws IOException {
        return bits(8);
    }

    /** Reads exactly len octets; fewer left raise EOFException. */
    public int read(byte[] b, int off, int len) throws IOException {
        if (mBitPosition == 8) {
            readOctets(b, off, len);
            mBitsRead += len << 3;
        } else {
            for (int i = 0; i < len; i++) {
                b[off + i] = (byte) bits(8);
            }
        }
        return len;
    }

    public long skip(long n) throws IOException {
        for (long i = 0; i < n; i++) {
            bits(8);
        }
        return n;
    }

    public int available() throws IOException {
        return in.available();
    }

    /** Skips to the next octet boundary and returns the number of bits skipped. */
    public int skipPaddingBits() {
        int n = 8 - mBitPosition;
        mBitPosition = 8;
        mBitsRead += n;
        return n;
    }

    /** As skipPaddingBits, but returns -1 when a skipped bit is not zero. */
    public int skipAndCheckPaddingBits() {
        int n = 8 - mBitPosition;
        boolean zero = (mAccumulator & ((1 << n) - 1)) == 0;
        skipPaddingBits();
        return zero ? n : -1;
    }

    public int bitsRead() {
        return mBitsRead;
    }

    public void close() throws IOException {
    }

    /*--------------------------- positions ---------------------------*/

    public void enablePositions(BitField contentBits) {
        m_ContentBits = contentBits;
        mFields = new ArrayList();
    }

    public PerBitField beginBitfield(boolean includeLengthDeterminants) {
        PerBitField field = new PerBitField(mBitsRead, includeLengthDeterminants);
        if (mFields == null) {
            mFields = new ArrayList();
        }
        mFields.add(field);
        return field;
    }

    public PerBitField endBitfield() {
        PerBitField field = (PerBitField) mFields.remove(mFields.size() - 1);
        field.close(mBitsRead);
        return m_ContentBits == null ? field : field.resolve(m_ContentBits);
    }

    public void beginLD() {
        mMarkOffset = mBitsRead;
    }

    /** Length determinants are not part of the open fields that exclude them. */
    public void endLD() {
        for (int i = 0; mFields != null && i < mFields.size(); i++) {
            PerBitField field = (PerBitField) mFields.get(i);
            if (!field.mIncludeLengthDeterminants) {
                field.exclude(mMarkOffset, mBitsRead);
            }
        }
    }

    public void beginAlign() {
        mMarkOffset = mBitsRead;
    }

    /** Padding at the start of an open field is not part of it. */
    public void endAlign() {
        for (int i = 0; mFields != null && i < mFields.size(); i++) {
            ((PerBitField) mFields.get(i)).chopPadding(mMarkOffset, mBitsRead);
        }
    }
}
