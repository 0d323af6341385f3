package com.obvivia.coders.cer;

import com.obvivia.coders.EncoderException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the contents of a CER string with its innermost tag and length (X.690 9.2): up to 1000
 * contents octets in the primitive form, more in the constructed form with an indefinite length,
 * as segments of 1000 contents octets each but the last. For a BIT STRING the length given to
 * <code>open</code> counts bits, and each segment starts with its unused-bits octet.
 * With a coder that writes definite lengths (DER) the contents are always primitive: they are
 * collected and written, back to front as that coder's output goes, when the writer is closed.
 */
public class CerContentWriter extends OutputStream {
    /**
     * Flags of <code>open</code>: the length counts bits (BIT STRING).
     */
    public static final int cBITS = 0;
    /**
     * Flags of <code>open</code>: the length counts octets.
     */
    public static final int cOCTETS = 1;

    private static final int cSEGMENT = 1000;

    private CerCoder mCoder;
    private OutputStream mOut;
    private short mTag;
    private boolean mBits;
    private long mOctets;
    private int mUnused;
    private boolean mHeaderDone;
    private boolean mSegmented;
    private byte[] mSegment = new byte[cSEGMENT];
    private int mSegmentLength;
    private long mWritten;
    private boolean mDefinite;
    private final ByteArrayOutputStream mBlock = new ByteArrayOutputStream();

    public CerContentWriter() {
    }

    public void open(CerCoder coder, OutputStream out, short tag, long length, int flags) {
        mCoder = coder;
        mOut = out;
        mTag = tag;
        mBits = (flags == cBITS);
        mOctets = mBits ? (length + 7) >> 3 : length;
        mUnused = mBits ? (int) ((mOctets << 3) - length) : 0;
        mHeaderDone = false;
        mSegmentLength = 0;
        mWritten = 0;
        mDefinite = coder.usingDefiniteLength();
        mBlock.reset();
        // A BIT STRING segment holds its unused-bits octet among its 1000 contents octets.
        mSegmented = !mDefinite && mOctets + (mBits ? 1 : 0) > cSEGMENT;
    }

    private void header() throws IOException {
        if (mHeaderDone) {
            return;
        }
        mHeaderDone = true;
        mWritten += tag(mTag, mSegmented);
        if (mSegmented) {
            mOut.write(0x80);
            mWritten++;
        } else {
            mWritten += mCoder.encodeLength(mOctets + (mBits ? 1 : 0), mOut);
            if (mBits) {
                mOut.write(mUnused);
                mWritten++;
            }
        }
    }

    private long tag(short tag, boolean constructed) throws IOException {
        try {
            return mCoder.encodeTag(tag, mOut, constructed);
        } catch (EncoderException e) {
            throw new IOException(e.toString());
        }
    }

    private void writeSegment(boolean last) throws IOException {
        mWritten += tag((short) (mBits ? 3 : 4), false);
        mWritten += mCoder.encodeLength(mSegmentLength + (mBits ? 1 : 0), mOut);
        if (mBits) {
            mOut.write(last ? mUnused : 0);
            mWritten++;
        }
        mOut.write(mSegment, 0, mSegmentLength);
        mWritten += mSegmentLength;
        mSegmentLength = 0;
    }

    public void write(int b) throws IOException {
        if (mDefinite) {
            mBlock.write(b);
            return;
        }
        header();
        if (!mSegmented) {
            mOut.write(b);
            mWritten++;
            return;
        }
        if (mSegmentLength == cSEGMENT - (mBits ? 1 : 0)) {
            writeSegment(false);
        }
        mSegment[mSegmentLength++] = (byte) b;
    }

    public void write(byte[] b, int off, int len) throws IOException {
        for (int i = 0; i < len; i++) {
            write(b[off + i]);
        }
    }

    /**
     * Ends the contents and returns the number of octets written since <code>open</code>.
     */
    public long close_() throws IOException {
        if (mDefinite) {
            byte[] contents = mBlock.toByteArray();
            mOut.write(contents, 0, contents.length);
            if (mBits) {
                mOut.write(mUnused);
            }
            long n = contents.length + (mBits ? 1 : 0);
            return n + mCoder.encodeLength(n, mOut) + tag(mTag, false);
        }
        header();
        if (mSegmented) {
            writeSegment(true);
            mOut.write(0);
            mOut.write(0);
            mWritten += 2;
        }
        return mWritten;
    }
}
