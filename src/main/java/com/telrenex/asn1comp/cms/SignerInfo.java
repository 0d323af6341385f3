/*
 * Models the CMS SignerInfo sequence as seven typed slots in the inherited mComponents array. A
 * static metadata table describes the field order, which fields are optional and the tag decoders
 * for each position to the com.obvivia runtime. Constructors allocate the seven-slot array first
 * and then fill it through setters whose indexes 0 to 6 match the field indexes in the metadata.
 * createInstance and initComponents build empty values for the same indexes. signedAttrs (slot 3)
 * and unsignedAttrs (slot 6) are the optional fields and alone have has/delete methods that hand
 * their slot index to the base class.
 */
package com.telrenex.asn1comp.cms;

/**
 * Represents an ASN.1 Sequence type.
 */
public class SignerInfo extends com.obvivia.asn1.Sequence
{
    /**
     * The decoder table is positional. Its fourth entry maps -32768 to slot 3 and 16 to slot 4, so
     * when signedAttrs is missing, a tag 16 at that point moves straight to signatureAlgorithm.
     * Tag -32768 also appears in the second entry for sid, but the table keeps the two uses in
     * separate entries by position. Both attribute fields carry flag 3, while the required fields
     * carry 2.
     */
    static final private com.obvivia.metadata.SequenceInfo typeInfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"SignerInfo",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","SignerInfo"),new com.obvivia.metadata.QName("CMS","SignerInfo"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","CMSVersion")),"version",0,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","SignerIdentifier")),"sid",1,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","DigestAlgorithmIdentifier")),"digestAlgorithm",2,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{-32768},new com.obvivia.metadata.XTags(0,null,"SignedAttributes",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","SignedAttributes"),new com.obvivia.metadata.QName("CMS","SignedAttributes"),18,new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1),null,0))),new com.obvivia.metadata.Bounds(new Long(1),null),new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","Attribute_1")))),"signedAttrs",3,3,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","SignatureAlgorithmIdentifier")),"signatureAlgorithm",4,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","SignatureValue")),"signature",5,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{-32767},new com.obvivia.metadata.XTags(0,null,"UnsignedAttributes",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","UnsignedAttributes"),new com.obvivia.metadata.QName("CMS","UnsignedAttributes"),18,new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1),null,0))),new com.obvivia.metadata.Bounds(new Long(1),null),new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","Attribute_1")))),"unsignedAttrs",6,3,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)2,0)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32768,1),new com.obvivia.metadata.TagDecoderElement((short)16,1)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)16,2)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32768,3),new com.obvivia.metadata.TagDecoderElement((short)16,4)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)16,4)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)4,5)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32767,6)})}),0,null,null);

    // Methods
    // Initializes a SignerInfo object.
    public SignerInfo()
    {
        super();
        // Seven slots, one per field index 0 to 6; the setters write into it directly, so it must
        // be allocated before any of them run.
        mComponents = new com.obvivia.asn1.AbstractData[7];
    }

    // Initializes a SignerInfo object with specified component values.
    public SignerInfo(CMSVersion version,SignerIdentifier sid,DigestAlgorithmIdentifier digestAlgorithm,SignedAttributes signedAttrs,SignatureAlgorithmIdentifier signatureAlgorithm,SignatureValue signature,UnsignedAttributes unsignedAttrs)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[7];
        setVersion(version);
        setSid(sid);
        setDigestAlgorithm(digestAlgorithm);
        // Attribute sets are stored as given; a null leaves the slot null, the same state the
        // required-only constructor leaves.
        setSignedAttrs(signedAttrs);
        setSignatureAlgorithm(signatureAlgorithm);
        setSignature(signature);
        setUnsignedAttrs(unsignedAttrs);
    }

    // Initializes a SignerInfo object with specified required component values.
    public SignerInfo(CMSVersion version,SignerIdentifier sid,DigestAlgorithmIdentifier digestAlgorithm,SignatureAlgorithmIdentifier signatureAlgorithm,SignatureValue signature)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[7];
        setVersion(version);
        setSid(sid);
        setDigestAlgorithm(digestAlgorithm);
        setSignatureAlgorithm(signatureAlgorithm);
        // Slots 3 and 6, the two attribute sets, are never written here and stay null.
        setSignature(signature);
    }

    // Fills every component slot with a fresh empty instance.
    @Override
    public void initComponents()
    {
            // Fills all seven slots, optional ones included, so afterwards every getter returns a
            // non-null value. The two attribute sets start with no elements even though their
            // metadata records a lower size bound of 1.
            mComponents[0] = new CMSVersion();
            mComponents[1] = new SignerIdentifier();
            mComponents[2] = new DigestAlgorithmIdentifier();
            mComponents[3] = new SignedAttributes();
            mComponents[4] = new SignatureAlgorithmIdentifier();
            mComponents[5] = new SignatureValue();
            mComponents[6] = new UnsignedAttributes();
    }

    // Creates an empty instance of the component at the given index.
    @Override
    public com.obvivia.asn1.AbstractData createInstance(int componentIndex)
    {
        // Indexes 0 to 6 match the field indexes in the metadata; any other value reaches the
        // default branch and throws InternalError instead of returning null.
        switch (componentIndex)
        {
            case 0:
                return new CMSVersion();
            case 1:
                return new SignerIdentifier();
            case 2:
                return new DigestAlgorithmIdentifier();
            case 3:
                return new SignedAttributes();
            case 4:
                return new SignatureAlgorithmIdentifier();
            case 5:
                return new SignatureValue();
            case 6:
                return new UnsignedAttributes();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public CMSVersion getVersion()
    {
        return (CMSVersion)mComponents[0];
    }

    public void setVersion(CMSVersion value)
    {
        mComponents[0] = value;
    }

    /**
     * Slot 1 can hold either SignerIdentifier alternative. The second decoder entry maps both
     * -32768 and 16 to this slot, the same two tags that SignerIdentifier's own decoder uses to
     * tell its alternatives apart.
     */
    public SignerIdentifier getSid()
    {
        return (SignerIdentifier)mComponents[1];
    }

    public void setSid(SignerIdentifier value)
    {
        mComponents[1] = value;
    }

    public DigestAlgorithmIdentifier getDigestAlgorithm()
    {
        return (DigestAlgorithmIdentifier)mComponents[2];
    }

    public void setDigestAlgorithm(DigestAlgorithmIdentifier value)
    {
        mComponents[2] = value;
    }

    /**
     * The inline signedAttrs entry in typeInfo has the same element type Attribute_1 and the same
     * 1-to-unbounded size bounds as SignedAttributes' own metadata, but a different tag: -32768
     * here and 17 there.
     */
    public SignedAttributes getSignedAttrs()
    {
        return (SignedAttributes)mComponents[3];
    }

    public void setSignedAttrs(SignedAttributes value)
    {
        // Stores the reference, so elements added to the set later also appear in this SignerInfo.
        mComponents[3] = value;
    }

    public boolean hasSignedAttrs()
    {
        // The base class looks up presence by slot index, so this 3 must stay in step with the
        // signedAttrs entry in typeInfo.
        return componentIsPresent(3);
    }

    public void deleteSignedAttrs()
    {
        // Marks slot 3 absent through the base class rather than nulling the array entry here.
        setComponentAbsent(3);
    }

    public SignatureAlgorithmIdentifier getSignatureAlgorithm()
    {
        return (SignatureAlgorithmIdentifier)mComponents[4];
    }

    public void setSignatureAlgorithm(SignatureAlgorithmIdentifier value)
    {
        mComponents[4] = value;
    }

    public SignatureValue getSignature()
    {
        return (SignatureValue)mComponents[5];
    }

    public void setSignature(SignatureValue value)
    {
        // Slot 5 is reached by tag 4 in the sixth decoder entry and has no has/delete pair because
        // the field is required.
        mComponents[5] = value;
    }

    public UnsignedAttributes getUnsignedAttrs()
    {
        // The last decoder entry accepts only -32767, and it maps that tag to this slot 6.
        return (UnsignedAttributes)mComponents[6];
    }

    public void setUnsignedAttrs(UnsignedAttributes value)
    {
        mComponents[6] = value;
    }

    public boolean hasUnsignedAttrs()
    {
        // Uses the same index rule as hasSignedAttrs, here for slot 6.
        return componentIsPresent(6);
    }

    public void deleteUnsignedAttrs()
    {
        setComponentAbsent(6);
    }

    /** 
     * Returns type information for this instance
     * 
     * @return type metadata information
     */
    @Override
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return typeInfo;
    }

    /** 
     * Returns static type information for this generated class
     * 
     * @return type metadata information
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        // Gives access to the metadata without an instance; it is the same object that getTypeInfo
        // returns.
        return typeInfo;
    }


}
