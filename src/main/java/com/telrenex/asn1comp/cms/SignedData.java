/*
 * Models the CMS SignedData sequence as six typed component slots in the inherited mComponents
 * array. A static metadata table tells the com.obvivia runtime the field order, which fields are
 * optional and which tags each position accepts. Constructors allocate the slot array and then
 * fill it through setters whose indexes 0 to 5 match the field indexes in the metadata.
 * createInstance and initComponents build empty components for the same indexes. Slots 3
 * (certificates) and 4 (crls) are the optional ones and alone have has/delete methods, which pass
 * their index to the base class.
 */
package com.telrenex.asn1comp.cms;

/**
 * Represents an ASN.1 Sequence type.
 */
public class SignedData extends com.obvivia.asn1.Sequence
{
    /**
     * Field entries give a name, a slot index and a flag that is 3 for certificates and crls and 2
     * for the rest, matching which slots have has/delete methods. The decoder table has one entry
     * per position, each pairing a tag value with the slot it fills. The fourth entry accepts
     * -32768 for slot 3, -32767 for slot 4 or 17 for slot 5, so a tag 17 at that point selects
     * signerInfos directly and both optional slots stay unfilled.
     */
    static final private com.obvivia.metadata.SequenceInfo typeInfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"SignedData",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","SignedData"),new com.obvivia.metadata.QName("CMS","SignedData"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","CMSVersion")),"version",0,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","DigestAlgorithmIdentifiers")),"digestAlgorithms",1,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","EncapsulatedContentInfo")),"encapContentInfo",2,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{-32768},new com.obvivia.metadata.XTags(0,null,"CertificateSet",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","CertificateSet"),new com.obvivia.metadata.QName("CMS","CertificateSet"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","CertificateChoices")))),"certificates",3,3,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{-32767},new com.obvivia.metadata.XTags(0,null,"RevocationInfoChoices",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","RevocationInfoChoices"),new com.obvivia.metadata.QName("CMS","RevocationInfoChoices"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","RevocationInfoChoice")))),"crls",4,3,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","SignerInfos")),"signerInfos",5,2,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)2,0)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)17,1)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)16,2)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32768,3),new com.obvivia.metadata.TagDecoderElement((short)-32767,4),new com.obvivia.metadata.TagDecoderElement((short)17,5)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32767,4),new com.obvivia.metadata.TagDecoderElement((short)17,5)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)17,5)})}),0,null,null);

    // Methods
    // Initializes a SignedData object.
    public SignedData()
    {
        super();
        // Six slots, one per field index 0 to 5; every accessor indexes this array, so its length
        // must match the field count in typeInfo.
        mComponents = new com.obvivia.asn1.AbstractData[6];
    }

    // Initializes a SignedData object with specified component values.
    public SignedData(CMSVersion version,DigestAlgorithmIdentifiers digestAlgorithms,EncapsulatedContentInfo encapContentInfo,CertificateSet certificates,RevocationInfoChoices crls,SignerInfos signerInfos)
    {
        super();
        // The array must exist before the setters below run, because each one writes straight into
        // it.
        mComponents = new com.obvivia.asn1.AbstractData[6];
        setVersion(version);
        setDigestAlgorithms(digestAlgorithms);
        setEncapContentInfo(encapContentInfo);
        // Optional values are stored as given, so a null here leaves the slot null, the same state
        // the required-only constructor produces.
        setCertificates(certificates);
        setCrls(crls);
        setSignerInfos(signerInfos);
    }

    // Initializes a SignedData object with specified required component values.
    public SignedData(CMSVersion version,DigestAlgorithmIdentifiers digestAlgorithms,EncapsulatedContentInfo encapContentInfo,SignerInfos signerInfos)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[6];
        setVersion(version);
        setDigestAlgorithms(digestAlgorithms);
        setEncapContentInfo(encapContentInfo);
        // Slots 3 and 4 are never written here and stay null.
        setSignerInfos(signerInfos);
    }

    // Fills every component slot with a fresh empty instance.
    @Override
    public void initComponents()
    {
            // Unlike the constructors, this also fills the optional slots 3 and 4, so afterwards
            // every getter returns a non-null empty value.
            mComponents[0] = new CMSVersion();
            mComponents[1] = new DigestAlgorithmIdentifiers();
            mComponents[2] = new EncapsulatedContentInfo();
            mComponents[3] = new CertificateSet();
            mComponents[4] = new RevocationInfoChoices();
            mComponents[5] = new SignerInfos();
    }

    // Creates an empty instance of the component at the given index.
    @Override
    public com.obvivia.asn1.AbstractData createInstance(int componentIndex)
    {
        // The index is the slot number shared by the metadata and mComponents; any value outside 0
        // to 5 reaches the default branch and throws InternalError instead of returning null.
        switch (componentIndex)
        {
            case 0:
                return new CMSVersion();
            case 1:
                return new DigestAlgorithmIdentifiers();
            case 2:
                return new EncapsulatedContentInfo();
            case 3:
                return new CertificateSet();
            case 4:
                return new RevocationInfoChoices();
            case 5:
                return new SignerInfos();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public CMSVersion getVersion()
    {
        // Plain cast of the slot, which returns null if slot 0 was never set.
        return (CMSVersion)mComponents[0];
    }

    public void setVersion(CMSVersion value)
    {
        // Stores the reference itself, so later changes made through value also show in this
        // SignedData.
        mComponents[0] = value;
    }

    public DigestAlgorithmIdentifiers getDigestAlgorithms()
    {
        return (DigestAlgorithmIdentifiers)mComponents[1];
    }

    public void setDigestAlgorithms(DigestAlgorithmIdentifiers value)
    {
        mComponents[1] = value;
    }

    public EncapsulatedContentInfo getEncapContentInfo()
    {
        return (EncapsulatedContentInfo)mComponents[2];
    }

    public void setEncapContentInfo(EncapsulatedContentInfo value)
    {
        mComponents[2] = value;
    }

    public CertificateSet getCertificates()
    {
        return (CertificateSet)mComponents[3];
    }

    public void setCertificates(CertificateSet value)
    {
        mComponents[3] = value;
    }

    public boolean hasCertificates()
    {
        // The base class decides presence from the slot index alone, so this 3 must stay in step
        // with the certificates entry in typeInfo.
        return componentIsPresent(3);
    }

    public void deleteCertificates()
    {
        // Marks slot 3 absent through the base class rather than writing null into the array here.
        setComponentAbsent(3);
    }

    public RevocationInfoChoices getCrls()
    {
        return (RevocationInfoChoices)mComponents[4];
    }

    public void setCrls(RevocationInfoChoices value)
    {
        mComponents[4] = value;
    }

    public boolean hasCrls()
    {
        // Uses the same index rule as hasCertificates, here for slot 4 and the crls entry.
        return componentIsPresent(4);
    }

    public void deleteCrls()
    {
        setComponentAbsent(4);
    }

    public SignerInfos getSignerInfos()
    {
        return (SignerInfos)mComponents[5];
    }

    public void setSignerInfos(SignerInfos value)
    {
        // Slot 5 is the slot that decoder entries four, five and six all map tag 17 to, because it
        // follows both optional fields.
        mComponents[5] = value;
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
        return typeInfo;
    }

    /**
     * Returns true if this type can be encoded/decoded as an ASN.1 Protocol Data  Unit (PDU).
     * 
     * @return true if type is ASN.1 PDU, false otherwise
     */
    @Override
    public boolean isPDU()
    {
        // Returns true, so the runtime may encode or decode SignedData as a top-level value.
        return true;
    }


}
