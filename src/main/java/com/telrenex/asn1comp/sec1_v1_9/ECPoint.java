/*
 * Wraps an ASN.1 OCTET STRING (universal tag 4) under the registered name ECPoint. It adds only
 * its own type metadata, and the byte constructor passes the array straight to OctetString.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.TypeInfo;

public class ECPoint extends OctetString {
    public ECPoint() {
    }

    public ECPoint(byte[] value) {
        super(value);
    }

    private static final com.obvivia.metadata.VectorInfo c_typeinfo = new com.obvivia.metadata.VectorInfo(
        new com.obvivia.metadata.Tags(
            new short[] {4},
            new com.obvivia.metadata.XTags(0, null, "ECPoint", null)
        ),
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.sec1_v1_9","ECPoint"),
        new com.obvivia.metadata.QName("SEC1-v1-9","ECPoint"),
        18, null, null
    );

    /**
     * Both accessors return the same static c_typeinfo.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

}
