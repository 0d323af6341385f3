package com.telrenex.asn1comp.pkixcmp;

/**
 * The class representing the ASN.1 PKIConfirmContent type.
 */
public class PKIConfirmContent extends com.obvivia.asn1.Null {


    /**
     * Encoder/decoder type metadata.
     * @return The universal type description.
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo(){
            // A NULL value carries no content. This metadata supplies only the tag and the name
            // under which the type is encoded.
            return c_typeinfo;
    }


    /**
     * Encoder/decoder type metadata for the generated type.
     * @return The universal type description.
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo(){
            // This is the same object that getTypeInfo returns.
            return c_typeinfo;
    }


    //static type info for the generated type
    private static final com.obvivia.metadata.TypeInfo c_typeinfo
        = new com.obvivia.metadata.TypeInfo(new com.obvivia.metadata.Tags(new short[]{(short)5},
                new com.obvivia.metadata.XTags(0, null, "PKIConfirmContent", null)),
                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "PKIConfirmContent"),
                new com.obvivia.metadata.QName("PKIXCMP", "PKIConfirmContent"),
                18,
                null);


}
