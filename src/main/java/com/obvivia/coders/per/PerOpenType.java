package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OpenType;
import com.obvivia.coders.Coder;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

/**
 * Open type (X.691 clause 11.2): the complete encoding of the value as an octet string with an
 * unconstrained length. The octets held are written as they are; with automatic encoding, or when
 * there are none, the decoded value is encoded in their place. Decoding keeps the octets.
 */
class PerOpenType extends PerCoderPrimitive {

    static PerCoderPrimitive c_primitive = new PerOpenType();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    /** The octets of the value, or null to encode the decoded value. */
    byte[] encodedValue(AbstractData data) throws Exception {
        return ((OpenType) data).getEncodedValue();
    }

    void setEncodedValue(PerCoder coder, AbstractData data, byte[] value) throws Exception {
        ((OpenType) data).setEncodedValue(value);
    }

    int encode(PerCoder coder, AbstractData data, TypeInfo type, OutputBitStream os) throws EncoderException {
        try {
            AbstractData decoded = ((com.obvivia.asn1.AbstractOpenType) data).getDecodedValue();
            byte[] encoded = encodedValue(data);
            if (decoded != null && (encoded == null || coder.getOption(Coder.cAUTOMATIC_ENCDEC))) {
                FragmentedOutputStream ros = new FragmentedOutputStream(coder, os);
                coder.encodeType(decoded, decoded.getTypeInfo(), null, -1, ros);
                return coder.completeWrappedEncoding(ros, type, null, -1);
            }
            if (encoded == null || encoded.length == 0) {
                throw new EncoderException(com.obvivia.util.ExceptionDescriptor._zero_length_OpenType, null);
            }
            return PerByteArray.encodeByteArray(encoded, coder, os, true);
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    AbstractData decode(PerCoder coder, InputBitStream is, AbstractData data, TypeInfo type) throws DecoderException {
        try {
            if (coder.positionsEnabled()) {
                is.beginBitfield(false);
            }
            byte[] encoded = PerByteArray.decodeByteArray(is, coder, true);
            setEncodedValue(coder, data, encoded);
            if (coder.positionsEnabled()) {
                coder.putBLOBPosition(((com.obvivia.asn1.AbstractOpenType) data).getEncodedBLOB(), is.endBitfield());
            }
            return data;
        } catch (Exception e) {
            throw DecoderException.wrapException(e);
        }
    }
}
