package com.obvivia.coders.ber;

import com.obvivia.asn1.ByteStorage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Output of the definite-length BER encoder, which produces each value back to front. Every
 * write goes in front of what was written before: a single octet by <code>write(int)</code>, a
 * block of octets (kept in its own order) by the other writes. <code>flush()</code> sends the
 * collected octets, now in forward order, to the underlying stream.
 */
public class OSSRevOutputStream extends OutputStream {
    private OutputStream mOut;
    private byte[] mBuf = new byte[256];
    // The collected octets are mBuf[mPos .. mBuf.length)
    private int mPos = mBuf.length;

    public OSSRevOutputStream(OutputStream out) {
        mOut = out;
    }

    public void open(OutputStream out) {
        mOut = out;
        reset();
    }

    /**
     * Drops the collected octets.
     */
    public void reset() {
        mPos = mBuf.length;
    }

    public int size() {
        return mBuf.length - mPos;
    }

    /**
     * Returns the collected octets in forward order.
     */
    public byte[] toByteArray() {
        byte[] r = new byte[size()];
        System.arraycopy(mBuf, mPos, r, 0, r.length);
        return r;
    }

    private void ensure(int n) {
        if (mPos >= n) {
            return;
        }
        int used = size();
        int cap = mBuf.length;
        while (cap - used < n) {
            cap *= 2;
        }
        byte[] nb = new byte[cap];
        System.arraycopy(mBuf, mPos, nb, cap - used, used);
        mBuf = nb;
        mPos = cap - used;
    }

    public void write(int b) {
        ensure(1);
        mBuf[--mPos] = (byte) b;
    }

    public void write(byte[] b, int off, int len) {
        ensure(len);
        mPos -= len;
        System.arraycopy(b, off, mBuf, mPos, len);
    }

    /**
     * Puts the whole contents of <code>storage</code> in front, as one block.
     */
    public void write(ByteStorage storage) {
        try {
            write(storage, 0, storage.getSize(), false);
        } catch (IOException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    /**
     * Puts <code>length</code> octets of <code>storage</code>, from <code>start</code>, in
     * front as one block.
     */
    public void write(ByteStorage storage, int start, long length, boolean decoding) throws IOException {
        InputStream is;
        try {
            is = storage.getReader();
        } catch (Exception e) {
            throw new IOException(e.toString());
        }
        try {
            byte[] block = new byte[(int) length];
            for (long i = start; i > 0; ) {
                long k = is.skip(i);
                if (k <= 0) {
                    if (is.read() < 0) {
                        break;
                    }
                    k = 1;
                }
                i -= k;
            }
            int done = 0;
            while (done < block.length) {
                int n = is.read(block, done, block.length - done);
                if (n < 0) {
                    break;
                }
                done += n;
            }
            write(block, 0, done);
        } finally {
            is.close();
        }
    }

    /**
     * Sends the collected octets to the underlying stream and drops them.
     */
    public void flush() throws IOException {
        if (mOut != null) {
            mOut.write(mBuf, mPos, size());
            mOut.flush();
        }
        reset();
    }
}
