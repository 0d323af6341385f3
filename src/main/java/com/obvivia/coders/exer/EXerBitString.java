/*
 * Writes and reads BIT STRING values in E-XER. Encoding always builds the 0/1 digit string, which
 * is used for tracing and as the fallback. It prefers Base64 when instructed, then named bits when
 * every set bit has a name. Decoding reads Base64, or a run of text and tag tokens, into a digit
 * buffer and packs that buffer into octets. The names method picks the name table for both
 * directions, preferring the namelist from the instructions.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;

/**
 * Handles the processing for ASN1 BIT STRING type with the eXer encoding rules: the bits as the
 * digits 0 and 1, Base64 of the octets under BASE64, or, for a type with named bits whose set
 * bits all have names, those names as empty elements (as text under TEXT or in lists).
 */
final class EXerBitString extends EXerPrimitive {

    static EXerPrimitive c_primitive = new EXerBitString();

    static EXerPrimitive getInstance() {
        return c_primitive;
    }

    protected void encode(EXerCoder coder, AbstractData ci, TypeInfo typeInfo, EXerWriter xcs)
            throws EncoderException {
        try {
            BitString bs = (BitString) ci;
            int size = bs.getSize();
            XTags instrs = coder.getXERInstructions(typeInfo);
            StringBuffer digits = new StringBuffer(size);
            for (int i = 0; i < size; i++)
                digits.append(bs.getBit(i) ? '1' : '0');
            if (coder.tracingEnabled())
                coder.trace(new EXerTraceContents(digits.toString()));
            if (instrs != null && instrs.isBase64()) {
                // Only the octets that hold bits are written, so 10 bits give (10 + 7) / 8 = 2
                // octets.
                coder.writeBase64(xcs, bs.byteArrayValue(), 0, (size + 7) / 8);
                return;
            }
            MemberList names = names(typeInfo, instrs);
            if (names != null) {
                boolean text = isText(instrs) || coder.isInList();
                String sep = "";
                StringBuffer list = new StringBuffer();
                // The loop stops as soon as a set bit has no name, and clearing names makes the
                // digit form below be used instead.
                for (int i = 0; i < size && names != null; i++)
                    if (bs.getBit(i)) {
                        String name = names.getMemberName(i);
                        if (name == null)
                            names = null;
                        else {
                            list.append(sep).append(name);
                            sep = " ";
                        }
                    }
                if (names != null) {
                    if (text) {
                        xcs.characters(list.toString());
                    } else {
                        // Element form writes one empty element per set bit, in bit order.
                        for (int i = 0; i < size; i++)
                            if (bs.getBit(i))
                                xcs.emptyElement(names.getMemberName(i), null);
                    }
                    return;
                }
            }
            // The digits are only 0 and 1, so no escaping is needed.
            xcs.characters(digits.toString(), EXerWriter.cNO_ESCAPE);
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    protected AbstractData decode(EXerCoder coder, AbstractData ci, TypeInfo typeInfo, EXerReader xcs)
            throws DecoderException, IOException {
        BitString bs = (BitString) ci;
        XTags instrs = coder.getXERInstructions(typeInfo);
        if (instrs != null && instrs.isBase64()) {
            byte[] value = EXerOctetString.fromBase64(coder.getString(xcs));
            // Base64 input always gives a bit count that is a multiple of eight.
            bs.setValue(value, value.length * 8);
            return bs;
        }
        MemberList names = names(typeInfo, instrs);
        StringBuffer bits = new StringBuffer();
        // With empty content outside an attribute no token is read, and the result has zero bits.
        if (coder.decodingAttribute() || !coder.isEmptyContent()) {
            for (;;) {
                int kind = coder.nextToken(xcs, coder.isInList() ? 145 : 89);
                if (kind == 7) {
                    // A token of kind 7 that holds only 0, 1 and whitespace is read as digits; any
                    // other text is split on whitespace into bit names.
                    String text = coder.getStringToken().trim();
                    boolean isDigits = true;
                    for (int i = 0; i < text.length() && isDigits; i++)
                        isDigits = "01 \t\r\n".indexOf(text.charAt(i)) >= 0;
                    if (isDigits) {
                        for (int i = 0; i < text.length(); i++)
                            if (!EXerChars.isWhitespace(text.charAt(i)))
                                bits.append(text.charAt(i));
                    } else {
                        String[] items = text.split("[ \t\r\n]+");
                        for (int i = 0; i < items.length; i++)
                            setNamedBit(bits, names, items[i]);
                    }
                } else if (kind == 9 || kind == 4) {
                    // A tag token names one bit; for kind 4 the matching end tag is consumed as
                    // well.
                    String name = coder.getTagToken().getName();
                    setNamedBit(bits, names, name);
                    if (kind == 4)
                        coder.decodeEndTag(xcs, name);
                } else {
                    // Any other token belongs to the caller and is returned to the tokenizer.
                    coder.pushbackToken();
                    break;
                }
                // Inside a list only one token is read.
                if (coder.isInList())
                    break;
            }
        }
        int size = bits.length();
        byte[] value = new byte[(size + 7) / 8];
        // Bits are packed high bit first, so the digits 101 give the octet 0xA0 with a size of 3.
        for (int i = 0; i < size; i++)
            if (bits.charAt(i) == '1')
                value[i >> 3] |= (byte) (0x80 >> (i & 7));
        bs.setValue(value, size);
        if (coder.tracingEnabled())
            coder.trace(new EXerTraceContents(bits.toString()));
        return bs;
    }

    private static void setNamedBit(StringBuffer bits, MemberList names, String name)
            throws DecoderException {
        // An unknown name, or any name when the type has no named bits, is a mismatch.
        Object bit = (names == null) ? null : names.getMemberValue(name);
        if (bit == null)
            throw new DecoderException(ExceptionDescriptor._xml_item_mismatch, null, name);
        int index = (int) ((Long) bit).longValue();
        // The buffer is padded with 0 up to the bit's index, so setting bit 5 on an empty buffer
        // gives 000001.
        while (bits.length() <= index)
            bits.append('0');
        bits.setCharAt(index, '1');
    }

    private static MemberList names(TypeInfo typeInfo, XTags instrs) {
        if (!(typeInfo instanceof BitStringInfo) || !((BitStringInfo) typeInfo).hasNamedBits())
            return null;
        // A namelist in the instructions takes precedence over the names declared with the type.
        if (instrs != null && instrs.hasNamelist())
            return instrs.getProperties().getXMLNames();
        return ((BitStringInfo) typeInfo).getNamedBits();
    }
}
