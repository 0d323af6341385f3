package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.Null;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * Class representing the '<b>ImplicitConfirmValue</b>' ASN.1 type.<br><br>
 * <p/>
 * The ASN.1 grammar of this type is as follows:<br>
 * <pre>
 * ImplicitConfirmValue ::= NULL
 * </pre>
 */
public class ImplicitConfirmValue
        extends Null {
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Tag 5 is the universal NULL tag. The value has no content, so this type adds only names and
     * tags.
     */
    private static final TypeInfo c_typeinfo = new TypeInfo(
            /* tags        */  new Tags(new short[]{5}, new XTags(0, null, "ImplicitConfirmValue", null)),
            /* typename    */  new QName("com.telrenex.asn1comp.pkixcmp", "ImplicitConfirmValue"),
            /* pduname     */  new QName("PKIXCMP", "ImplicitConfirmValue"),
                               18,
                               null
    );

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Marks this type as a standalone top-level value.
     */
    public boolean isPDU() {
        return true;
    }
}
