package com.obvivia.coders.cer;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.coders.ber.BerRelaySafeSet;
import com.obvivia.metadata.FieldInfo;

/**
 * CER/DER relay-safe SET: a component equal to its DEFAULT value is not encoded.
 */
public class CerRelaySafeSet extends BerRelaySafeSet {
    public static CerRelaySafeSet c_primitive = new CerRelaySafeSet();

    protected CerRelaySafeSet() {
        super();
    }

    protected boolean needSkipField(AbstractCollection collection, FieldInfo fieldInfo) {
        return fieldIsEqualToDefaultValue(collection, fieldInfo);
    }
}
