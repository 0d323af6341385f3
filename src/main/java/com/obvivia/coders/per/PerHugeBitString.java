/*
 * Codes a bit string held in byte storage by copying it into an in-memory BitString and using the
 * plain BIT STRING coder in both directions. The storage helpers come from PerHugeOctetString.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.HugeBitString;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

/**
 * BIT STRING whose bits are kept in storage: coded as a BIT STRING.
 */
class PerHugeBitString extends PerBitString {

    static PerCoderPrimitive c_primitive = new PerHugeBitString();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    int encode(PerCoder coder, AbstractData data, TypeInfo type, OutputBitStream os) throws EncoderException {
        try {
            HugeBitString str = (HugeBitString) data;
            // The whole storage is loaded into memory first, and the bit size is narrowed to int
            // for the BitString constructor.
            return super.encode(coder, new BitString(PerHugeOctetString.load(str.byteStorageValue()), (int) str.getSize()), type, os);
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
    }

    AbstractData decode(PerCoder coder, InputBitStream is, AbstractData data, TypeInfo type) throws DecoderException {
        try {
            // Decoding goes into a fresh BitString. Its octets are then written to newly allocated
            // storage and set together with the decoded size.
            BitString bits = (BitString) super.decode(coder, is, new BitString(), type);
            ((HugeBitString) data).setValue(PerHugeOctetString.store(coder, data, bits.byteArrayValue()), bits.getSize());
            return data;
        } catch (Exception e) {
            throw DecoderException.wrapException(e);
        }
    }
}
