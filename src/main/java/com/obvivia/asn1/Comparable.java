package com.obvivia.asn1;

/**
 * Implemented by the data types whose values can be ordered against a bound of a range
 * constraint.
 */
public interface Comparable {
    /**
     * Returns a negative number, zero or a positive number as this value is less than, equal to
     * or greater than <code>that</code>.
     */
    int abstractCompareTo(AbstractData that);
}
