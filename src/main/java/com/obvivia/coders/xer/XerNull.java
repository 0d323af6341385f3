/*
 * Codes NULL as an element with no content. Encoding writes nothing, and decoding reads nothing
 * and returns the value unchanged; both only emit the trace text.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.TypeInfo;


/**
 * NULL: no content.
 */
final class XerNull extends XerPrimitive
{
    static XerPrimitive c_primitive = new XerNull();

    protected void encode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerWriter dest)
    {
        traceText(coder, "NULL");
    }

    protected AbstractData decode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerReader source)
    {
        traceText(coder, "NULL");
        return data;
    }
}
