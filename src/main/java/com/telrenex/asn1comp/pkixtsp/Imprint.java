/*
 * Names an OCTET STRING type Imprint with universal tag 4. The constructors and byte handling all
 * come from OctetString.
 */
package com.telrenex.asn1comp.pkixtsp;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class Imprint extends OctetString {

    private static final VectorInfo c_typeinfo = new VectorInfo(new Tags(
            new short[] { 4 }, new XTags(0, null, "Imprint", null)), new QName(
            "com.telrenex.asn1comp.pkixtsp", "Imprint"), new QName("PKIXTSP",
                    "Imprint"), 18, null, null);

    public Imprint() {
    }

    /**
     * Hands the array to OctetString without any length check here.
     */
    public Imprint(byte[] aValue) {
        super(aValue);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
