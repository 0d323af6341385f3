/*
 * Codes a BIT STRING as a run of '0' and '1' characters, first bit first. Decoding packs the
 * characters into bytes, most significant bit first, and passes the bit count along with them, so
 * a length that is not a multiple of eight is kept.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.BitString;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * BIT STRING: one character '0' or '1' per bit.
 */
class XerBitString extends XerPrimitive
{
    static XerPrimitive c_primitive = new XerBitString();

    protected void encode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerWriter dest)
        throws EncoderException, IOException
    {
        BitString bs = (BitString) data;
        int n = bs.getSize();
        StringBuffer sb = new StringBuffer(n);
        for (int i = 0; i < n; i++)
            sb.append(bs.getBit(i) ? '1' : '0');
        traceText(coder, sb.toString());
        dest.write(sb.toString());
    }

    protected AbstractData decode(XerCoder coder, AbstractData data, TypeInfo typeInfo, XerReader source)
        throws DecoderException, IOException
    {
        String text = content(coder, source);
        traceText(coder, text);
        int n = text.length();
        // (n + 7) / 8 rounds up: 10 characters need 2 bytes, and empty text gives a zero-length
        // array with size 0.
        byte[] b = new byte[(n + 7) / 8];
        for (int i = 0; i < n; i++)
        {
            char c = text.charAt(i);
            // Bit i goes into byte i/8 under mask 0x80 >> (i%8), so "0101" yields 0x50. Any other
            // character, whitespace included, is rejected.
            if (c == '1')
                b[i / 8] |= (byte) (0x80 >> (i % 8));
            else if (c != '0')
                throw new DecoderException(ExceptionDescriptor._xml_item_mismatch, null, "BIT STRING: " + text);
        }
        ((BitString) data).setValue(b, n);
        return data;
    }
}
