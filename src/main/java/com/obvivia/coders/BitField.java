package com.obvivia.coders;

import com.obvivia.asn1.Position;

import java.util.Vector;

/**
 * 
 *  Used to keep track of fragmented bit fields and their offsets.
 */

public class BitField extends Position {

    /**
     *
     * Definition of segment within a fragmented bit field.
     *
     */
    public static class Segment {
        
        /**
         * A size of -1 marks the segment as still open; close(int) later sets the real size.
         */
        public Segment(int start) {
            this(start, -1);
        }
        
        public Segment(int start, int size) {
            mStart = start;
            mSize = size;
        }
        /**
         * Mark the end of segment.
         * @param end The end of segment offset.
         * @return Length of the segment.
         */
        public int close(int end) {
            // No check is made here, so an end before the start gives a negative size.
            mSize = end - mStart;
            return mSize;
        }
        /**
         * @return The offset of segment.
         */
        public int getOffset() {
            return mStart;
        }
        /**
         * @return The size of segment in allocation units.
         */
        public int getSize() {
            return mSize;
        }
        /**
         * Right trim the segment.
         * @param end New end of segment.
         * @throws IllegalArgumentException
         */
        public void rtrim(int end) {
            // The new end may not come before the start. An end equal to the start leaves an empty
            // segment, and unlike ltrim the segment may also grow past its current end.
            if (end < mStart) {
                throw new IllegalArgumentException();
            }
            mSize = end - mStart;
        }
        /**
         * Left trim the segment.
         * @param start New start of segment.
         * @throws IllegalArgumentException
         */
        public void ltrim(int start) {
            // The new start must lie within the segment, from mStart to mStart + mSize. For
            // example, start 10 with size 6 trimmed at 13 becomes start 13 with size 3.
            if (start < mStart) {
                throw new IllegalArgumentException();
            }
            int delta = start - mStart;
            if (delta > mSize) {
                throw new IllegalArgumentException();
            }
            mSize -= delta;
            mStart = start;
            return;
        }
        /**
         * Shift the segment by an offset.
         * @param delta The offset value.
         */
        public void shift(int delta) {
            // Only the start moves and the size is kept, so the segment slides rather than trims.
            mStart += delta;
        }
        /**
         * Change mStart of segment.
         * @param start New start of segment.
         */
        public void move(int start) {
            mStart = start;
        }
        /**
         * Change mStart and mSize of segment.
         * @param start New start of segment.
         * @param size New size of segment.
         */
        public void move(int start, int size) {
            mStart = start;
            mSize = size;
        }
        /**
         * The start of the segment.
         */
        protected int mStart;
        /**
         * The size of the segment in allocation units.
         */
        protected int mSize;
    }

    /**
     * Create a bit field with given start value.
     * @param start The start of bit field.
     */
    public BitField(int start) {
        super(start, -1, false);
    }
    /**
     * Create a bit field with given start value.
     * @param start The start of bit field.
     * @param end The end of bit field.
     */
    public BitField(int start, int end) {
        super(start, end, false);
    }
    /**
     * Add a segment to the bitfield. When a bit field is fragmented,
     * it is divided into segments which are tracked by this method.
     * @param start The start of segment.
     * @param end The end of segment.
     */
    public void addSegment(int start, int end) {
        // The list is created on first use. While it is null the bit field counts as one fragment
        // described by mOffset and mSize.
        if (mSegments == null) {
            mSegments = new Vector();
        }
        mSegments.add(new Segment(start, end));
    }
    /**
     * Close the bit field and computes its length.
     * @param end The end of bit field.
     */
    public void close(int end) {
        // Without segments the length runs from mOffset to end. With segments only the last one is
        // closed at end, and the total is the sum of all segment sizes; for example, sizes 8 and 4
        // give mSize 12.
        int count;
        if (mSegments == null) {
            mSize = end - mOffset;
        }
        else {
            count = mSegments.size();
            Segment seg = (Segment)mSegments.lastElement();
            int ssize = seg.close(end);
            // An empty last segment is dropped. If exactly one segment then remains, the field
            // collapses to the unfragmented form, taking that segment's offset and size, and
            // isFragmented() reports false.
            if (ssize == 0) {
                mSegments.remove(--count);
                if (count == 1) {
                    seg = (Segment)mSegments.get(0);
                    mOffset = seg.mStart;
                    mSize = seg.getSize();
                    mSegments = null;
                    return;
                }
            }
            // If the only segment was empty, count is 0 here. The list then stays non-null but
            // empty, mSize is 0 and getNumberOfFragments() returns 0.
            mSize = 0;
            for (int i=0; i < count; i++) {
                seg = (Segment)mSegments.get(i);
                mSize += seg.getSize();
            }
        }
    }
    /**
     * Tell whether the bit field is fragmented.
     * @return True if the bit field is fragmented. False otherwise.
     */
    public boolean isFragmented() {
        return getNumberOfFragments() > 1;
    }
    /**
     * Get the number of fragments in the bitfield.
     * @return The number of fragments in the bitfield.
     */
    public int getNumberOfFragments() {
        return mSegments == null ? 1 : mSegments.size();
    }
    /**
     * Get the offset of the requested fragment in the bitfield.
     * @param index The index of the requested fragment.
     * @return The offset of the requested fragment.
     * @throws IndexOutOfBoundsException
     */
    public int getOffset(int index) {
        int segCount = getNumberOfFragments();
        // An unfragmented field accepts only index 0 and answers with mOffset.
        if (index < 0 || index >= segCount) {
            throw new IndexOutOfBoundsException();
        }
        return mSegments != null ?
                ((Segment)mSegments.get(index)).mStart : mOffset;
    }
    /**
     * Get the length in allocation units of the
     * requested fragment in the bitfield.
     * @param index The index of the requested fragment.
     * @return The length of the requested fragment.
     * @throws IndexOutOfBoundsException
     */
    public int getSize(int index) {
        int segCount = getNumberOfFragments();
        if (index < 0 || index >= segCount) {
            throw new IndexOutOfBoundsException();
        }
        return mSegments != null ?
                ((Segment)mSegments.get(index)).getSize() : mSize;
    }

    /**
     * Segments of fragmented bit field.
     * @see Segment
     */
    protected Vector mSegments = null;
}
