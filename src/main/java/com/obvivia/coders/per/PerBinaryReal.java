/*
 * Encodes a REAL by having a fresh BerCoder write its full TLV, then stripping the tag and length
 * and writing the contents octets behind a PER length determinant. Decoding reverses this: it
 * rebuilds a TLV with tag 0x09 and a BER length, and has the BER coder decode it against the
 * value's builtin type.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.coders.ber.BerCoder;
import com.obvivia.metadata.TypeInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * REAL (X.691 clause 15): the contents octets of its BER encoding behind an unconstrained length
 * determinant. The BER coder makes and reads those octets.
 */
class PerBinaryReal extends PerCoderPrimitive {

    static PerCoderPrimitive c_primitive = new PerBinaryReal();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    int encode(PerCoder coder, AbstractData data, TypeInfo type, OutputBitStream os) throws EncoderException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            new BerCoder().encode(data, out, data.getBuiltinTypeInfo());
            byte[] tlv = out.toByteArray();
            // The contents follow one tag octet and the length. A short-form length takes one
            // octet, and a long form 0x8n adds n octets. For example, tlv[1]=0x05 gives start 2,
            // and tlv[1]=0x82 gives 2+2=4.
            int start = 2 + ((tlv[1] & 0x80) != 0 ? tlv[1] & 0x7f : 0);
            byte[] contents = new byte[tlv.length - start];
            System.arraycopy(tlv, start, contents, 0, contents.length);
            return PerByteArray.encodeByteArray(contents, coder, os, true);
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    AbstractData decode(PerCoder coder, InputBitStream is, AbstractData data, TypeInfo type) throws DecoderException {
        try {
            byte[] contents = PerByteArray.decodeByteArray(is, coder, true);
            ByteArrayOutputStream tlv = new ByteArrayOutputStream();
            tlv.write(0x09);
            // Lengths below 128 use the short form. Longer ones use 0x84 and four octets, most
            // significant first; 300 gives 84 00 00 01 2C.
            if (contents.length < 0x80) {
                tlv.write(contents.length);
            } else {
                tlv.write(0x84);
                for (int i = 24; i >= 0; i -= 8) {
                    // write(int) keeps only the low eight bits of each shifted value.
                    tlv.write(contents.length >>> i);
                }
            }
            tlv.write(contents, 0, contents.length);
            return new BerCoder().decode(new ByteArrayInputStream(tlv.toByteArray()), data.getBuiltinTypeInfo());
        } catch (Exception e) {
            throw DecoderException.wrapException(e);
        }
    }
}
