package com.telrenex.asn1comp.pkixcmp;

/**
 * The class representing the ASN.1 OOBCertHash type.
 */
public class OOBCertHash extends com.obvivia.asn1.Sequence {


    /**
     * Constructs a new OOBCertHash object.
     */
    public  OOBCertHash(){
        // One slot per component in declaration order: 0 is hashAlg, 1 is certId and 2 is hashVal.
        // These indexes must stay in step with the accessors, createInstance and the field list in
        // c_typeinfo. The slots stay null until a setter or initComponents fills them.
        mComponents = new com.obvivia.asn1.AbstractData[3];
    }

    /**
     * Constructs a new OOBCertHash object from the specified component values.
     * @param hashAlg The value to set to <code>hashAlg</code>.
     * @param certId The value to set to <code>certId</code>.
     * @param hashVal The value to set to <code>hashVal</code>.
     */
    public  OOBCertHash( com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier hashAlg,
                         com.telrenex.asn1comp.pkixcrmf_2005.CertId certId,
                         com.obvivia.asn1.BitString hashVal ){
        // The array has to exist before the setters run, because each setter writes straight into
        // it. Null arguments are stored as given.
        mComponents = new com.obvivia.asn1.AbstractData[3];
        setHashAlg( hashAlg ) ;
        setCertId( certId ) ;
        setHashVal( hashVal ) ;
    }

    /**
     * Constructs a new OOBCertHash object with only the mandatory component set.
     * @param hashVal The value to set to <code>hashVal</code>.
     */
    public  OOBCertHash( com.obvivia.asn1.BitString hashVal ){
        // Only hashVal, the component without has/delete methods, is filled here. The hashAlg and
        // certId slots are left unset.
        mComponents = new com.obvivia.asn1.AbstractData[3];
        setHashVal( hashVal ) ;
    }


    /**
     * Creates the default component objects.
     */
    public void initComponents() {
       // Every slot is overwritten with a fresh empty value, including anything a constructor or
       // setter stored before.
       mComponents[0] = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier() ;
       mComponents[1] = new com.telrenex.asn1comp.pkixcrmf_2005.CertId() ;
       mComponents[2] = new com.obvivia.asn1.BitString() ;
    }


    /**
     * Creates a Java Object with the same type as the member of the sequence
     * that is specified by the index.
     * @param i The index of a sequence member.
     * @return The member object.
     */
    public com.obvivia.asn1.AbstractData createInstance(int i){
        // The decoder asks for a new component object by index. The cases must match the slot
        // layout, so 0 makes an AlgorithmIdentifier and 2 makes a BitString.
        switch (i) {
            case 0: return new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier() ;
            case 1: return new com.telrenex.asn1comp.pkixcrmf_2005.CertId() ;
            case 2: return new com.obvivia.asn1.BitString() ;
            // Any other index is a programming error. InternalError is an Error, so a catch of
            // Exception does not handle it.
            default: throw new InternalError("AbstractCollection.createInstance()");
        }
    }


    /**
     * Returns the value set to <code>hashAlg</code> in this SEQUENCE type.
     * @return The value of <code>hashAlg</code>.
     */
    public com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier getHashAlg() {
        // This returns the stored object itself, or null if nothing was set. Changes made to it
        // show up in this sequence.
        return (com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier)mComponents[0];
    }


    /**
     * Sets the field <code>hashAlg</code> to the specified value.
     * @param hashAlg The value of <code>hashAlg</code> to set.
     */
    public void setHashAlg(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier hashAlg){
        // The reference is stored as given, with no copy.
        mComponents[0] = hashAlg;
    }


    /**
     * Determines if <code>hashAlg</code> is present in this SEQUENCE object.
     * @return  <code>true</code> if <code>hashAlg</code> is present;
     *          <code>false</code> otherwise.
     */
    public boolean hasHashAlg() {
        // The presence check goes by slot index, so it has to use the same index as the getter and
        // setter.
        return componentIsPresent(0) ;
    }


    /**
     * Sets <code>hashAlg</code> to be absent.
     */
    public void deleteHashAlg() {
        // hashAlg and certId have delete methods, but hashVal has none because the metadata marks
        // it with a different field flag.
        setComponentAbsent(0) ;
    }


