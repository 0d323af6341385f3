/*
 * Codes the ISO 8601 time types as text. Encoding formats the value through ISO8601TimeFormat and
 * turns any failure into a bad-time error. Decoding reads the text content, chooses the parser
 * from the first tag of the value's builtin type, and returns the object the parser gives back.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractISO8601Time;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.ISO8601TimeFormat;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * DATE, TIME-OF-DAY, DATE-TIME and DURATION: the ISO 8601 text, parsed by the builtin tag of the
 * type (31 date, 32 time of day, 33 date-time, 34 duration).
 */
final class XerISO8601Time extends XerPrimitive
{
    static XerPrimitive c_primitive = new XerISO8601Time();

    protected void encode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerWriter dest)
        throws EncoderException, IOException
    {
        String text;
        try
        {
            text = ISO8601TimeFormat.formatAbstractISO8601Time((AbstractISO8601Time) data, false);
        }
        catch (Exception e)
        {
            // Every formatter exception, checked or not, becomes a bad-time error that carries
            // only its message.
            throw new EncoderException(ExceptionDescriptor._bad_time, null, e.getMessage());
        }
        traceText(coder, text);
        dest.write(text);
    }

    protected AbstractData decode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerReader source)
        throws DecoderException, IOException
    {
        String text = content(coder, source);
        traceText(coder, text);
        AbstractISO8601Time value = (AbstractISO8601Time) data;
        try
        {
            // Tag 33, for example, sends the text to the date-time parser, and its returned object
            // becomes the result.
            switch (value.getBuiltinTypeInfo().getTags().getTag(0))
            {
                case 31:
                    return (AbstractData) ISO8601TimeFormat.parseISO8601Date(text, value, false);
                case 32:
                    return (AbstractData) ISO8601TimeFormat.parseISO8601TimeOfDay(text, value, false);
                case 33:
                    return (AbstractData) ISO8601TimeFormat.parseISO8601DateTime(text, value, false);
                case 34:
                    return (AbstractData) ISO8601TimeFormat.parseISO8601Duration(text, value, false);
                // A builtin tag outside 31 to 34 has no parser and fails with a tag mismatch.
                default:
                    throw new DecoderException(ExceptionDescriptor._tag_mismatch, text);
            }
        }
        catch (BadTimeFormatException e)
        {
            // Parse errors become invalid-encoding errors with the parser's message; the
            // DecoderException from the default branch is not caught here and passes through
            // unchanged.
            throw new DecoderException(ExceptionDescriptor._inval_enc, null, e.getMessage());
        }
    }
}
