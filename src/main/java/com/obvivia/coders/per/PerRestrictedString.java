/*
 * Encodes and decodes size-constrained character strings in PER. The layout is an optional
 * extension bit, a length determinant, optional alignment, and then each character as a field of a
 * fixed bit width. The alphabet and the width come from PerKMCStrUtil, and they depend on whether
 * the value is extended. A character is written either as its index in the permitted alphabet or
 * as its own code, as useIndices decides. Long strings may be split into fragments; after each
 * length determinant the coder's moreFragments and fragmentLength say how many characters follow.
 * readChars stores 16-bit chars, and a subclass overrides it for 32-bit strings.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.asn1.BMPString;
import com.obvivia.asn1.UniversalString;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PAInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * PERCoder implementation class.
 */
class PerRestrictedString extends PerBoundedVector {

    static PerCoderPrimitive c_primitive = new PerRestrictedString();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    /**
     * The result adds up the extension bit, the values returned by the length-determinant and
     * align calls, and wordWidth for every character written.
     */
    final int encode(PerCoder coder, AbstractData val,
                     TypeInfo fi, OutputBitStream strm)
            throws EncoderException {
        try {
            int n;
            AbstractString rcstr = (AbstractString) val;
            KMCStringInfo kinfo = (KMCStringInfo) fi;
            int len = rcstr.getSize();
            boolean isExtensible = typeIsExtensible(kinfo);
            // The extension bit is set when the length lies outside the extension root
            boolean isExtended = isExtensible && !valueIsInExtensionRoot(len, kinfo);
            boolean fixedLengthContents = true;
            boolean aligned = true;

            // Select appropriate PAInfo
            PAInfo pa = PerKMCStrUtil.selectPAInfo(coder, rcstr, kinfo, isExtended);
            // The width is worked out before the length, because the alignment choice below
            // depends on ub times wordWidth.
            int wordWidth = PerKMCStrUtil.computeCharWidth(pa, coder.isAligned());

            int intro = 0;
            if (isExtensible) {
                strm.writeBit(isExtended);
                intro++;
            }

            if (isExtended) {
                n = intro + coder.encodeLengthDeterminant(len, strm);
            } else if (kinfo.isBounded()) {
                // Lengths outside the present bounds throw a size-constraint error. A missing
                // bound leaves its side unchecked.
                Bounds bounds = kinfo.getBounds();
                int lb = 0;
                int ub = 0;
                if (bounds.hasLowerBound()) {
                    lb = (int) bounds.getLowerBound();
                    if (len < lb) {
                        throw new EncoderException(
                                ExceptionDescriptor._sizeConstraint, null,
                                "length = " + len);
                    }
                }
                if (bounds.hasUpperBound()) {
                    ub = (int) bounds.getUpperBound();
                    if (len > ub) {
                        throw new EncoderException(
                                ExceptionDescriptor._sizeConstraint, null,
                                "length = " + len);
                    }
                }
                // The alignment rule applies only when both bounds exist and ub is below 65536.
                // With fixed size and wordWidth 8, ub=2 gives 16, which is not greater than 16, so
                // there is no alignment, while ub=3 gives 24, which is aligned. With a range and
                // wordWidth 8, ub=1 gives 8, below 16, so there is no alignment, while ub=2 is
                // aligned. fixedLengthContents only affects the trace record.
                if (bounds.hasUpperBound() && bounds.hasLowerBound()) {
                    // Short contents of a size-constrained string are not aligned
                    if (ub < 64 * 1024) {
                        if (ub == lb) {
                            fixedLengthContents = coder.tracingEnabled() ? false : true;
                            aligned = ub * wordWidth > 16;
                        } else {
                            aligned = (ub * wordWidth < 16) ? false : true;
                        }
                    }
                    // Only when both bounds are known is the constrained length form used. With a
                    // single bound, the unconstrained form is written.
                    n = intro + coder.encodeLengthDeterminant(len, lb, ub, strm);
                } else {
                    n = intro + coder.encodeLengthDeterminant(len, strm);
                }
            } else {
                n = intro + coder.encodeLengthDeterminant(len, strm);
            }

            // The length determinant just written sets the fragment state. When it is fragmented,
            // fragmentLength gives the character count of this fragment; otherwise the whole
            // length follows.
            boolean isFragment = coder.moreFragments();
            int n2;
            if (isFragment) {
                n2 = coder.fragmentLength();
            } else {
                n2 = len;
            }
            int offs = 0;
            int fragNo = 0;

            if (coder.tracingEnabled()) {
                if (isFragment) {
                    fragNo = 1;
                }
                coder.trace(new PerTracePrimitive(n2 * 8,
                        fragNo, isExtensible,
                        isExtended, fixedLengthContents));
            }

            // Padding is written only when at least one character follows and characters have a
            // nonzero width. A zero wordWidth writes no character bits at all.
            if (n2 > 0 && wordWidth > 0 && aligned) {
                n += coder.align(strm); // multiple objects follow -- align needed
            }

            // Each pass writes n2 characters from offs and subtracts n2 from the remaining length.
            // For example, with len 5 and no fragmentation, it writes 5 characters, adds
            // 5*wordWidth and stops. When fragmented, it writes a new length determinant for the
            // remainder, which sets the next fragment's size.
            while (n2 > 0) {
                if (wordWidth > 0) {
                    writeChars(rcstr, offs, n2, pa, wordWidth, strm);
                }

                if (coder.tracingEnabled()) {
                    if (rcstr instanceof BMPString) {
                        coder.trace(new PerTraceContents(
                                Debug.debugWideChars(
                                        ((BMPString) rcstr).stringValue(),
                                        offs, n2, coder.traceLimit())));
                    } else if (rcstr instanceof UniversalString) {
                        coder.trace(new PerTraceContents(
                                Debug.debugWideChars(
                                        ((UniversalString) rcstr).intArrayValue(),
                                        offs, n2, coder.traceLimit())));
                    } else {
                        coder.trace(new PerTraceContents(
                                Debug.debugChars(
                                        ((AbstractString16) rcstr).stringValue(),
                                        offs, n2, coder.traceLimit())));
                    }
                }

                len -= n2;
                n += n2 * wordWidth;

                if (!isFragment) {
                    break;
                }
                offs += n2;

                n += coder.encodeLengthDeterminant(len, strm);
                isFragment = coder.moreFragments();
                if (isFragment) {
                    n2 = coder.fragmentLength();
                } else {
                    n2 = len;
                }
                if (coder.tracingEnabled()) {
                    coder.trace(new PerTracePrimitive(n2 * 8,
                            ++fragNo, isExtensible,
                            isExtended, true));
                }
            }
            // n2 is 0 for an empty string, or after a trailing zero-length fragment, so the trace
            // still gets an empty contents record.
            if (coder.tracingEnabled() && n2 == 0) {
                if (rcstr instanceof BMPString) {
                    coder.trace(new PerTraceContents(
                            Debug.debugWideChars((String) null, offs, n2, coder.traceLimit())));
                } else if (rcstr instanceof UniversalString) {
                    coder.trace(new PerTraceContents(
                            Debug.debugWideChars((int[]) null, offs, n2, coder.traceLimit())));
                } else {
                    coder.trace(new PerTraceContents(Debug.debugChars((String) null, offs, n2, coder.traceLimit())));
                }
            }
            return n;

        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    /**
     * Writes n characters starting at offs, each in exactly wordWidth bits. In index mode, a
     * character that charToIndex rejects raises a permitted-alphabet error carrying the character
     * code.
     */
    private void writeChars
            (AbstractString rcstr, int offs, int n, PAInfo pa, int wordWidth, OutputBitStream strm)
            throws EncoderException, IOException {
        int i;
        int val;
        boolean useIndices = PerKMCStrUtil.useIndices(pa, wordWidth);

        for (i = 0; i < n; i++) {
            val = rcstr.getChar(offs + i);
            if (useIndices) {
                try {
                    val = pa.charToIndex(val);
                }
                // the character is outside of the permitted alphabet
                catch (IndexOutOfBoundsException e) {
                    throw new EncoderException(
                            ExceptionDescriptor._oPA_constraint, null, val);
                }
            }
            strm.writeBits(val, wordWidth);
        }
    }

    /**
     * Mirrors encode step for step. The extension bit is read first because the alphabet and width
     * depend on it. Each alignment choice matches the encoder's, so the padding is consumed
     * exactly where it was written.
     */
    AbstractData decode
            (PerCoder coder, InputBitStream strm, AbstractData obj, TypeInfo fi)
            throws DecoderException {
        try {
            AbstractString rcstr = (AbstractString) obj;
            KMCStringInfo kinfo = (KMCStringInfo) fi;
            int offs = 0;
            boolean isExtensible = typeIsExtensible(kinfo);
            boolean isExtended = false;
            PAInfo pa;
            int wordWidth;
            int len = 0;
            int fragNo = 0;
            int lower = 0;
            int upper = 0;
            boolean bLower = false;
            boolean bUpper = false;
            boolean fixedLengthContents = true;
            boolean aligned = true;

            if (isExtensible) {
                isExtended = strm.readBit();
            }

            pa = PerKMCStrUtil.selectPAInfo(coder, rcstr, kinfo, isExtended);
            wordWidth = PerKMCStrUtil.computeCharWidth(pa, coder.isAligned());

            // obtain the length and bounds
            if (isExtended) {
                // An extended value, or one without both bounds, has its length read in the
                // unconstrained form.
                len = coder.decodeLengthDeterminant(strm, -1);
            } else if (kinfo.isBounded()) {
                Bounds bounds = kinfo.getBounds();
                if (bounds.hasLowerBound()) {
                    bLower = true;
                    lower = (int) bounds.getLowerBound();
                }
                if (bounds.hasUpperBound()) {
                    bUpper = true;
                    upper = (int) bounds.getUpperBound();
                }
                // This is the same alignment rule as in encode; see the worked numbers there.
                if (bLower && bUpper) {
                    if (upper < 64 * 1024) {
                        if (upper == lower) {
                            fixedLengthContents = coder.tracingEnabled() ? false : true;
                            aligned = upper * wordWidth > 16;
                        } else {
                            aligned = (upper * wordWidth < 16) ? false : true;
                        }
                    }
                    len = coder.decodeLengthDeterminant(strm, lower, upper);
                } else {
                    len = coder.decodeLengthDeterminant(strm, -1);
                }
            } else {
                len = coder.decodeLengthDeterminant(strm, -1);
            }

            // decode the data (maybe fragmented)
            boolean isFragment = coder.moreFragments();
            if (coder.tracingEnabled()) {
                if (isFragment) {
                    fragNo = 1;
                }
                coder.trace(new PerTracePrimitive(len * 8,
                        fragNo,
                        isExtensible, isExtended, fixedLengthContents));
            }

            if (len > 0 && wordWidth > 0 && aligned) {
                coder.align(strm); // multiple objects follow -- align needed
            }

            while (len > 0) {
                // The upper bound is checked on the running total before the characters are read.
                // For example, with upper 10, after 8 characters a fragment of 4 gives 12, which
                // throws.
                if (bUpper && (offs + len > upper)) {
                    throw new DecoderException(
                            ExceptionDescriptor._sizeConstraint, null,
                            "length = " + (offs + len));
                }

                // Characters land at offs, after those of earlier fragments, so the string grows
                // fragment by fragment.
                readChars(strm, rcstr, offs, len, pa, wordWidth);

                if (coder.tracingEnabled()) {
                    if (rcstr instanceof BMPString) {
                        coder.trace(new PerTraceContents(
                                Debug.debugWideChars(
                                        ((BMPString) rcstr).stringValue(),
                                        offs, len, coder.traceLimit())));
                    } else if (rcstr instanceof UniversalString) {
                        coder.trace(new PerTraceContents(
                                Debug.debugWideChars(
                                        ((UniversalString) rcstr).intArrayValue(),
                                        offs, len, coder.traceLimit())));
                    } else {
                        coder.trace(new PerTraceContents(
                                Debug.debugChars(
                                        ((AbstractString16) rcstr).stringValue(),
                                        offs, len, coder.traceLimit())));
                    }
                }

                offs += len;

                if (!isFragment) {
                    break;
                }

                // Reads the next fragment's length, which also updates moreFragments for the next
                // pass.
                len = coder.decodeLengthDeterminant(strm, len);
                isFragment = coder.moreFragments();

                if (coder.tracingEnabled()) {
                    coder.trace(new PerTracePrimitive(len * 8,
                            ++fragNo,
                            isExtensible, isExtended, true));
                }
            }

            // The lower bound can only be checked once every fragment is read, because only then
            // is the total offs known.
            if (bLower && offs < lower) {
                throw new DecoderException(
                        ExceptionDescriptor._sizeConstraint, null,
                        "length = " + offs);
            }

            if (coder.tracingEnabled() && len == 0) {
                if (rcstr instanceof BMPString) {
                    coder.trace(new PerTraceContents(
                            Debug.debugWideChars((String) null, offs, len, coder.traceLimit())));
                } else if (rcstr instanceof UniversalString) {
                    coder.trace(new PerTraceContents(
                            Debug.debugWideChars((int[]) null, offs, len, coder.traceLimit())));
                } else {
                    coder.trace(new PerTraceContents(
                            Debug.debugChars((String) null, offs, len, coder.traceLimit())));
                }
            }

            return obj;
        } catch (Exception e) {
            throw DecoderException.wrapException(e);
        }
    }

    /**
     * Grows the char array to offset+len when needed, copying the first offset characters from
     * earlier fragments. Otherwise it writes into the existing array in place. In index mode each
     * field is mapped back through indexToChar. In raw mode the code is still checked with
     * charToIndex, whose result is discarded, so a code outside the alphabet throws. The index
     * error reports i, the position within this fragment.
     */
    void readChars(InputBitStream strm, AbstractString obj, int offset, int len, PAInfo pa, int wordWidth)
            throws DecoderException, IOException {
        AbstractString16 str = (AbstractString16) obj;
        int i;
        char[] oldArr;
        char[] arr;
        int len2;
        int val;
        boolean useIndices = PerKMCStrUtil.useIndices(pa, wordWidth);

        oldArr = str.charArrayValue();
        len2 = (oldArr == null) ? 0 : oldArr.length;
        if (offset + len > len2) {
            arr = new char[offset + len];
            if (oldArr != null && offset > 0) {
                System.arraycopy(oldArr, 0, arr, 0, offset);
            }
        } else {
            arr = oldArr;
        }
        for (i = 0; i < len; i++, offset++) {
            val = strm.readBits(wordWidth);
            if (useIndices) {
                try {
                    val = pa.indexToChar(val);
                } catch (IndexOutOfBoundsException e) {
                    throw new DecoderException(
                            ExceptionDescriptor._oPA_constraint, null,
                            "?? at position " + i);
                }
            } else {
                try {
                    pa.charToIndex(val);
                } catch (IndexOutOfBoundsException e) {
                    throw new DecoderException(
                            ExceptionDescriptor._oPA_constraint, null,
                            val);
                }
            }
            // The narrowing cast keeps the low 16 bits of the decoded value.
            arr[offset] = (char) val;
        }
        str.setValue(arr);
    }
}
