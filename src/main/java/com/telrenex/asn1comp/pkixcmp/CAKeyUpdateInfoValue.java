/*
 * Reuses the three-certificate sequence of CAKeyUpdAnnContent under its own type name and marks it
 * as a PDU. It adds no storage or accessors, so the slots, setters and createInstance all come
 * from the parent. Its own SequenceInfo points back to the parent's fields and tag decoders by
 * qualified name.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class CAKeyUpdateInfoValue extends CAKeyUpdAnnContent {
    /**
     * Implicitly runs the parent's no-argument constructor, which allocates the three empty slots.
     */
    public CAKeyUpdateInfoValue() {
    }
    public CAKeyUpdateInfoValue(CMPCertificate oldWithNew,
        CMPCertificate newWithOld, CMPCertificate newWithNew) {
        super(oldWithNew, newWithOld, newWithNew);
    }
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    /**
     * Always returns true; the parent class shown here does not override this method.
     */
    public boolean isPDU() {
        return true;
    }
    /**
     * Only the tags and names differ from the parent. FieldsRef and TagDecodersRef resolve to
     * CAKeyUpdAnnContent's definitions, so editing the parent's field list changes this type too.
     */
    private static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags ( // initializer for m_tags
            new short [] {(short)0x0010},
            new XTags(0, null, "CAKeyUpdateInfoValue", null)
        ),
        new QName("com.telrenex.asn1comp.pkixcmp", "CAKeyUpdateInfoValue"),
        new QName("PKIXCMP", "CAKeyUpdateInfoValue"),
        0x0012,
        null,  // initializer for m_constraints
        // Field definition
        new FieldsRef(new QName("com.telrenex.asn1comp.pkixcmp", "CAKeyUpdAnnContent")),
        0x00000000, // bitNdx
        new TagDecodersRef(new QName("com.telrenex.asn1comp.pkixcmp", "CAKeyUpdAnnContent")),
        0x00000000, //fldNdxForUse
        null, // engine initializer
        null  // compiler initializer
    );
}
