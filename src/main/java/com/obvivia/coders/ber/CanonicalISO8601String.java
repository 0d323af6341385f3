package com.obvivia.coders.ber;

/**
 * CER primitive of ISO8601String: the value is encoded as the BER primitive does, from its
 * own text form.
 */
public class CanonicalISO8601String extends BerISO8601String {
    public static CanonicalISO8601String c_primitive = new CanonicalISO8601String();

    protected CanonicalISO8601String() {
    }
}
