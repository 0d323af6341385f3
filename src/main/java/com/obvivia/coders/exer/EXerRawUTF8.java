package com.obvivia.coders.exer;

/**
 * Handles the processing for the ASN1 UTF8String type with the eXer encoding rules. The value
 * holds its characters as text, which the writer puts out in UTF-8 as it does every string.
 */
final class EXerRawUTF8 extends EXerString {

    static EXerPrimitive c_primitive = new EXerRawUTF8();

    static EXerPrimitive getInstance() {
        return c_primitive;
    }
}
