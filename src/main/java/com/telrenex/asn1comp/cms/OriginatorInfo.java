/*
 * Holds two optional collections, certificates and revocation information, in a two-slot
 * mComponents array: slot 0 is certs, slot 1 is crls. Besides typed getters and setters, each slot
 * has a has and delete pair backed by the Sequence presence tracking, so a caller can leave out
 * either or both. createInstance and initComponents build empty CertificateSet and
 * RevocationInfoChoices values for the same slot numbers.
 */
package com.telrenex.asn1comp.cms;

/**
 * OriginatorInfo ::= SEQUENCE { certs [0] IMPLICIT CertificateSet OPTIONAL, crls [1] IMPLICIT RevocationInfoChoices OPTIONAL } (RFC 5652).
 */
public class OriginatorInfo extends com.obvivia.asn1.Sequence
{
    /**
     * Both fields carry inline ContainerInfo with their own tags, -32768 for certs and -32767 for
     * crls, and element types looked up by name as CertificateChoices and RevocationInfoChoice.
     * The first TagDecoder accepts either tag at the first position, sending -32768 to slot 0 and
     * -32767 to slot 1, as happens when certs is absent. The second decoder accepts only -32767.
     */
    static final private com.obvivia.metadata.SequenceInfo typeInfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"OriginatorInfo",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","OriginatorInfo"),new com.obvivia.metadata.QName("CMS","OriginatorInfo"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{-32768},new com.obvivia.metadata.XTags(0,null,"CertificateSet",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","CertificateSet"),new com.obvivia.metadata.QName("CMS","CertificateSet"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","CertificateChoices")))),"certs",0,3,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{-32767},new com.obvivia.metadata.XTags(0,null,"RevocationInfoChoices",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","RevocationInfoChoices"),new com.obvivia.metadata.QName("CMS","RevocationInfoChoices"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","RevocationInfoChoice")))),"crls",1,3,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32768,0),new com.obvivia.metadata.TagDecoderElement((short)-32767,1)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)-32767,1)})}),0,null,null);

    public OriginatorInfo()
    {
        super();
        // Length 2 matches the two fields in typeInfo and the two cases in createInstance.
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    public OriginatorInfo(CertificateSet certs, RevocationInfoChoices crls)
    {
        super();
        // Arguments go straight into the slots by reference; a null argument leaves that slot
        // null.
        mComponents = new com.obvivia.asn1.AbstractData[2];
        setCerts(certs);
        setCrls(crls);
    }

    public void initComponents()
    {
        // Puts empty collections in both slots, replacing any set before.
        mComponents[0] = new CertificateSet();
        mComponents[1] = new RevocationInfoChoices();
    }

    public com.obvivia.asn1.AbstractData createInstance(int componentIndex)
    {
        // Only 0 and 1 are valid; any other index throws InternalError.
        switch (componentIndex)
        {
            case 0:
                return new CertificateSet();
            case 1:
                return new RevocationInfoChoices();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public CertificateSet getCerts()
    {
        return (CertificateSet)mComponents[0];
    }

    public void setCerts(CertificateSet value)
    {
        mComponents[0] = value;
    }

    public boolean hasCerts()
    {
        // Presence comes from the Sequence base rather than from a null check on slot 0.
        return componentIsPresent(0);
    }

    public void deleteCerts()
    {
        // Marks slot 0 absent through the Sequence base, the same tracking hasCerts reads.
        setComponentAbsent(0);
    }

    public RevocationInfoChoices getCrls()
    {
        return (RevocationInfoChoices)mComponents[1];
    }

    public void setCrls(RevocationInfoChoices value)
    {
        mComponents[1] = value;
    }

    public boolean hasCrls()
    {
        // Same presence tracking as hasCerts, for slot 1.
        return componentIsPresent(1);
    }

    public void deleteCrls()
    {
        // Marks slot 1 absent, the state hasCrls reads.
        setComponentAbsent(1);
    }

    /** Returns type information for this instance. */
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return typeInfo;
    }

    /** Returns static type information for this generated class. */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return typeInfo;
    }
}
