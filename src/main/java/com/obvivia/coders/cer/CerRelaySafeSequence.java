package com.obvivia.coders.cer;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.coders.ber.BerRelaySafeSequence;
import com.obvivia.metadata.FieldInfo;

/**
 * CER/DER relay-safe SEQUENCE: a component equal to its DEFAULT value is not encoded.
 */
public class CerRelaySafeSequence extends BerRelaySafeSequence {
    public static CerRelaySafeSequence c_primitive = new CerRelaySafeSequence();

    protected CerRelaySafeSequence() {
        super();
    }

    protected boolean needSkipField(AbstractCollection collection, FieldInfo fieldInfo) {
        return fieldIsEqualToDefaultValue(collection, fieldInfo);
    }
}
