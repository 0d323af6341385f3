/*
 * Supplies the encoded-value accessors for the open type coder it extends. The encoding moves
 * between byte storage and a byte array through the PerHugeOctetString helpers.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.HugeOpenType;

/**
 * Open type whose encoding is kept in storage.
 */
final class PerHugeOpenType extends PerOpenType {

    static PerCoderPrimitive c_primitive = new PerHugeOpenType();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    byte[] encodedValue(AbstractData data) throws Exception {
        HugeOpenType ot = (HugeOpenType) data;
        // Missing storage yields null rather than an empty array.
        return ot.getEncodedValue() == null ? null : PerHugeOctetString.load(ot.getEncodedValue());
    }

    void setEncodedValue(PerCoder coder, AbstractData data, byte[] value) throws Exception {
        ((HugeOpenType) data).setEncodedValue(PerHugeOctetString.store(coder, data, value));
    }
}
