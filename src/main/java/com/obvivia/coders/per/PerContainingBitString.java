/*
 * Codes a bit string that carries another value. When a contained value is set, it is encoded to
 * octets and sent as an ordinary BIT STRING. Decoding reads the BIT STRING first and then decodes
 * the contained value from its bits. All bit-level coding is left to the inherited BIT STRING
 * coder.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.ContainingBitString;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ContainingBitStringInfo;
import com.obvivia.metadata.TypeInfo;

/**
 * BIT STRING with a CONTAINING constraint: as PerContainingOctetString, carried in a BIT STRING.
 */
final class PerContainingBitString extends PerBitString {

    static PerCoderPrimitive c_primitive = new PerContainingBitString();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    int encode(PerCoder coder, AbstractData data, TypeInfo type, OutputBitStream os) throws EncoderException {
        try {
            ContainingBitString str = (ContainingBitString) data;
            // A contained value and containing metadata are both required; otherwise the stored
            // bits are sent as they are.
            if (str.getDecodedValue() != null && type instanceof ContainingBitStringInfo) {
                ContainingBitStringInfo info = (ContainingBitStringInfo) type;
                byte[] v = PerContainingOctetString.encodeContained(coder, str.getDecodedValue(), info.getContainedType(), info.getEncodedBy());
                // The contained encoding comes back as whole octets, so the bit count is eight per
                // octet.
                return super.encode(coder, new BitString(v, v.length * 8), type, os);
            }
            return super.encode(coder, data, type, os);
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    AbstractData decode(PerCoder coder, InputBitStream is, AbstractData data, TypeInfo type) throws DecoderException {
        try {
            ContainingBitString str = (ContainingBitString) super.decode(coder, is, data, type);
            if (type instanceof ContainingBitStringInfo) {
                ContainingBitStringInfo info = (ContainingBitStringInfo) type;
                // getSize gives the contained decoder the decoded bit count, not a count rounded
                // to octets.
                str.setDecodedValue(PerContainingOctetString.decodeContained(coder, str.byteArrayValue(), str.getSize(), info.getContainedType(), info.getEncodedBy()));
            }
            return str;
        } catch (Exception e) {
            throw DecoderException.wrapException(e);
        }
    }
}
