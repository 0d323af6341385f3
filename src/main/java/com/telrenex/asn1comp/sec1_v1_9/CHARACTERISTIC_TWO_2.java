/*
 * Declares an information object class that gets its fields and storage from TYPE_IDENTIFIER and
 * adds only its own metadata; that metadata's FieldsRef points back to TYPE_IDENTIFIER instead of
 * listing fields.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.telrenex.asn1comp.pkcs_12.TYPE_IDENTIFIER;
import com.obvivia.asn1.ASN1Type;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class CHARACTERISTIC_TWO_2 extends TYPE_IDENTIFIER {

    public CHARACTERISTIC_TWO_2() {
    }

    public CHARACTERISTIC_TWO_2(ObjectIdentifier id, ASN1Type Type) {
        // Passes both values to the TYPE_IDENTIFIER constructor, which decides how they are
        // stored.
        super(id, Type);
    }

    @Override
    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }

    /**
     * The ASN.1 name is CHARACTERISTIC-TWO in module SEC1-v1-9.
     */
    private static final SequenceInfo typeInfo = new SequenceInfo(new Tags(null, new XTags(0, null, "fake", null)),
        new QName("com.telrenex.asn1comp.sec1_v1_9", "CHARACTERISTIC_TWO_2"),
        new QName("SEC1-v1-9", "CHARACTERISTIC-TWO"), 18, null,
        new FieldsRef(new QName("com.telrenex.asn1comp.pkcs_12", "TYPE_IDENTIFIER")), 0, null, 0, null, null);
}
