/*
 * Codes a BOOLEAN as an empty XML element whose name is the value. Encoding maps the held boolean
 * to the name and writes it, and decoding reads one empty element tag and sets the value from its
 * name. The primitive reports the XMLValueList form, so list containers write and read it without
 * a wrapping element.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.BOOLEAN;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * BOOLEAN: the empty element &lt;true/&gt; or &lt;false/&gt;.
 */
final class XerBOOLEAN extends XerPrimitive
{
    static XerPrimitive c_primitive = new XerBOOLEAN();

    protected void encode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerWriter dest)
        throws EncoderException, IOException
    {
        String name = ((BOOLEAN) data).booleanValue() ? "true" : "false";
        traceText(coder, name);
        dest.emptyElement(name);
    }

    protected AbstractData decode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerReader source)
        throws DecoderException, IOException
    {
        String name = coder.decodeEmptyElementTag(source);
        // Only the exact lowercase names are accepted; <TRUE/> or any other name fails with an
        // item mismatch that quotes the tag.
        if (name.equals("true"))
            ((BOOLEAN) data).setValue(true);
        else if (name.equals("false"))
            ((BOOLEAN) data).setValue(false);
        else
            throw new DecoderException(ExceptionDescriptor._xml_item_mismatch, null, "BOOLEAN: got <" + name + "/>");
        // Tracing comes after the check, so a rejected name is never traced as a value.
        traceText(coder, name);
        return data;
    }

    boolean isXMLValueList()
    {
        return true;
    }
}
