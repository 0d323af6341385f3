/*
 * Encodes a UTCTime by formatting it with ASN1TimeFormat and writing the text. Decodes by reading
 * the element content and parsing it into the given value. format and parse are the only
 * type-specific steps, so a subclass can override them and reuse the same encode and decode flow.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.UTCTime;
import com.obvivia.util.ASN1TimeFormat;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * UTCTime: the time string (e.g. 991231235959Z); the canonical coder accepts only the canonical
 * form.
 */
class XerUTCTime extends XerPrimitive
{
    static XerPrimitive c_primitive = new XerUTCTime();

    protected void encode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerWriter dest)
        throws EncoderException, IOException
    {
        String text;
        try
        {
            text = format(data);
        }
        catch (Exception e)
        {
            // Any exception from formatting, checked or unchecked, is reported as _bad_time,
            // carrying its message.
            throw new EncoderException(ExceptionDescriptor._bad_time, null, e.getMessage());
        }
        traceText(coder, text);
        dest.write(text);
    }

    protected AbstractData decode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerReader source)
        throws DecoderException, IOException
    {
        // An empty element gives "", which is then passed to the parser.
        String text = content(coder, source);
        traceText(coder, text);
        try
        {
            // The canonical coder uses the stricter canonical parser. The value parse returns is
            // the decode result.
            return parse(coder.isCanonical(), text, data);
        }
        catch (BadTimeFormatException e)
        {
            // Only BadTimeFormatException is converted here, and the message carries the offending
            // text.
            throw new DecoderException(ExceptionDescriptor._bad_time, null, text);
        }
    }

    String format(AbstractData data) throws Exception
    {
        return ASN1TimeFormat.formatUTCTime((UTCTime) data);
    }

    AbstractData parse(boolean canonical, String text, AbstractData data) throws BadTimeFormatException
    {
        return canonical ? ASN1TimeFormat.parseCanonicalUTCTime(text, (UTCTime) data)
                         : ASN1TimeFormat.parseUTCTime(text, (UTCTime) data);
    }
}
