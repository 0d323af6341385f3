/*
 * Changes only how content is read, using decodeString8 instead of decodeString16; encoding is
 * inherited.
 */
package com.obvivia.coders.xer;

import com.obvivia.coders.DecoderException;

import java.io.IOException;

/**
 * Character strings of 8-bit repertoires (PrintableString, IA5String, UTF8String, ...).
 */
final class XerString8 extends XerString16
{
    static XerPrimitive c_primitive = new XerString8();

    String read(XerCoder coder, XerReader source) throws DecoderException, IOException
    {
        return coder.decodeString8(source);
    }
}
