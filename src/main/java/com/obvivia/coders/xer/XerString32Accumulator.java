/*
 * A growable int buffer of code points. append stores each value and doubles the array when it is
 * full. reset empties the buffer but keeps its capacity. toIntArray copies out exactly the used
 * part.
 */
package com.obvivia.coders.xer;

/**
 * Collects character values (full 32-bit code points) of a string being decoded.
 */
public class XerString32Accumulator
{
    private int[] mChars = new int[64];
    private int mLength = 0;

    public XerString32Accumulator()
    {
    }

    public void append(int c)
    {
        if (mLength == mChars.length)
        {
            // For example, the 65th append grows the array from 64 to 128 slots.
            int[] bigger = new int[mLength * 2];
            System.arraycopy(mChars, 0, bigger, 0, mLength);
            mChars = bigger;
        }
        mChars[mLength++] = c;
    }

    public void reset()
    {
        mLength = 0;
    }

    public int[] toIntArray()
    {
        int[] result = new int[mLength];
        System.arraycopy(mChars, 0, result, 0, mLength);
        return result;
    }
}
