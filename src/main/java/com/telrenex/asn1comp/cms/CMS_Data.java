/*
 * Holds raw bytes as an ASN.1 OCTET STRING, universal tag 4, for CMS content of type Data; the
 * metadata records the ASN.1 name Data in module CMS while the Java class is named CMS_Data.
 */
package com.telrenex.asn1comp.cms;

public class CMS_Data extends com.obvivia.asn1.OctetString {

    public CMS_Data() { }
    /**
     * Wraps the given bytes through OctetString's constructor; the no-argument form leaves the
     * content to OctetString's default.
     */
    public CMS_Data(byte[] binaryData) {
        super(binaryData);
    }

    private static final com.obvivia.metadata.VectorInfo c_typeinfo = new com.obvivia.metadata.VectorInfo(
            new com.obvivia.metadata.Tags(
                    new short[] {
                            4
                    },
                    new com.obvivia.metadata.XTags(
                            0,
                            null,
                            "",
                            null
                    )
            ),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "CMS_Data"),
            new com.obvivia.metadata.QName("CMS", "Data"),
            18,
            null,
            null
    );

    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Reports this type as a PDU, as AuthenticatedData does.
     */
    public boolean isPDU() {
        return true;
    }
}
