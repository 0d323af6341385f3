package com.obvivia.coders.per;

/**
 * REAL held in decimal form: coded as PerBinaryReal does.
 */
final class PerDecimalReal extends PerBinaryReal {

    static PerCoderPrimitive c_primitive = new PerDecimalReal();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }
}
