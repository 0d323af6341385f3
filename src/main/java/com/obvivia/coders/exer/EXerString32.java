/*
 * Encodes and decodes character strings held as int arrays of code points, converting through a
 * Java String for the writer and for the trace. Decoding uses the coder's 32-bit string reader
 * with the same WHITESPACE options as EXerString, so only the storage form differs.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString32;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;

/**
 * Handles the processing for the ASN1 character string types with 32-bit characters
 * (UniversalString, UTF8String with 32-bit characters) with the eXer encoding rules.
 */
final class EXerString32 extends EXerString {

    static EXerPrimitive c_primitive = new EXerString32();

    static EXerPrimitive getInstance() {
        return c_primitive;
    }

    protected void encode(EXerCoder coder, AbstractData ci, TypeInfo typeInfo, EXerWriter xcs)
            throws EncoderException {
        try {
            int[] chars = ((AbstractString32) ci).intArrayValue();
            // Each code point becomes one or two UTF-16 chars; an invalid code point throws
            // IllegalArgumentException, which the catch below wraps as an EncoderException.
            String value = new String(chars, 0, chars.length);
            if (coder.tracingEnabled())
                coder.trace(new EXerTraceContents(value));
            xcs.characters(value);
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    protected AbstractData decode(EXerCoder coder, AbstractData ci, TypeInfo typeInfo, EXerReader xcs)
            throws DecoderException, IOException {
        // tokenOptions applies the collapse or replace from the WHITESPACE instruction before the
        // characters are stored.
        int[] chars = coder.decodeString32(xcs, true, tokenOptions(coder, typeInfo), false);
        ((AbstractString32) ci).setValue(chars);
        // The String is rebuilt from the code points only when tracing is on.
        if (coder.tracingEnabled())
            coder.trace(new EXerTraceContents(new String(chars, 0, chars.length)));
        return ci;
    }
}
