/*
 * Pairs an issuer name with a certificate serial number as a two-slot sequence, with both
 * components required, stored in mComponents slots 0 and 1. The static typeInfo refers to the two
 * component types by qualified name. createInstance and initComponents build those types by slot.
 * Unlike the other sequences here, it reports itself as a PDU.
 */
package com.telrenex.asn1comp.cms;

/**
 * IssuerAndSerialNumber ::= SEQUENCE { issuer Name, serialNumber CertificateSerialNumber } (RFC 5652).
 */
public class IssuerAndSerialNumber extends com.obvivia.asn1.Sequence
{
    /**
     * Both field entries carry flag 2, and neither slot has has/delete methods. The tag table
     * expects tag 16 first, mapping it to the issuer slot, then tag 2 for the serial number.
     */
    static final private com.obvivia.metadata.SequenceInfo typeInfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"IssuerAndSerialNumber",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","IssuerAndSerialNumber"),new com.obvivia.metadata.QName("CMS","IssuerAndSerialNumber"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","Name")),"issuer",0,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","CertificateSerialNumber")),"serialNumber",1,2,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)16,0)}),new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)2,1)})}),0,null,null);

    public IssuerAndSerialNumber()
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    /**
     * Both arguments go straight into their slots, with no copy; nulls are stored unchanged.
     */
    public IssuerAndSerialNumber(com.telrenex.asn1comp.pkix1explicit88.Name issuer, com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber serialNumber)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[2];
        setIssuer(issuer);
        setSerialNumber(serialNumber);
    }

    /**
     * Fills both slots with new empty Name and CertificateSerialNumber objects, overwriting any
     * values already set.
     */
    public void initComponents()
    {
        mComponents[0] = new com.telrenex.asn1comp.pkix1explicit88.Name();
        mComponents[1] = new com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber();
    }

    /**
     * Only indexes 0 and 1 are valid; any other value throws InternalError.
     */
    public com.obvivia.asn1.AbstractData createInstance(int componentIndex)
    {
        switch (componentIndex)
        {
            case 0:
                return new com.telrenex.asn1comp.pkix1explicit88.Name();
            case 1:
                return new com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber();
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public com.telrenex.asn1comp.pkix1explicit88.Name getIssuer()
    {
        // Casts slot 0, which yields null after the no-argument constructor until a setter or
        // initComponents fills it.
        return (com.telrenex.asn1comp.pkix1explicit88.Name)mComponents[0];
    }

    public void setIssuer(com.telrenex.asn1comp.pkix1explicit88.Name value)
    {
        mComponents[0] = value;
    }

    public com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber getSerialNumber()
    {
        return (com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber)mComponents[1];
    }

    public void setSerialNumber(com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber value)
    {
        mComponents[1] = value;
    }

    /**
     * Returns true for every instance; this is the only class among these sequences that declares
     * it.
     */
    public boolean isPDU()
    {
        return true;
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
