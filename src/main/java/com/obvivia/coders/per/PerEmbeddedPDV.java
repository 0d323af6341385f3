package com.obvivia.coders.per;

/**
 * EMBEDDED PDV and CHARACTER STRING are coded as their associated SEQUENCE types (X.691 clauses
 * 29 and 34).
 */
final class PerEmbeddedPDV extends PerSequence {

    static PerCoderPrimitive c_primitive = new PerEmbeddedPDV();

    static PerCoderPrimitive getInstance() {
        return c_primitive;
    }
}
