package com.obvivia.coders.per;

/**
 * SEQUENCE or SET whose unknown extensions would be kept in storage; PER codes its known
 * components as a plain SEQUENCE and skips unknown extensions.
 */
final class PerHugeRelaySafeSequence extends PerSequence {

    static PerCoderPrimitive c_primitive = new PerHugeRelaySafeSequence();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }
}
