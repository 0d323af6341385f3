package com.telrenex.asn1comp.pkixcmp;

/**
 * The class representing the ASN.1 OrigPKIMessageValue type.
 */
public class OrigPKIMessageValue extends com.telrenex.asn1comp.pkixcmp.PKIMessages {


    /**
     * Constructs a new OrigPKIMessageValue object.
     * The length of the new array is 0.
     * The length can be set using the <code>setSize</code> method.
     * The element can be set using the <code>setElement</code> method.
     */
    public  OrigPKIMessageValue(){
    }

    /**
     * Constructs a new OrigPKIMessageValue object 
     * with the specified array of elements for this collection.
     * @param elements the elements for this collection.
     */
    public  OrigPKIMessageValue(com.telrenex.asn1comp.pkixcmp.PKIMessage[] elements){
            // The array goes to PKIMessages unchanged. The metadata below declares a minimum size
            // of 1, so a zero-length array does not meet the declared size.
            super(elements);
    }


    /**
     * Encoder/decoder type metadata.
     * @return The universal type description.
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo(){
            // This override makes the encoder use this type's own name and size bound instead of
            // those of PKIMessages. The element type is still PKIMessage.
            return c_typeinfo;
    }


    /**
     * Encoder/decoder type metadata for the generated type.
     * @return The universal type description.
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo(){
            return c_typeinfo;
    }


    //static type info for the generated type
    private static final com.obvivia.metadata.ContainerInfo c_typeinfo
        = new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{(short)16},
                new com.obvivia.metadata.XTags(0, null, "OrigPKIMessageValue", null)),
                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "OrigPKIMessageValue"),
                new com.obvivia.metadata.QName("PKIXCMP", "OrigPKIMessageValue"),
                18,
                new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(
                new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0)
                )),
                new com.obvivia.metadata.Bounds(new java.lang.Long(1L), null),
                new com.obvivia.metadata.TypeInfoRef(
                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "PKIMessage")));


    //This type is a PDU.
    public boolean isPDU() {
        // Like its parent list, this type can be encoded on its own.
        return true;
    }


}
