/*
 * Reuses XerString16's encode unchanged and replaces decode, so the content is read by
 * decodeString32 into an AbstractString32.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString32;
import com.obvivia.coders.DecoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;

/**
 * Character strings of 32-bit characters (UniversalString, UTF8String32).
 */
final class XerString32 extends XerString16
{
    static XerPrimitive c_primitive = new XerString32();

    protected AbstractData decode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerReader source)
        throws DecoderException, IOException
    {
        ((AbstractString32) data).setValue(coder.decodeString32(source));
        // Here tracing follows storage and uses stringValue, whereas the parent traces the raw
        // text first.
        traceText(coder, ((AbstractString32) data).stringValue());
        return data;
    }
}
