package com.obvivia.coders.per;

/**
 * REAL held in binary or decimal form: coded as PerBinaryReal does.
 */
final class PerMixedReal extends PerBinaryReal {

    static PerCoderPrimitive c_primitive = new PerMixedReal();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }
}
