/*
 * Encodes NULL as zero bits and decodes it by returning the given object untouched, reading
 * nothing from the stream; one instance is shared.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.TypeInfo;

/**
 * NULL takes no bits (X.691 clause 18).
 */
final class PerNull extends PerCoderPrimitive {

    static PerCoderPrimitive c_primitive = new PerNull();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    int encode(PerCoder coder, AbstractData data, TypeInfo type, OutputBitStream os) {
        return 0;
    }

    AbstractData decode(PerCoder coder, InputBitStream is, AbstractData data, TypeInfo type) {
        return data;
    }
}
