package com.obvivia.coders.per;

/**
 * OCTET STRING in storage with a CONTAINING constraint: coded as its octets.
 */
final class PerHugeContainingOctetString extends PerHugeOctetString {

    static PerCoderPrimitive c_primitive = new PerHugeContainingOctetString();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }
}
