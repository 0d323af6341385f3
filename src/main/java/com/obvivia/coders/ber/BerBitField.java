package com.obvivia.coders.ber;

import com.obvivia.coders.BitField;

/**
 * Bit positions of the contents of a BER string, which a constructed encoding splits into
 * segments (each added with its offset and size).
 */
public class BerBitField extends BitField {
    public BerBitField(int start) {
        super(start);
    }

    public BerBitField(int offset, int size) {
        super(offset, size);
    }

    /**
     * Closes the field at the end of its last segment.
     */
    public void close() {
        if (mSegments != null && !mSegments.isEmpty()) {
            Segment last = (Segment) mSegments.lastElement();
            close(last.getOffset() + last.getSize());
        }
    }
}
