/*
 * Encodes and decodes an ASN.1 INTEGER held as a long, choosing the PER form from the bounds in
 * the type's IntegerInfo. encode and decode make the same choices in the same order. First comes
 * an extension bit, only when bounds exist and the type is extensible. Then the value is coded as
 * a constrained, semi-constrained or unconstrained whole number through the PerCoder. One shared
 * instance serves every call.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * INTEGER (X.691 clause 13): an extension bit when the value range is extensible, then a
 * constrained, semi-constrained or unconstrained whole number as the PER-visible bounds allow.
 * A value outside an extensible range is sent unconstrained.
 */
class PerInteger extends PerCoderPrimitive {

    static PerCoderPrimitive c_primitive = new PerInteger();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    /**
     * A type that is not an IntegerInfo yields null, which both directions treat as having no
     * bounds, so the value is coded unconstrained.
     */
    static Bounds bounds(TypeInfo type) {
        return (type instanceof IntegerInfo) ? ((IntegerInfo) type).getBounds() : null;
    }

    /**
     * A missing bound counts as satisfied: with only a lower bound of 0, -1 fails and 1000000
     * passes.
     */
    static boolean inRange(long v, Bounds b) {
        return (!b.hasLowerBound() || v >= b.getLowerBound()) && (!b.hasUpperBound() || v <= b.getUpperBound());
    }

    int encode(PerCoder coder, AbstractData data, TypeInfo type, OutputBitStream os) throws EncoderException {
        try {
            long v = ((INTEGER) data).longValue();
            Bounds b = bounds(type);
            int bits = 0;
            boolean extended = false;
            if (b != null && type.isExtensible()) {
                // For an extensible range 0..7, the value 9 writes bit 1 and is sent
                // unconstrained, while 5 writes bit 0 and stays coded in 0..7.
                extended = !inRange(v, b);
                os.writeBit(extended);
                bits++;
            }
            if (b == null || extended) {
                bits += coder.encodeUnconstrainedWholeNumber(v, os);
            } else if (!inRange(v, b)) {
                throw new EncoderException(ExceptionDescriptor._valueRange, null, v);
            } else if (b.hasLowerBound() && b.hasUpperBound()) {
                bits += coder.encodeConstrainedWholeNumber(v, b.getLowerBound(), b.getUpperBound(), os);
            } else if (b.hasLowerBound()) {
                bits += coder.encodeSemiconstrainedWholeNumber(v, b.getLowerBound(), os);
            } else {
                bits += coder.encodeUnconstrainedWholeNumber(v, os);
            }
            if (coder.tracingEnabled()) {
                // The bit count traced includes the extension bit.
                coder.trace(new PerTracePrimitive(bits, 0, b != null && type.isExtensible(), extended, false));
                coder.trace(new PerTraceContents(Long.toString(v)));
            }
            return bits;
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    AbstractData decode(PerCoder coder, InputBitStream is, AbstractData data, TypeInfo type) throws DecoderException {
        try {
            Bounds b = bounds(type);
            // The short circuit reads the extension bit under exactly the encoder's condition;
            // reading it in any other case would shift every later field by one bit.
            boolean extended = b != null && type.isExtensible() && is.readBit();
            long v;
            if (b == null || extended) {
                v = coder.decodeUnconstrainedWholeNumber(is);
            } else if (b.hasLowerBound() && b.hasUpperBound()) {
                v = coder.decodeConstrainedWholeNumber(is, b.getLowerBound(), b.getUpperBound());
                // A field wide enough for the range can hold more than the range: 0..4 takes three
                // bits, which can also carry offsets that give 5 to 7.
                if (v > b.getUpperBound()) {
                    throw new DecoderException(ExceptionDescriptor._valueRange, null, v);
                }
            } else if (b.hasLowerBound()) {
                v = coder.decodeSemiConstrainedWholeNumber(is, b.getLowerBound());
            } else {
                v = coder.decodeUnconstrainedWholeNumber(is);
            }
            if (coder.tracingEnabled()) {
                coder.trace(new PerTraceContents(Long.toString(v)));
            }
            ((INTEGER) data).setValue(v);
            return data;
        } catch (Exception e) {
            throw DecoderException.wrapException(e);
        }
    }
}
