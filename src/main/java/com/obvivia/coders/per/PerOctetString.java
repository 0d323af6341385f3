/*
 * Codes an OCTET STRING's bytes under PER size constraints taken from the type's VectorInfo.
 * encode and decode hand the work to encodeOctets and decodeOctets. Both get their bounds from
 * sizeBounds, which PerSequenceOf also uses, and both test the branches in the same order, so the
 * layout written is the layout read.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OctetString;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.ByteArrayOutputStream;

/**
 * OCTET STRING (X.691 clause 17): a fixed size up to two octets is written unaligned with no
 * length, a larger fixed size below 64K aligned with no length; any other size gets a length
 * determinant (constrained when both bounds are below 64K) and aligned, possibly fragmented,
 * contents. A size outside an extensible root sets the extension bit and drops the bounds.
 */
class PerOctetString extends PerBoundedVector {

    static PerCoderPrimitive c_primitive = new PerOctetString();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    /** The (lower, upper) size bounds that apply, or null for an unconstrained length. */
    static long[] sizeBounds(TypeInfo type, boolean extended) {
        // Once the extension bit says the size is outside the root, the bounds no longer apply, so
        // null sends both directions to an unconstrained length.
        if (extended || !(type instanceof VectorInfo) || !((VectorInfo) type).isBounded()) {
            return null;
        }
        Bounds b = ((VectorInfo) type).getBounds();
        // A missing lower bound becomes 0 and a missing upper bound -1, which callers read as
        // unbounded: SIZE(1..10) gives {1, 10} and SIZE(5..MAX) gives {5, -1}.
        return new long[] {b.hasLowerBound() ? b.getLowerBound() : 0, b.hasUpperBound() ? b.getUpperBound() : -1};
    }

    int encode(PerCoder coder, AbstractData data, TypeInfo type, OutputBitStream os) throws EncoderException {
        return encodeOctets(coder, ((OctetString) data).byteArrayValue(), type, os);
    }

    AbstractData decode(PerCoder coder, InputBitStream is, AbstractData data, TypeInfo type) throws DecoderException {
        ((OctetString) data).setValue(decodeOctets(coder, is, type));
        return data;
    }

    final int encodeOctets(PerCoder coder, byte[] v, TypeInfo type, OutputBitStream os) throws EncoderException {
        try {
            // A null value is coded as zero octets.
            if (v == null) {
                v = new byte[0];
            }
            int len = v.length;
            int bits = 0;
            boolean extensible = (type instanceof VectorInfo) && typeIsExtensible((VectorInfo) type);
            boolean extended = extensible && !valueIsInExtensionRoot(len, (VectorInfo) type);
            if (extensible) {
                os.writeBit(extended);
                bits++;
            }
            long[] b = sizeBounds(type, extended);
            // The size check runs before any contents, so a value that breaks SIZE leaves at most
            // the extension bit written.
            if (b != null && (len < b[0] || (b[1] >= 0 && len > b[1]))) {
                throw new EncoderException(ExceptionDescriptor._sizeConstraint, null, "length = " + len);
            }
            if (coder.tracingEnabled()) {
                coder.trace(new PerTracePrimitive(len * 8, 0, extensible, extended, true));
                coder.trace(new PerTraceContents(Debug.debugBits(v, 0, len * 8, len * 8, coder.traceLimit(), false)));
            }
            // A fixed size gets no length determinant, since the decoder knows the count from the
            // type.
            if (b != null && b[0] == b[1] && b[1] < PerCoder.c64K) {
                // Contents of one or two octets stay unaligned, and longer fixed contents start on
                // an octet boundary; this matches the decoder's test on b[1], which equals len
                // here.
                if (len > 2) {
                    bits += coder.align(os);
                }
                os.write(v, 0, len);
                return bits + len * 8;
            }
            // When both bounds are below 64K, for example SIZE(0..20), the length is coded within
            // that range, and alignment happens only if octets follow.
            if (b != null && b[1] >= 0 && b[1] < PerCoder.c64K) {
                bits += coder.encodeLengthDeterminant(len, (int) b[0], (int) b[1], os);
                if (len > 0) {
                    bits += coder.align(os);
                }
                os.write(v, 0, len);
                return bits + len * 8;
            }
            // This covers the remaining cases: no upper bound, an upper bound of 64K or more, or
            // no bounds at all.
            return bits + PerByteArray.encodeByteArray(v, coder, os, false);
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    final byte[] decodeOctets(PerCoder coder, InputBitStream is, TypeInfo type) throws DecoderException {
        try {
            boolean extensible = (type instanceof VectorInfo) && typeIsExtensible((VectorInfo) type);
            boolean extended = extensible && is.readBit();
            long[] b = sizeBounds(type, extended);
            byte[] v;
            // The branches mirror encodeOctets in the same order.
            if (b != null && b[0] == b[1] && b[1] < PerCoder.c64K) {
                if (b[1] > 2) {
                    coder.align(is);
                }
                v = new byte[(int) b[1]];
                is.read(v, 0, v.length);
            } else if (b != null && b[1] >= 0 && b[1] < PerCoder.c64K) {
                v = new byte[coder.decodeLengthDeterminant(is, (int) b[0], (int) b[1])];
                if (v.length > 0) {
                    coder.align(is);
                }
                is.read(v, 0, v.length);
            } else {
                // Fragments are read and appended until the coder reports that the last length
                // determinant ended the series.
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                do {
                    byte[] part = new byte[coder.decodeLengthDeterminant(is, -1)];
                    is.read(part, 0, part.length);
                    all.write(part, 0, part.length);
                } while (coder.moreFragments());
                v = all.toByteArray();
            }
            // This check matters on the unbounded or large-bound path, where the lengths read
            // carry no range: with SIZE(2..MAX), a single decoded octet fails here.
            if (b != null && (v.length < b[0] || (b[1] >= 0 && v.length > b[1]))) {
                throw new DecoderException(ExceptionDescriptor._sizeConstraint, null, "length = " + v.length);
            }
            if (coder.tracingEnabled()) {
                coder.trace(new PerTraceContents(Debug.debugBits(v, 0, v.length * 8, v.length * 8, coder.traceLimit(), false)));
            }
            return v;
        } catch (Exception e) {
            throw DecoderException.wrapException(e);
        }
    }
}
