package com.obvivia.coders.ber;

/**
 * BER primitive of a CONTAINING BIT STRING kept in storage: its octets are encoded and decoded
 * as those of a BIT STRING kept in storage; the contained value is not coded.
 */
public class BerHugeContainingBitString extends BerHugeBitString {
    public static BerHugeContainingBitString c_primitive = new BerHugeContainingBitString();

    protected BerHugeContainingBitString() {
    }
}
