/*
 * Codes OBJECT IDENTIFIER and RELATIVE-OID values as dotted text, converting between that text and
 * the value's byte array through ASN1ObjidFormat. A RelativeObjectIdentifier instance switches
 * both conversions to the relative form.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractObjectIdentifier;
import com.obvivia.asn1.RelativeObjectIdentifier;
import com.obvivia.util.ASN1ObjidFormat;
import com.obvivia.util.BadOidFormatException;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * OBJECT IDENTIFIER and RELATIVE-OID: the arcs in dot notation (e.g. 2.5.4.3).
 */
final class XerObjectIdentifier extends XerPrimitive
{
    static XerPrimitive c_primitive = new XerObjectIdentifier();

    protected void encode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerWriter dest)
        throws EncoderException, IOException
    {
        byte[] octets = ((AbstractObjectIdentifier) data).byteArrayValue();
        // A value with no octets writes no text and is not traced, which leaves the element empty.
        if (octets.length == 0)
            return;
        String text;
        try
        {
            text = ASN1ObjidFormat.formatOID(octets, data instanceof RelativeObjectIdentifier, true);
        }
        catch (Exception e)
        {
            throw EncoderException.wrapException(e);
        }
        traceText(coder, text);
        dest.write(text);
    }

    protected AbstractData decode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerReader source)
        throws DecoderException, IOException
    {
        String text = content(coder, source);
        traceText(coder, text);
        // Text the parser rejects fails with an invalid-OID error quoting it; setValue runs only
        // after the conversion succeeds, so the value keeps its old contents.
        try
        {
            ((AbstractObjectIdentifier) data).setValue(
                ASN1ObjidFormat.toByteArray(text, data instanceof RelativeObjectIdentifier, false));
        }
        catch (BadOidFormatException e)
        {
            throw new DecoderException(ExceptionDescriptor._xml_invalid_oid, null, text);
        }
        return data;
    }
}
