/*
 * Encodes OCTET STRING content as hexadecimal digits, or as Base64 text under BASE64, through the
 * coder's writers. Decoding reads the element's text with getString and converts it with fromHex
 * or fromBase64. The same instruction test picks the form in both directions, so a value is read
 * back in the form it was written. Both converters collect octets in a ByteArrayOutputStream and
 * reject a stray character with _xml_inv_ch_seq.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OctetString;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.ExceptionDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Handles the processing for ASN1 OCTET STRING type with the eXer encoding rules: hexadecimal
 * digits, or Base64 under BASE64; whitespace between the digits is ignored on input.
 */
final class EXerOctetString extends EXerPrimitive {

    static EXerPrimitive c_primitive = new EXerOctetString();

    static EXerPrimitive getInstance() {
        return c_primitive;
    }

    protected void encode(EXerCoder coder, AbstractData ci, TypeInfo typeInfo, EXerWriter xcs)
            throws EncoderException {
        try {
            byte[] value = ((OctetString) ci).byteArrayValue();
            if (coder.tracingEnabled())
                coder.trace(new EXerTraceContents(Debug.debugOctets(value, 0, value.length, coder.traceLimit())));
            XTags instrs = coder.getXERInstructions(typeInfo);
            if (instrs != null && instrs.isBase64())
                coder.writeBase64(xcs, value, 0, value.length);
            else
                coder.writeHstring(xcs, value, 0, value.length);
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    protected AbstractData decode(EXerCoder coder, AbstractData ci, TypeInfo typeInfo, EXerReader xcs)
            throws DecoderException, IOException {
        XTags instrs = coder.getXERInstructions(typeInfo);
        // The content is read as one string before conversion; empty text gives a zero-length
        // value.
        String text = coder.getString(xcs);
        byte[] value = (instrs != null && instrs.isBase64()) ? fromBase64(text) : fromHex(text);
        ((OctetString) ci).setValue(value);
        if (coder.tracingEnabled())
            coder.trace(new EXerTraceContents(Debug.debugOctets(value, 0, value.length, coder.traceLimit())));
        return ci;
    }

    /**
     * Octets of hexadecimal digits; whitespace is skipped, an odd count or another character
     * fails.
     */
    static byte[] fromHex(String text) throws DecoderException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Holds the pending high nibble, or -1 when none, so digits pair up across whitespace;
        // e.g. "a 1" gives 0xA1.
        int hi = -1;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (EXerChars.isWhitespace(ch))
                continue;
            // Character.digit takes upper and lower case alike, so "Ff" gives 0xFF.
            int d = Character.digit(ch, 16);
            if (d < 0)
                throw new DecoderException(ExceptionDescriptor._xml_inv_ch_seq, null, text);
            if (hi < 0) {
                hi = d;
            } else {
                // The result is at most 255, one octet per pair of digits.
                out.write((hi << 4) | d);
                hi = -1;
            }
        }
        // A leftover nibble means an odd number of digits, e.g. "abc".
        if (hi >= 0)
            throw new DecoderException(ExceptionDescriptor._xml_inv_ch_seq, null, text);
        return out.toByteArray();
    }

    /**
     * Octets of Base64 text; whitespace is skipped, other characters or a bad length fail.
     */
    static byte[] fromBase64(String text) throws DecoderException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // acc gathers 6-bit groups, n counts the non-whitespace characters including '=', and pad
        // counts '=' characters.
        int acc = 0, n = 0, pad = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            int d;
            if (EXerChars.isWhitespace(ch))
                continue;
            // '=' counts as padding only in the third or fourth place of a quad; after padding
            // starts, any character other than another '=' in that same quad fails, e.g. "TQ=a" or
            // "TQ==TQ==".
            if (ch == '=' && n % 4 >= 2) {
                pad++;
                d = 0;
            } else if (pad > 0) {
                d = -1;
            } else if (ch >= 'A' && ch <= 'Z') {
                d = ch - 'A';
            } else if (ch >= 'a' && ch <= 'z') {
                d = ch - 'a' + 26;
            } else if (ch >= '0' && ch <= '9') {
                d = ch - '0' + 52;
            } else if (ch == '+') {
                d = 62;
            } else if (ch == '/') {
                d = 63;
            } else {
                d = -1;
            }
            if (d < 0)
                throw new DecoderException(ExceptionDescriptor._xml_inv_ch_seq, null, text);
            // Four characters fill 24 bits; e.g. "TWFu" gives 19, 22, 5 and 46, which is 0x4D616E
            // and is written as three octets.
            acc = (acc << 6) | d;
            if (++n % 4 == 0) {
                // write keeps the low eight bits, so no masking is needed; one '=' drops the last
                // octet and two drop the last two, e.g. "TQ==" gives 0x4D0000 and writes the
                // single octet 0x4D.
                out.write(acc >> 16);
                if (pad < 2)
                    out.write(acc >> 8);
                if (pad < 1)
                    out.write(acc);
                // Cleared after every quad, so acc never holds more than 24 bits.
                acc = 0;
            }
        }
        // A count not divisible by four fails, so unpadded Base64 is refused; empty text gives
        // zero octets.
        if (n % 4 != 0)
            throw new DecoderException(ExceptionDescriptor._xml_inv_ch_seq, null, text);
        return out.toByteArray();
    }
}
