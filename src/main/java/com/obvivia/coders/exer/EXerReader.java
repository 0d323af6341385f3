package com.obvivia.coders.exer;

import com.obvivia.coders.DecoderException;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.util.UTF8Reader;

import java.io.IOException;
import java.io.InputStream;
import java.io.UTFDataFormatException;

/**
 * Source of the E-XER decoder: reads the UTF-8 input one character (UCS-4) at a time. The
 * tokenizer looks ahead with savePos() and goes back with restorePos(); the characters read in
 * between are kept and delivered again.
 */
public class EXerReader {

    protected InputStream mIn;

    /** characters read ahead since savePos(), delivered again after restorePos() */
    private int[] mBuf = new int[64];
    private int mLen = 0;
    private int mPos = 0;
    private boolean mSaving = false;

    public EXerReader(InputStream in) {
        mIn = in;
    }

    /**
     * Returns the next character, or -1 at the end of the input.
     */
    public int getChar() throws IOException, DecoderException {
        if (mPos < mLen) {
            int ch = mBuf[mPos++];
            if (!mSaving && mPos == mLen)
                mPos = mLen = 0;
            return ch;
        }
        int ch = readChar();
        if (mSaving) {
            if (mLen == mBuf.length) {
                int[] nb = new int[mLen * 2];
                System.arraycopy(mBuf, 0, nb, 0, mLen);
                mBuf = nb;
            }
            mBuf[mLen++] = ch;
            mPos = mLen;
        }
        return ch;
    }

    /**
     * Reads one character from the input.
     */
    protected int readChar() throws IOException, DecoderException {
        try {
            return UTF8Reader.readChar(mIn);
        } catch (UTFDataFormatException e) {
            throw new DecoderException(ExceptionDescriptor._bad_UTF8_char, null, e.getMessage());
        }
    }

    /**
     * Remembers the current position; the characters read from here on are delivered again
     * after restorePos().
     */
    public void savePos() {
        if (mPos > 0) {
            System.arraycopy(mBuf, mPos, mBuf, 0, mLen - mPos);
            mLen -= mPos;
            mPos = 0;
        }
        mSaving = true;
    }

    /**
     * Goes back to the position remembered by savePos().
     */
    public void restorePos() {
        mPos = 0;
        mSaving = false;
    }

    /**
     * Marks the start of the next token. The reader delivers every character once in order, so
     * nothing is kept for the mark; OpenTypeDecoderStream keeps its own copy (see reset()).
     */
    public void setMark() {
    }
}
