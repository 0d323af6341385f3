/*
 * Defines the CMS SignatureValue as an OCTET STRING whose bytes pass straight to OctetString. A
 * single static VectorInfo tagged with universal tag 4 is built once when the class loads. The
 * instance and static type-info getters both return it.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class SignatureValue extends OctetString {
    public SignatureValue() {
    }

    public SignatureValue(byte[] value) {
        super(value);
    }

    ////static type information
    private static final VectorInfo c_typeinfo;

    static {
        c_typeinfo =
                new VectorInfo(new Tags(
                        new short[]{4},
                        new XTags(0, null, "SignatureValue", null)
                ),
                        new QName("com.telrenex.asn1comp.cms",
                                "SignatureValue"),
                        new QName("CMS", "SignatureValue"),
                        18,
                        null,
                        null);
    }

    /**
     * Every instance returns the shared class-level descriptor, so no object holds metadata of its
     * own.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    //end static type information

}
