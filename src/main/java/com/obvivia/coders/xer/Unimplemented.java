/*
 * Makes XER encoding and decoding fail for the types this primitive is given to. Both directions
 * throw a rules-not-supported error naming XER at once, so nothing is written to the destination
 * and nothing is read from the source.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * Primitive of the types XER does not support (deferred components and huge types).
 */
final class Unimplemented extends XerPrimitive
{
    /**
     * The class has no fields, so one shared instance serves every use.
     */
    static XerPrimitive c_primitive = new Unimplemented();

    protected void encode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerWriter dest)
        throws EncoderException
    {
        throw new EncoderException(ExceptionDescriptor._rules_not_supp_err, null, "XER");
    }

    protected AbstractData decode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerReader source)
        throws DecoderException
    {
        throw new DecoderException(ExceptionDescriptor._rules_not_supp_err, null, "XER");
    }
}
