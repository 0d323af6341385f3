/*
 * Encodes and decodes a big integer value as an unconstrained whole number, without consulting any
 * bounds in the type metadata. The value is traced when the coder's tracing is on.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.HugeInteger;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.math.BigInteger;

/**
 * INTEGER held as a BigInteger: the generated huge integers carry no PER-visible bounds, so the
 * value is an unconstrained whole number (X.691 13.2.4).
 */
final class PerHugeInteger extends PerCoderPrimitive {

    static PerCoderPrimitive c_primitive = new PerHugeInteger();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    int encode(PerCoder coder, AbstractData data, TypeInfo type, OutputBitStream os) throws EncoderException {
        try {
            BigInteger v = ((HugeInteger) data).bigIntegerValue();
            if (coder.tracingEnabled()) {
                coder.trace(new PerTraceContents(v));
            }
            // The type argument is not consulted, so the size of the encoding depends only on the
            // value.
            return coder.encodeUnconstrainedHugeWholeNumber(v, os);
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    AbstractData decode(PerCoder coder, InputBitStream is, AbstractData data, TypeInfo type) throws DecoderException {
        try {
            // The value is decoded and traced before it is stored into data, and that same object
            // is returned.
            BigInteger v = coder.decodeUnconstrainedHugeWholeNumber(is);
            if (coder.tracingEnabled()) {
                coder.trace(new PerTraceContents(v));
            }
            ((HugeInteger) data).setValue(v);
            return data;
        } catch (Exception e) {
            throw DecoderException.wrapException(e);
        }
    }
}
