package com.obvivia.asn1;

/**
 * Implemented by values that consist of a number of elements.
 */
public interface Sizeable {
    /**
     * Returns the number of elements.
     */
    int getSize();
}
