package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PAInfo;
import com.obvivia.metadata.TypeInfo;

/**
 * Permitted alphabet rules of X.691 clause 30.5 for the known-multiplier character strings.
 */
final class PerKMCStrUtil {

    private PerKMCStrUtil() {
    }

    /**
     * The effective alphabet: the type's own one, or the alphabet of the built-in string type for
     * a value outside the extension root (the constraint is then not PER-visible).
     */
    static PAInfo selectPAInfo(PerCoder coder, AbstractData str, KMCStringInfo info, boolean isExtended) {
        PAInfo pa = isExtended ? null : info.getPAInfo();
        if (pa == null) {
            TypeInfo builtin = str.getBuiltinTypeInfo();
            if (builtin instanceof KMCStringInfo) {
                pa = ((KMCStringInfo) builtin).getPAInfo();
            }
        }
        return pa != null ? pa : info.getPAInfo();
    }

    /** Number of characters in the alphabet. */
    static int size(PAInfo pa) {
        int hi = 1;
        while (hi < (1 << 30) && indexToChar(pa, hi - 1) >= 0) {
            hi <<= 1;
        }
        int lo = hi >> 1;   // the alphabet has at least lo and fewer than hi characters
        while (lo < hi) {
            int mid = (lo + hi) >>> 1;
            if (indexToChar(pa, mid) >= 0) {
                lo = mid + 1;
            } else {
                hi = mid;
            }
        }
        return lo;
    }

    private static int indexToChar(PAInfo pa, int index) {
        try {
            return pa.indexToChar(index);
        } catch (IndexOutOfBoundsException e) {
            return -1;
        }
    }

    /**
     * Bits per character: the fewest that number every character of the alphabet, rounded up to
     * a power of two in the aligned variant.
     */
    static int computeCharWidth(PAInfo pa, boolean aligned) {
        if (pa == null) {
            return 8;
        }
        int n = size(pa) - 1;
        int b = 0;
        while (n > 0) {
            b++;
            n >>>= 1;
        }
        if (aligned && b > 0) {
            int p = 1;
            while (p < b) {
                p <<= 1;
            }
            b = p;
        }
        return b;
    }

    /** Characters are sent as alphabet indices when the largest one does not fit the width. */
    static boolean useIndices(PAInfo pa, int wordWidth) {
        if (pa == null || wordWidth >= 32) {
            return false;
        }
        int n = size(pa);
        return n > 0 && indexToChar(pa, n - 1) > (1 << wordWidth) - 1;
    }
}
