package com.obvivia.coders.per;

/**
 * CHOICE whose unknown extension alternatives would be kept in storage; PER codes its known
 * alternatives as a plain CHOICE and skips unknown ones.
 */
final class PerHugeRelaySafeChoice extends PerChoice {

    static PerCoderPrimitive c_primitive = new PerHugeRelaySafeChoice();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }
}
