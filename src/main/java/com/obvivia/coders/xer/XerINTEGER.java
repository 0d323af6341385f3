/*
 * Codes an INTEGER as decimal text through two hooks, format and parse, which subclasses replace
 * for wider value types. Decoding also accepts an empty element that names a member of the type's
 * named-number list, and it substitutes that member's value before parsing.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * INTEGER: the decimal number; a named number may also be read as an empty element.
 */
class XerINTEGER extends XerPrimitive
{
    static XerPrimitive c_primitive = new XerINTEGER();

    protected void encode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerWriter dest)
        throws EncoderException, IOException
    {
        String text = format(data);
        traceText(coder, text);
        dest.write(text);
    }

    protected AbstractData decode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerReader source)
        throws DecoderException, IOException
    {
        boolean empty = coder.isEmptyElement();
        String text = content(coder, source);
        // <INTEGER><name/></INTEGER>: the content ended at an empty element naming a number
        if (!empty && text.length() == 0 && coder.isEmptyElement()
            && typeInfo instanceof IntegerInfo && ((IntegerInfo) typeInfo).hasMemberList())
        {
            // The name is used only when the list knows it; otherwise the text stays empty, and
            // parsing fails with an invalid-number error.
            Object v = ((IntegerInfo) typeInfo).getMemberList().getMemberValue(coder.getName());
            if (v != null)
                text = v.toString();
        }
        traceText(coder, text);
        try
        {
            return parse(text, data);
        }
        catch (NumberFormatException e)
        {
            throw new DecoderException(ExceptionDescriptor._xml_invalid_num, null, text);
        }
    }

    String format(AbstractData data)
    {
        return Long.toString(((INTEGER) data).longValue());
    }

    /**
     * Text outside the range of long, or with surrounding spaces, throws NumberFormatException,
     * which decode reports as an invalid-number error.
     */
    AbstractData parse(String text, AbstractData data)
    {
        ((INTEGER) data).setValue(Long.parseLong(text));
        return data;
    }
}
