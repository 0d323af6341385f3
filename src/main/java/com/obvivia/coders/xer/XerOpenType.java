package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OpenType;
import com.obvivia.coders.Coder;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * Open type: the content is the XER element of the value carried. A decoded value is encoded
 * when there are no encoded bytes or automatic encoding is on; otherwise the bytes (an XER
 * element) are written as they are. Decoding keeps the element's bytes as the encoded value; the
 * resolver decodes them later when automatic decoding is on.
 */
final class XerOpenType extends XerPrimitive
{
    static XerPrimitive c_primitive = new XerOpenType();

    protected void encode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerWriter dest)
        throws EncoderException, IOException
    {
        OpenType ot = (OpenType) data;
        byte[] encoded = ot.getEncodedValue();
        AbstractData decoded = ot.getDecodedValue();

        coder.indent();
        coder.newline(dest);
        if (decoded != null && (encoded == null || coder.getOption(Coder.cAUTOMATIC_ENCDEC)))
        {
            try
            {
                TypeInfo info = decoded.getTypeInfo();
                coder.encodeValue(decoded, info, dest, null, -1, elementName(coder, decoded, info));
            }
            catch (MetadataException e)
            {
                throw EncoderException.wrapException(e);
            }
        }
        else if (encoded == null || encoded.length == 0)
            throw new EncoderException(ExceptionDescriptor._zero_length_OpenType, null);
        else
            dest.write(encoded, 0, encoded.length);
        coder.undent();
        coder.newline(dest);
    }

    protected AbstractData decode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerReader source)
        throws DecoderException, IOException
    {
        OpenType ot = (OpenType) data;
        if (coder.isEmptyElement())
            throw new DecoderException(ExceptionDescriptor._zero_length_OpenType, null);
        coder.decodeTag(source);
        if (coder.isEndTag())
            throw new DecoderException(ExceptionDescriptor._zero_length_OpenType, null);
        byte[] encoded = captureElement(coder, source);
        traceText(coder, new String(encoded, "UTF-8"));
        ot.setEncodedValue(encoded);
        return ot;
    }
}
