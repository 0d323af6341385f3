/*
 * Defines the CMS Signature value as a BIT STRING whose constructors hand their bytes straight to
 * BitString. One static BitStringInfo is built once when the class loads, carrying universal tag
 * 3. Both getTypeInfo and getStaticTypeInfo return that same descriptor to the runtime.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.BitString;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class Signature extends BitString {
    private static final BitStringInfo c_typeinfo;

    public Signature() {
    }

    public Signature(byte[] value) {
        super(value);
    }

    /**
     * The unusedBits count lets a value end partway through its last byte, as a BIT STRING allows;
     * BitString receives it unchanged.
     */
    public Signature(byte[] value, int unusedBits) {
        super(value, unusedBits);
    }

    static {
        c_typeinfo =
                new BitStringInfo(new Tags(
                        new short[]{3},
                        new XTags(0, null, "Signature", null)
                ),
                        new QName("com.telrenex.asn1comp.cms",
                                "Signature"),
                        new QName("CMS", "Signature"),
                        18,
                        null,
                        null,
                        null);
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    //end static type information

}
