/*
 * Codes a TIME kept as a string by copying it. Encoding writes the held string as the element
 * text, and decoding stores the element's text content as read, with no parsing or checks in
 * either direction.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.ISO8601String;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;

/**
 * TIME (ISO 8601 string form): the string as it is held.
 */
final class XerISO8601String extends XerPrimitive
{
    static XerPrimitive c_primitive = new XerISO8601String();

    protected void encode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerWriter dest)
        throws EncoderException, IOException
    {
        String text = ((ISO8601String) data).stringValue();
        traceText(coder, text);
        dest.write(text);
    }

    protected AbstractData decode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerReader source)
        throws DecoderException, IOException
    {
        String text = content(coder, source);
        traceText(coder, text);
        ((ISO8601String) data).setValue(text);
        return data;
    }
}
