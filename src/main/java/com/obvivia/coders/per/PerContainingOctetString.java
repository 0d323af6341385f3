/*
 * Provides the helpers that encode a contained value to a byte array and decode it back with the
 * coder that the EncodedBy setting selects; the bit string variant calls the same two helpers.
 * encode chooses between the contained value and the raw octets. decode keeps both the raw octets
 * and the decoded value on the same object.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ContainingOctetString;
import com.obvivia.asn1.GenericCoder;
import com.obvivia.coders.BitInput;
import com.obvivia.coders.BitOutput;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ContainingOctetStringInfo;
import com.obvivia.metadata.EncodedBy;
import com.obvivia.metadata.TypeInfo;

import java.io.ByteArrayOutputStream;

/**
 * OCTET STRING with a CONTAINING constraint: the contained value, when set, is encoded by the
 * rules the constraint names (by default these) and its octets sent as the OCTET STRING; when
 * decoding, the octets are kept and the contained value is decoded from them.
 */
final class PerContainingOctetString extends PerOctetString {

    static PerCoderPrimitive c_primitive = new PerContainingOctetString();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    /** The complete encoding of a contained value, in whole octets. */
    static byte[] encodeContained(PerCoder coder, AbstractData value, TypeInfo containedType, EncodedBy rules)
            throws Exception {
        // The contained value is encoded into a separate buffer by the coder that getCoder picks,
        // so its rules can differ from the outer ones.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BitOutput bits = new BitOutput(out);
        coder.getCoder(rules).encode(value, bits, containedType);
        // When the inner coder wrote no bits, write(0) is called so that the contained encoding is
        // not empty.
        if (bits.bitsWritten() == 0) {
            bits.write(0);
        }
        // out is read only after bits has been closed.
        bits.close();
        return out.toByteArray();
    }

    static AbstractData decodeContained(PerCoder coder, byte[] value, int bits, TypeInfo containedType, EncodedBy rules)
            throws Exception {
        GenericCoder inner = coder.getCoder(rules);
        // bits limits how much of value the inner decoder may use. The octet-string caller passes
        // eight per octet; the bit-string caller passes the exact bit count.
        return inner.decode(new BitInput(value, bits), containedType);
    }

    int encode(PerCoder coder, AbstractData data, TypeInfo type, OutputBitStream os) throws EncoderException {
        try {
            ContainingOctetString str = (ContainingOctetString) data;
            byte[] v = str.byteArrayValue();
            // The contained value takes precedence over the stored octets when both are present
            // and the metadata names a contained type.
            if (str.getDecodedValue() != null && type instanceof ContainingOctetStringInfo) {
                ContainingOctetStringInfo info = (ContainingOctetStringInfo) type;
                v = encodeContained(coder, str.getDecodedValue(), info.getContainedType(), info.getEncodedBy());
            }
            return encodeOctets(coder, v, type, os);
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    AbstractData decode(PerCoder coder, InputBitStream is, AbstractData data, TypeInfo type) throws DecoderException {
        try {
            ContainingOctetString str = (ContainingOctetString) data;
            byte[] v = decodeOctets(coder, is, type);
            // The raw octets are stored before the contained decode, so they stay set on data even
            // if that decode throws.
            str.setValue(v);
            if (type instanceof ContainingOctetStringInfo) {
                ContainingOctetStringInfo info = (ContainingOctetStringInfo) type;
                str.setDecodedValue(decodeContained(coder, v, v.length * 8, info.getContainedType(), info.getEncodedBy()));
            }
            return data;
        } catch (Exception e) {
            throw DecoderException.wrapException(e);
        }
    }
}
