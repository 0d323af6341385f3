/*
 * Defines the BAG-TYPE information object class as a TYPE_IDENTIFIER subclass. Its c_typeinfo
 * refers to TYPE_IDENTIFIER's field list rather than declaring its own, so a bag type carries the
 * same id and type fields under its own name.
 */
package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.ASN1Type;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class BAG_TYPE
    extends TYPE_IDENTIFIER
{
    /**
     * FieldsRef points the field list at TYPE_IDENTIFIER, so changing those fields there changes
     * them here too.
     */
    private final static SequenceInfo c_typeinfo = new SequenceInfo(
            new Tags(null, new XTags(0, null, "fake", null)),
            new QName("com.telrenex.asn1comp.pkcs_12", "BAG_TYPE"),
            new QName("PKCS-12", "BAG-TYPE"),
            18, null,
            new FieldsRef(new QName("com.telrenex.asn1comp.pkcs_12", "TYPE_IDENTIFIER")),
            0, null, 0, null, null);

    public BAG_TYPE() {
    }

    /**
     * Forwards the id and type to the TYPE_IDENTIFIER constructor unchanged.
     */
    public BAG_TYPE(ObjectIdentifier id, ASN1Type type) {
        super(id, type);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
