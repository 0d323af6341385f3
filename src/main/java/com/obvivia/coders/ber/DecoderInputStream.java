package com.obvivia.coders.ber;

import com.obvivia.coders.BitField;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Input of the BER decoder. It counts the octets read, fails with EOFException when the input
 * ends before the encoding does, and can copy what it reads to a capture buffer.
 */
public class DecoderInputStream extends InputStream {
    protected InputStream in;
    // Octets read since open
    protected long mCount = 0;
    // Receives a copy of every octet read, when set
    protected OutputStream mCapture = null;
    // Bit positions of the octets of this input inside an enclosing encoding, when set
    protected BitField mContentBits = null;

    public DecoderInputStream() {
    }

    public DecoderInputStream(InputStream input) {
        open(input);
    }

    public void open(InputStream input) {
        in = input;
        mCount = 0;
        mCapture = null;
        mContentBits = null;
    }

    public int read() throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException();
        }
        mCount++;
        if (mCapture != null) {
            mCapture.write(b);
        }
        return b;
    }

    /**
     * Fills <code>b</code> completely.
     */
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    /**
     * Reads exactly <code>len</code> octets.
     */
    public int read(byte[] b, int off, int len) throws IOException {
        int done = 0;
        while (done < len) {
            int n = in.read(b, off + done, len - done);
            if (n < 0) {
                throw new EOFException();
            }
            done += n;
        }
        mCount += len;
        if (mCapture != null) {
            mCapture.write(b, off, len);
        }
        return len;
    }

    /**
     * Skips exactly <code>n</code> octets, copying them to the capture buffer if one is set.
     */
    public void skip(int n) throws IOException {
        byte[] buf = new byte[Math.min(n, 4096)];
        while (n > 0) {
            int k = Math.min(n, buf.length);
            read(buf, 0, k);
            n -= k;
        }
    }

    public int available() throws IOException {
        return in.available();
    }

    /**
     * Number of octets read since the stream was opened.
     */
    public long count() {
        return mCount;
    }

    /**
     * Bit position of the next octet, in the enclosing encoding when a content bit field is set.
     */
    public int offset() {
        int bits = (int) (mCount * 8);
        if (mContentBits == null) {
            return bits;
        }
        int n = mContentBits.getNumberOfFragments();
        if (n <= 1) {
            return mContentBits.getOffset() + bits;
        }
        for (int i = 0; i < n; i++) {
            int size = mContentBits.getSize(i);
            if (bits < size || i == n - 1) {
                return mContentBits.getOffset(i) + bits;
            }
            bits -= size;
        }
        return bits;
    }

    public void setCaptureBuffer(OutputStream capture) {
        mCapture = capture;
    }

    public void setContentBitField(BitField bits) {
        mContentBits = bits;
    }
}
