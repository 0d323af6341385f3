package com.obvivia.asn1;

import java.util.Enumeration;

/**
 * An index of information objects by the value of their unique field.
 */
public interface Index {
    Enumeration lookup(AbstractData key);

    Index add(AbstractData key, InfoObject datum);

    Index remove(AbstractData key, InfoObject datum);

    Index reset();
}
