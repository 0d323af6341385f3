package com.obvivia.coders.per;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a PER encoding bit by bit, most significant bit first. Octets may start at any bit
 * position (the unaligned variant). close() pads the last octet with zero bits and flushes it out;
 * the target stream itself is left open.
 */
public class OutputBitStream extends OutputStream {

    protected OutputStream out;
    /** Bits of the current octet not yet written out. */
    protected int mAccumulator;
    protected int mBitCount;
    protected int mBitsWritten;

    public OutputBitStream() {
    }

    public void open(OutputStream target) throws IOException {
        out = target;
        mAccumulator = 0;
        mBitCount = 0;
        mBitsWritten = 0;
    }

    public void writeBit(boolean bit) throws IOException {
        writeBits(bit ? 1 : 0, 1);
    }

    /** Writes the low n (at most 32) bits of value. */
    public void writeBits(int value, int n) throws IOException {
        mBitsWritten += n;
        while (n > 0) {
            int take = Math.min(n, 8 - mBitCount);
            mAccumulator = (mAccumulator << take) | ((value >>> (n - take)) & ((1 << take) - 1));
            mBitCount += take;
            n -= take;
            if (mBitCount == 8) {
                out.write(mAccumulator);
                mAccumulator = 0;
                mBitCount = 0;
            }
        }
    }

    public void write(int b) throws IOException {
        if (mBitCount == 0) {
            out.write(b);
            mBitsWritten += 8;
        } else {
            writeBits(b & 0xff, 8);
        }
    }

    public void write(byte[] b, int off, int len) throws IOException {
        if (mBitCount == 0) {
            out.write(b, off, len);
            mBitsWritten += len << 3;
        } else {
            for (int i = 0; i < len; i++) {
                writeBits(b[off + i] & 0xff, 8);
            }
        }
    }

    /** Pads to the next octet boundary with zero bits and returns their number. */
    public int writePaddingBits() throws IOException {
        int n = unusedBits();
        writeBits(0, n);
        return n;
    }

    /** The bits still free in the last octet begun. */
    public int unusedBits() {
        return mBitCount == 0 ? 0 : 8 - mBitCount;
    }

    public int bitsWritten() {
        return mBitsWritten;
    }

    public void flush() throws IOException {
        out.flush();
    }

    public void close() throws IOException {
        if (out != null) {
            writePaddingBits();
            out.flush();
        }
    }
}