    /**
     * Returns the value set to <code>certId</code> in this SEQUENCE type.
     * @return The value of <code>certId</code>.
     */
    public com.telrenex.asn1comp.pkixcrmf_2005.CertId getCertId() {
        return (com.telrenex.asn1comp.pkixcrmf_2005.CertId)mComponents[1];
    }


    /**
     * Sets the field <code>certId</code> to the specified value.
     * @param certId The value of <code>certId</code> to set.
     */
    public void setCertId(com.telrenex.asn1comp.pkixcrmf_2005.CertId certId){
        mComponents[1] = certId;
    }


    /**
     * Determines if <code>certId</code> is present in this SEQUENCE object.
     * @return  <code>true</code> if <code>certId</code> is present;
     *          <code>false</code> otherwise.
     */
    public boolean hasCertId() {
        return componentIsPresent(1) ;
    }


    /**
     * Sets <code>certId</code> to be absent.
     */
    public void deleteCertId() {
        setComponentAbsent(1) ;
    }


    /**
     * Returns the value set to <code>hashVal</code> in this SEQUENCE type.
     * This method is mandatory.
     * @return The value of <code>hashVal</code>.
     */
    public com.obvivia.asn1.BitString getHashVal() {
        return (com.obvivia.asn1.BitString)mComponents[2];
    }


    /**
     * Sets the field <code>hashVal</code> to the specified value.
     * This method is mandatory.
     * @param hashVal The value of <code>hashVal</code> to set.
     */
    public void setHashVal(com.obvivia.asn1.BitString hashVal){
        mComponents[2] = hashVal;
    }


    /**
     * Encoder/decoder type metadata.
     * @return The universal type description.
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo(){
            // The instance method returns the same shared static metadata as getStaticTypeInfo, so
            // every OOBCertHash describes itself identically.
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
    private static final com.obvivia.metadata.SequenceInfo c_typeinfo
        = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{(short)16},
                                                    new com.obvivia.metadata.XTags(0, null, "OOBCertHash", null)),
                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "OOBCertHash"),
                new com.obvivia.metadata.QName("PKIXCMP", "OOBCertHash"),
                18,
                null,
                (com.obvivia.metadata.Fields) new com.obvivia.metadata.Fields(
                new com.obvivia.metadata.SequenceFieldInfo[] {
                              new com.obvivia.metadata.SequenceFieldInfo(
                              new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{(short)-32768,(short)16},
                                                    new com.obvivia.metadata.XTags(0, null, "AlgorithmIdentifier", null)),
                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier"),
                new com.obvivia.metadata.QName("PKIX1Explicit88", "AlgorithmIdentifier"),
                18,
                null,
                new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
                0,
                new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
                0,
                null,
                null)
            ),
                    "hashAlg", (byte)0, (byte)3, null),
                              new com.obvivia.metadata.SequenceFieldInfo(
                              new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{(short)-32767,(short)16},
                                                    new com.obvivia.metadata.XTags(0, null, "CertId", null)),
                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertId"),
                new com.obvivia.metadata.QName("PKIXCRMF-2005", "CertId"),
                18,
                null,
                new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertId")),
                0,
                new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertId")),
                0,
                null,
                null)
            ),
                    "certId", (byte)1, (byte)3, null),
                              new com.obvivia.metadata.SequenceFieldInfo(
                              new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "BitString")),
                    "hashVal", (byte)2, (byte)2, null)
                            }), 
                0,
                new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
                    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
                                                   new com.obvivia.metadata.TagDecoderElement((short)-32768, 0),
                                                   new com.obvivia.metadata.TagDecoderElement((short)-32767, 1),
                                                   new com.obvivia.metadata.TagDecoderElement((short)3, 2)
                                                }),
                    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
                                                   new com.obvivia.metadata.TagDecoderElement((short)-32767, 1),
                                                   new com.obvivia.metadata.TagDecoderElement((short)3, 2)
                                                }),
                    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
                                                   new com.obvivia.metadata.TagDecoderElement((short)3, 2)
                                                })
                  }),
                    0,
                    null,
                    null);


    //This type is a PDU.
    public boolean isPDU() {
        // Returning true lets this type be encoded and decoded on its own, not only as a field of
        // another type.
        return true;
    }


}
