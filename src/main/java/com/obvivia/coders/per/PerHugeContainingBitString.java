package com.obvivia.coders.per;

/**
 * BIT STRING in storage with a CONTAINING constraint: coded as its bits.
 */
final class PerHugeContainingBitString extends PerHugeBitString {

    static PerCoderPrimitive c_primitive = new PerHugeContainingBitString();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }
}
