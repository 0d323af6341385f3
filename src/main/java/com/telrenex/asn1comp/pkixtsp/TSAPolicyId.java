package com.telrenex.asn1comp.pkixtsp;

/**
 * ASN.1 Type : TSAPolicyId
Original ASN.1 Text : 
    TSAPolicyId ::= OBJECT IDENTIFIER

 */
public class TSAPolicyId extends com.obvivia.asn1.ObjectIdentifier {
    
    /**
     * Constructs the primitive object.
     */
    public TSAPolicyId() {
        super();
    }
    
    /**
     * Constructs the primitive object from the initial value specified.
     * @param value the initial value, in string format.
     */
    public TSAPolicyId(String value) throws com.obvivia.asn1.BadObjectIdentifierException {
        super(value);
    }
    
    /**
     * Constructs the primitive object from the initial value specified.
     * @param value the initial value, in byte array format.
     */
    public TSAPolicyId(byte[] value) {
        super(value);
    }
    
    private static final com.obvivia.metadata.VectorInfo c_typeinfo = 
        new com.obvivia.metadata.VectorInfo(
        new com.obvivia.metadata.Tags(
        new short[] { 6 }, 
        new com.obvivia.metadata.XTags(
        0, null, "", null)), 
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "TSAPolicyId"), 
        new com.obvivia.metadata.QName("PKIXTSP", "TSAPolicyId"), 
        18, 
        null, 
        null);
    
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
