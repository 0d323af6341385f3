package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString;
import com.obvivia.asn1.UTF8String;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

/**
 * Character strings without a known multiplier (X.691 30.6): the octets of their BER encoding
 * (UTF-8 for UTF8String, one octet a character for the others) behind an unconstrained length
 * determinant; their constraints are not PER-visible.
 */
class PerNKMCString extends PerCoderPrimitive {

    static PerCoderPrimitive c_primitive = new PerNKMCString();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    String charset(AbstractData data) {
        return (data instanceof UTF8String) ? "UTF-8" : "ISO-8859-1";
    }

    int encode(PerCoder coder, AbstractData data, TypeInfo type, OutputBitStream os) throws EncoderException {
        try {
            String s = ((AbstractString) data).stringValue();
            return PerByteArray.encodeByteArray((s == null ? "" : s).getBytes(charset(data)), coder, os, true);
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    AbstractData decode(PerCoder coder, InputBitStream is, AbstractData data, TypeInfo type) throws DecoderException {
        try {
            ((AbstractString) data).setValue(new String(PerByteArray.decodeByteArray(is, coder, true), charset(data)));
            return data;
        } catch (Exception e) {
            throw DecoderException.wrapException(e);
        }
    }
}
