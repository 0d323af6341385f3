/*
 * Wraps an octet-string value as the RequestID type and attaches static metadata that the encoding
 * library reads through getTypeInfo. That metadata records universal tag 4 and a size range with a
 * lower bound of 1 and no upper bound.
 */
package com.telrenex.asn1comp.pkixtsp;

/**
 * ASN.1 Type : RequestID
 */
public class RequestID extends com.obvivia.asn1.OctetString {
    
    /**
     * Constructs the primitive object.
     */
    public RequestID() {
        super();
    }
    
    /**
     * Constructs the primitive object from the initial value specified.
     * @param value the initial value.
     */
    public RequestID(byte[] value) {
        super(value);
    }
    
    /**
     * Built once per class load and shared by all instances, so both getters return this same
     * object.
     */
    private static final com.obvivia.metadata.VectorInfo c_typeinfo = 
        new com.obvivia.metadata.VectorInfo(
        new com.obvivia.metadata.Tags(
        new short[] { 4 }, 
        new com.obvivia.metadata.XTags(
        0, null, "RequestID", null)), 
        new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "RequestID"), 
        new com.obvivia.metadata.QName("PKIXTSP", "RequestID"), 
        18, 
        new com.obvivia.metadata.SizeConstraint(
        new com.obvivia.metadata.ValueRangeConstraint(
        new com.obvivia.metadata.AbstractBounds(
        new com.obvivia.asn1.INTEGER(1), null, 0))), 
        new com.obvivia.metadata.Bounds(new Long(1), null));
    
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
