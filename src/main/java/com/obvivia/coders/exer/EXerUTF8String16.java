package com.obvivia.coders.exer;

/**
 * Handles the processing for the ASN1 UTF8String type with 16-bit characters with the eXer
 * encoding rules, as for every string with 16-bit characters.
 */
final class EXerUTF8String16 extends EXerString {

    static EXerPrimitive c_primitive = new EXerUTF8String16();

    static EXerPrimitive getInstance() {
        return c_primitive;
    }
}
