/*
 * Decodes restricted strings whose characters need 32-bit codes. It inherits the extension-bit,
 * length, alignment and fragment handling of PerRestrictedString and overrides only readChars, so
 * each decoded value is stored in an int array without being narrowed to 16 bits.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractString;
import com.obvivia.asn1.AbstractString32;
import com.obvivia.coders.DecoderException;
import com.obvivia.metadata.PAInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * PERCoder implementation class.
 */
final class PerRestrictedString32 extends PerRestrictedString {

    static PerCoderPrimitive c_primitive = new PerRestrictedString32();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    /**
     * Works like the parent's readChars: the array grows to offset+len when needed, each field is
     * mapped through indexToChar or checked with charToIndex, and an alphabet error is raised for
     * a bad index or code.
     */
    void readChars(InputBitStream strm, AbstractString obj, int offset, int len, PAInfo pa, int wordWidth)
            throws DecoderException, IOException {
        AbstractString32 str = (AbstractString32) obj;
        int i;
        int[] oldArr;
        int arr[];
        int len2;
        int val;
        boolean useIndices = PerKMCStrUtil.useIndices(pa, wordWidth);

        oldArr = str.intArrayValue();
        len2 = (oldArr == null) ? 0 : oldArr.length;
        if (offset + len > len2) {
            arr = new int[offset + len];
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
            // The full int value is stored, so codes above 65535 survive decoding.
            arr[offset] = val;
        }
        str.setValue(arr);
    }
}
