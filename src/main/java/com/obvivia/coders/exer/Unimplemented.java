package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * Primitive of the types the E-XER coder does not support (relay-safe, containing and storage
 * based values): encoding and decoding fail.
 */
final class Unimplemented extends EXerPrimitive {

    static EXerPrimitive c_primitive = new Unimplemented();

    protected void encode(EXerCoder coder, AbstractData data, TypeInfo typeInfo, EXerWriter writer)
            throws EncoderException {
        throw new EncoderException(ExceptionDescriptor._rules_not_supp_err, null, "EXER");
    }

    protected AbstractData decode(EXerCoder coder, AbstractData data, TypeInfo typeInfo, EXerReader reader)
            throws DecoderException {
        throw new DecoderException(ExceptionDescriptor._rules_not_supp_err, null, "EXER");
    }
}
