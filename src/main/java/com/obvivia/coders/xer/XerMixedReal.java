package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * REAL held in mixed form: decoded as XerBinaryReal does; encoding is refused.
 */
final class XerMixedReal extends XerBinaryReal
{
    static XerPrimitive c_primitive = new XerMixedReal();

    protected void encode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerWriter dest)
        throws EncoderException
    {
        throw new EncoderException(ExceptionDescriptor._inval_mixed_real, null);
    }
}
