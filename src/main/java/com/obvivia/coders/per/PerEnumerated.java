/*
 * Maps enumerator values to positions in their sorted order and back. sortedValues is rebuilt from
 * the metadata on each call. encode finds the position by binary search, and decode turns a
 * position back into an enumerator through lookupValue. Values without a position go through two
 * methods a subclass can override. In this class the encode one throws, and the decode one returns
 * the value's unknown enumerator.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Enumerated;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.EnumeratedInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.util.Arrays;

/**
 * ENUMERATED (X.691 clause 14): the index of the enumerator among the enumerators sorted by value,
 * as a constrained whole number; an extensible type first writes an extension bit, and an
 * enumerator outside the root is sent as a normally small number.
 */
class PerEnumerated extends PerCoderPrimitive {

    static PerCoderPrimitive c_primitive = new PerEnumerated();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    /**
     * Positions follow value, not declaration order. Enumerators with values 5, 0 and 10 sort to
     * 0, 5, 10, so the one with value 5 is sent as position 1 in the range 0 to 2.
     */
    static long[] sortedValues(EnumeratedInfo info) {
        MemberList members = info.getEnumerationList();
        long[] values = new long[members.count()];
        for (int i = 0; i < values.length; i++) {
            // Each member value must be a Long; any other type makes the cast throw.
            values[i] = ((Long) members.getValue(i)).longValue();
        }
        Arrays.sort(values);
        return values;
    }

    int encode(PerCoder coder, AbstractData data, TypeInfo type, OutputBitStream os) throws EncoderException {
        try {
            Enumerated val = (Enumerated) data;
            long[] values = sortedValues((EnumeratedInfo) type);
            // binarySearch returns a negative number for a value not in the list. A negative index
            // therefore means no position, whether the enumerator is flagged unknown or its value
            // is simply absent.
            int index = val.isUnknownEnumerator() ? -1 : Arrays.binarySearch(values, val.longValue());
            int bits = 0;
            if (type.isExtensible()) {
                // The extension bit is true exactly when no position was found.
                os.writeBit(index < 0);
                bits++;
                if (index < 0) {
                    return bits + coder.encodeNormallySmallNumber(mapUnknownEnumeratorToIndex(coder, val), os);
                }
            } else if (index < 0) {
                throw new EncoderException(ExceptionDescriptor._not_enumerated, null, val.longValue());
            }
            if (coder.tracingEnabled()) {
                coder.trace(new PerTraceContents(Long.toString(val.longValue())));
            }
            return bits + coder.encodeConstrainedWholeNumber(index, 0, values.length - 1, os);
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    AbstractData decode(PerCoder coder, InputBitStream is, AbstractData data, TypeInfo type) throws DecoderException {
        try {
            Enumerated val = (Enumerated) data;
            long[] values = sortedValues((EnumeratedInfo) type);
            if (type.isExtensible() && is.readBit()) {
                // The decoded index is passed to the hook, which ignores it in this class.
                Enumerated unknown = mapIndexToUnknownEnumerator(coder, val, (int) coder.decodeNormallySmallNumber(is));
                // A null from the hook means no enumerator can stand for the extension value, so
                // decoding fails.
                if (unknown == null) {
                    throw new DecoderException(ExceptionDescriptor._not_enumerated, null, "extension enumerator");
                }
                return unknown;
            }
            // A decoded number past the last position is possible when the count is not a power of
            // two. It yields a null result and is rejected below.
            long index = coder.decodeConstrainedWholeNumber(is, 0, values.length - 1);
            Enumerated result = (index < values.length) ? val.lookupValue(values[(int) index]) : null;
            if (result == null) {
                throw new DecoderException(ExceptionDescriptor._not_enumerated, null, index);
            }
            if (coder.tracingEnabled()) {
                coder.trace(new PerTraceContents(Long.toString(result.longValue())));
            }
            return result;
        } catch (Exception e) {
            throw DecoderException.wrapException(e);
        }
    }

    /** The extension index of an enumerator that is not in the root. */
    int mapUnknownEnumeratorToIndex(PerCoder coder, Enumerated val) throws EncoderException {
        throw new EncoderException(ExceptionDescriptor._not_enumerated, null, val.longValue());
    }

    Enumerated mapIndexToUnknownEnumerator(PerCoder coder, Enumerated val, int index) {
        return val.getUnknownEnumerator();
    }
}
