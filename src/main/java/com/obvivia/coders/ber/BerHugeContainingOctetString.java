package com.obvivia.coders.ber;

/**
 * BER primitive of a CONTAINING OCTET STRING kept in storage: its octets are encoded and decoded
 * as those of an OCTET STRING kept in storage; the contained value is not coded.
 */
public class BerHugeContainingOctetString extends BerHugeOctetString {
    public static BerHugeContainingOctetString c_primitive = new BerHugeContainingOctetString();

    protected BerHugeContainingOctetString() {
    }
}
