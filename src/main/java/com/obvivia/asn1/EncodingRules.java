package com.obvivia.asn1;

/**
 * Identifies a set of encoding rules. The instances are the <code>rules</code> constants of the
 * <code>EncodedBy</code> classes of the metadata.
 */
public abstract class EncodingRules {
    protected EncodingRules() {
    }
}
