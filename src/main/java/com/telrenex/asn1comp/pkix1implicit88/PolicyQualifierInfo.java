/*
 * Holds a policy qualifier as two components in the inherited mComponents array: slot 0 is the
 * PolicyQualifierId and slot 1 the open-typed qualifier. Typed getters cast a slot and setters
 * store into it. initComponents and createInstance both give an empty object of the right class
 * for each slot.
 */
package com.telrenex.asn1comp.pkix1implicit88;

/**
 * PolicyQualifierInfo ::= SEQUENCE { policyQualifierId PolicyQualifierId, qualifier ANY DEFINED BY policyQualifierId } (RFC 5280).
 */
public class PolicyQualifierInfo extends com.obvivia.asn1.Sequence
{
    /**
     * The field list gives policyQualifierId index 0 and qualifier index 1, matching the array
     * slots. The tag decoders list tag 6 for field 0 and hold null in the place of the open-typed
     * qualifier.
     */
    static final private com.obvivia.metadata.SequenceInfo typeInfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"PolicyQualifierInfo",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88","PolicyQualifierInfo"),new com.obvivia.metadata.QName("PKIX1Implicit88","PolicyQualifierInfo"),18,null,new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[]{new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88","PolicyQualifierId")),"policyQualifierId",0,2,null),new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1","OpenType")),"qualifier",1,2,null)}),0,new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[]{new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[]{new com.obvivia.metadata.TagDecoderElement((short)6,0)}),null}),0,null,null);

    public PolicyQualifierInfo()
    {
        super();
        // Both slots start null, so a getter called before any set or initComponents returns null.
        mComponents = new com.obvivia.asn1.AbstractData[2];
    }

    public PolicyQualifierInfo(PolicyQualifierId policyQualifierId, com.obvivia.asn1.OpenType qualifier)
    {
        super();
        mComponents = new com.obvivia.asn1.AbstractData[2];
        // The arguments are stored as given, with no copy and no null check in this class.
        setPolicyQualifierId(policyQualifierId);
        setQualifier(qualifier);
    }

    public void initComponents()
    {
        // Overwrites both slots with fresh empty objects, dropping whatever values were set
        // before.
        mComponents[0] = new PolicyQualifierId();
        mComponents[1] = new com.obvivia.asn1.OpenType();
    }

    public com.obvivia.asn1.AbstractData createInstance(int componentIndex)
    {
        switch (componentIndex)
        {
            case 0:
                return new PolicyQualifierId();
            case 1:
                return new com.obvivia.asn1.OpenType();
            default:
                // Any index other than 0 or 1, such as 2, ends in InternalError.
                throw new InternalError("AbstractCollection.createInstance()");
        }
    }

    public PolicyQualifierId getPolicyQualifierId()
    {
        // Casts slot 0; the result is null until a PolicyQualifierId has been stored there.
        return (PolicyQualifierId)mComponents[0];
    }

    public void setPolicyQualifierId(PolicyQualifierId value)
    {
        mComponents[0] = value;
    }

    public com.obvivia.asn1.OpenType getQualifier()
    {
        return (com.obvivia.asn1.OpenType)mComponents[1];
    }

    public void setQualifier(com.obvivia.asn1.OpenType value)
    {
        mComponents[1] = value;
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
