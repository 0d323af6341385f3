package com.obvivia.asn1;

/**
 * Position of an encoded value: offset and size, in bits, from the start of the encoding.
 */
public class Position {
    protected int mOffset;
    protected int mSize;
    protected boolean mConstructed;

    public Position(int offset, int size) {
        this(offset, size, false);
    }

    public Position(int offset, int size, boolean constructed) {
        mOffset = offset;
        mSize = size;
        mConstructed = constructed;
    }

    public int getOffset() {
        return mOffset;
    }

    public int getSize() {
        return mSize;
    }

    public boolean isConstructed() {
        return mConstructed;
    }
}
