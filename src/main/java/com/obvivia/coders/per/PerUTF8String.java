package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;

/**
 * UTF8String held as UTF-16 or UTF-32 characters: its UTF-8 octets.
 */
final class PerUTF8String extends PerNKMCString {

    static PerCoderPrimitive c_primitive = new PerUTF8String();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }

    String charset(AbstractData data) {
        return "UTF-8";
    }
}
