package com.obvivia.coders.exer;

import com.obvivia.coders.DecoderException;

import java.io.IOException;

/**
 * Wraps an <code>EXerReader</code> and keeps a copy of the characters read through it since the
 * last reset(), so that the markup of an open type or an ANY-ELEMENT value can be taken as it
 * came.
 */
public class OpenTypeDecoderStream extends EXerReader {

    protected EXerReader mStream;
    private StringBuffer mSaved = new StringBuffer();
    private int mSavedLength = -1;

    public OpenTypeDecoderStream(EXerReader s) {
        super(null);
        mStream = s;
    }

    public int getChar() throws IOException, DecoderException {
        int ch = mStream.getChar();
        if (ch >= 0)
            mSaved.appendCodePoint(ch);
        return ch;
    }

    public void savePos() {
        mStream.savePos();
        mSavedLength = mSaved.length();
    }

    public void restorePos() {
        mStream.restorePos();
        if (mSavedLength >= 0)
            mSaved.setLength(mSavedLength);
        mSavedLength = -1;
    }

    public void setMark() {
    }

    /**
     * Returns the characters read since the last reset().
     */
    public String getSavedChars() {
        return mSaved.toString();
    }

    /**
     * Drops the characters kept so far.
     */
    public void reset() {
        mSaved.setLength(0);
    }
}
