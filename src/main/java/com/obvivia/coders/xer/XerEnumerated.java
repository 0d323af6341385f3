/*
 * Codes an ENUMERATED as an empty element named after its enumerator. The type's enumeration list
 * maps numbers to names when encoding and names back to numbers when decoding. Like BOOLEAN, it
 * has the XMLValueList form, so lists write it without a wrapper.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.Enumerated;
import com.obvivia.metadata.EnumeratedInfo;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * ENUMERATED: the empty element named by the enumerator's identifier.
 */
class XerEnumerated extends XerPrimitive
{
    static XerPrimitive c_primitive = new XerEnumerated();

    protected void encode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerWriter dest)
        throws EncoderException, IOException
    {
        long value = ((Enumerated) data).longValue();
        String name = ((EnumeratedInfo) typeInfo).getEnumerationList().getMemberName(value);
        // A number with no name in the list cannot be written and fails with a not-enumerated
        // error quoting the number.
        if (name == null)
            throw new EncoderException(ExceptionDescriptor._not_enumerated, null, Long.toString(value));
        traceText(coder, name);
        dest.emptyElement(name);
    }

    protected AbstractData decode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerReader source)
        throws DecoderException, IOException
    {
        String name = coder.decodeEmptyElementTag(source);
        traceText(coder, name);
        Enumerated e = (Enumerated) data;
        Object number = ((EnumeratedInfo) typeInfo).getEnumerationList().getMemberValue(name);
        // decode returns this result, not data, so callers must use the returned object. A known
        // name gives the object from lookupValue, an unknown name gives getUnknownEnumerator, and
        // a null from either is rejected.
        Enumerated result = (number != null) ? e.lookupValue(number) : e.getUnknownEnumerator();
        if (result == null)
            throw new DecoderException(ExceptionDescriptor._not_enumerated, null, name);
        return result;
    }

    boolean isXMLValueList()
    {
        return true;
    }
}
