/*
 * Converts OCTET STRING values to and from XER hexadecimal content. Encode turns the value's bytes
 * into a hex string, traces it and writes it. Decode reads the element's character content, traces
 * it and parses it back into bytes that replace the value.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.util.HexTool;

import java.io.IOException;

/**
 * OCTET STRING: two hexadecimal digits (upper case) per octet.
 */
class XerOctetString extends XerPrimitive
{
    static XerPrimitive c_primitive = new XerOctetString();

    protected void encode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerWriter dest)
        throws EncoderException, IOException
    {
        String text = toHex(((OctetString) data).byteArrayValue());
        traceText(coder, text);
        dest.write(text);
    }

    protected AbstractData decode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerReader source)
        throws DecoderException, IOException
    {
        // The content is "" for an empty element, and also when a child element follows; either
        // way it decodes as a zero-length value.
        String text = content(coder, source);
        traceText(coder, text);
        ((OctetString) data).setValue(fromHex(text));
        return data;
    }

    static String toHex(byte[] b)
    {
        StringBuffer sb = new StringBuffer(b.length * 2);
        // Each byte gives two digits, high nibble first. Masking with 15 after the shift drops the
        // sign extension, so byte 0xA5 (-91) gives nibbles 10 and 5.
        for (int i = 0; i < b.length; i++)
            sb.append(HexTool.hexDigit((b[i] >> 4) & 15)).append(HexTool.hexDigit(b[i] & 15));
        return sb.toString();
    }

    static byte[] fromHex(String text) throws DecoderException
    {
        // An odd length cannot split into digit pairs. An empty string passes this check and
        // yields an empty array.
        if (text.length() % 2 != 0)
            throw new DecoderException(ExceptionDescriptor._xml_item_mismatch, null, "OCTET STRING: odd number of hex digits");
        byte[] b = new byte[text.length() / 2];
        for (int i = 0; i < b.length; i++)
        {
            // Character.digit accepts either case and returns -1 for a non-hex character, so "3f"
            // and "3F" both decode, while "3g" is rejected.
            int hi = Character.digit(text.charAt(2 * i), 16), lo = Character.digit(text.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0)
                throw new DecoderException(ExceptionDescriptor._xml_item_mismatch, null, "OCTET STRING: " + text);
            // For example, digits '3' and 'F' give (3 << 4) | 15 = 63.
            b[i] = (byte) ((hi << 4) | lo);
        }
        return b;
    }
}
