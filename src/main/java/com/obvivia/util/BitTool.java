/*
 * Bit-level helpers for bit strings stored most-significant-bit first: get, set and clear one bit
 * of a byte array, and find a string's length once trailing zero bits are dropped, whether it is
 * held in an array or read from a ByteStorage stream. The padOrTruncate methods then return the
 * lower bound from the BitStringInfo bounds when the input is short, or else raise the trimmed
 * length to the bounds' closest number when that is larger.
 */
package com.obvivia.util;

import com.obvivia.asn1.BitString;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.Bounds;

public class BitTool {

	/**
	 * Masks by bit position within an octet: position 0 is the high bit 0x80 and position 7 the
	 * low bit 0x01.
	 */
	private static byte  cBitValues[]   = {(byte) 0x80, (byte) 0x40, (byte) 0x20, (byte) 0x10,
                                   (byte) 0x08, (byte) 0x04, (byte) 0x02, (byte) 0x01};

    /**
     * Bit aIndex lives in octet aIndex / 8 under mask cBitValues[aIndex % 8], so index 10 tests
     * mask 0x20 of octet 1; for non-negative indexes the ternary picks the same octet as the
     * division.
     */
    public static boolean getBit (int aIndex, byte aBuffer[])
                { return (aBuffer[((aIndex < 8) ? 0 : (aIndex / 8))] & cBitValues[aIndex % 8]) == cBitValues[aIndex % 8]; }

    public static void setBit (int aIndex, byte aBuffer[])
                { aBuffer[((aIndex < 8) ? 0 : (aIndex / 8))] |= cBitValues[aIndex % 8]; }

    public static void clearBit (int aIndex, byte aBuffer[])
                { aBuffer[((aIndex < 8) ? 0 : (aIndex / 8))] &= ~cBitValues[aIndex % 8]; }

    //
    // Low-level operations
    //

    public static final int countTrailingZeroes (int aValue, int aSize) {
        int        i;

        // Stops at the first set bit from the low end; a value with no set bit in its low aSize
        // bits returns aSize.
        for (i = 0; i < aSize; i ++)
            if ((aValue & 1) != 0)
                break;
            else
                aValue >>= 1;
        return i;
    }

    /**
     * Bits past aSize in the partial last octet are never looked at, and a string with every bit
     * clear gives 0.
     */
    public static final int countSignificantBits (byte[] aBytes, int aSize) {
        int        l = aSize / 8,
                    b = aSize % 8;

        // Shifting right by 8 - b brings the b used bits to the bottom, and sign extension only
        // changes bits above them. Example: aSize 12 with octets A0 80 gives l 1 and b 4; 0x80 >>
        // 4 has three trailing zeros, so b becomes 1 and the result is 9.
        if(b != 0)
            b -= BitTool.countTrailingZeroes ((int) aBytes[l] >> (8 - b), b);
        // No set bit in the partial octet, so step back over zero octets and measure the last
        // non-zero one up to its lowest set bit.
        if (b == 0) {
            while(l > 0 && aBytes[l - 1] == 0) l--;
            if (l > 0)
                b = 8 - BitTool.countTrailingZeroes (aBytes[--l], 8);
        }
        return b + l * 8;
    }

    public static final int truncateTrailingZeroes (BitString aValue) {
        return BitTool.countSignificantBits (aValue.byteArrayValue (), aValue.getSize ());
    }

    public static final int padOrTruncate (BitString aValue, BitStringInfo aInfo) {
        byte[]     b = aValue.byteArrayValue ();
        int        c = aValue.getSize (), n;
        Bounds     s = aInfo.getBounds ();

        // A string shorter than the lower bound returns the bound without counting its bits.
        if(s.hasLowerBound () && c < (n = (int) s.getLowerBound ())) return n;
        return BitTool.computeMinimalLength (BitTool.countSignificantBits (b, c), aInfo);
    }

    //
    // Fixed-size padding and truncation methods
    //

    public static final int computeMinimalLength (int aSize, BitStringInfo aInfo) {
        // Never returns less than aSize: the closest number is taken only when it is larger.
        return (int) aInfo.getBounds ().findClosestNumber (aSize) > aSize ? (int) aInfo.getBounds ().findClosestNumber (aSize) : aSize;
    }

    //
    // ByteStorage methods
    //

    public static final int padOrTruncate (ByteStorage aValue, int aSize, BitStringInfo aInfo) throws java.io.IOException {
        Bounds        s = aInfo.getBounds ();

        // Here a size equal to the lower bound also returns the bound, and the stream is not read.
        if(s.hasLowerBound () && aSize <= (int) s.getLowerBound ())
            return (int) s.getLowerBound ();
        else
            return computeMinimalLength (BitTool.countSignificantBits (aValue, aSize), aInfo);
    }

    public static final int countSignificantBits (ByteStorage aValue, int aSize) throws java.io.IOException {
        java.io.InputStream r = aValue.getReader ();
        int                    i, b, c, l = 0, n, k;

        try {
            i = aSize / 8;
            b = aSize % 8;
            // remember the last non-zero full octet and its index
            for (n = 0, c = -1, l = 0; n < i; n ++)
                if ((k = r.read ()) != 0) { c = n; l = k; }
            // A set bit among the partial octet's b used bits means the string ends inside it, so
            // the full octets need no further look.
            if (b > 0 && (b -= BitTool.countTrailingZeroes ((r.read () & 0xff) >> (8 - b), b)) != 0)
                return i * 8 + b;
            if (c == -1) return 0;
            // Example: aSize 20 with full octets 00 30 and a zero partial octet leaves c 1 and l
            // 0x30, which has four trailing zeros, so the result is 8 + 4 = 12.
            b = 8 - BitTool.countTrailingZeroes (l, 8);
            return c * 8 + b;
        } finally {
            // The reader is closed even when a read throws.
            r.close ();
        }
    }

}
