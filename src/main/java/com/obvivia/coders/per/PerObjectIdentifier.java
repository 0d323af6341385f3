/*
 * Codes OBJECT IDENTIFIER and RELATIVE-OID values as their stored byte arrays through
 * PerByteArray, which writes and reads the length determinant and the contents, so no arc
 * arithmetic is done here.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractBinary;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

/**
 * OBJECT IDENTIFIER and RELATIVE-OID (X.691 clauses 24, 25): the BER contents octets behind an
 * unconstrained length determinant.
 */
final class PerObjectIdentifier extends PerCoderPrimitive {

    static PerCoderPrimitive c_primitive = new PerObjectIdentifier();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    int encode(PerCoder coder, AbstractData data, TypeInfo type, OutputBitStream os) throws EncoderException {
        byte[] v = ((AbstractBinary) data).byteArrayValue();
        // A value with no bytes is written as zero octets rather than failing.
        return PerByteArray.encodeByteArray(v == null ? new byte[0] : v, coder, os, true);
    }

    AbstractData decode(PerCoder coder, InputBitStream is, AbstractData data, TypeInfo type) throws DecoderException {
        ((AbstractBinary) data).setValue(PerByteArray.decodeByteArray(is, coder, true));
        return data;
    }
}
