package com.obvivia.coders.cer;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.coders.ber.BerSequence;
import com.obvivia.metadata.FieldInfo;

/**
 * CER/DER SEQUENCE: a component equal to its DEFAULT value is not encoded (X.690 11.5).
 */
public class CerSequence extends BerSequence {
    public static CerSequence c_primitive = new CerSequence();

    protected CerSequence() {
        super();
    }

    protected boolean needSkipField(AbstractCollection collection, FieldInfo fieldInfo) {
        return fieldIsEqualToDefaultValue(collection, fieldInfo);
    }
}
