/*
 * Keeps a list of policy qualifiers as a SequenceOf whose elements are PolicyQualifierInfo. It
 * adds synchronized, typed wrappers over the base element methods and a factory for empty
 * elements. The rule of one or more elements appears only in its metadata.
 */
package com.telrenex.asn1comp.pkix1implicit88;

/**
 * SEQUENCE SIZE (1..MAX) OF PolicyQualifierInfo, the policyQualifiers of PolicyInformation (RFC 5280).
 */
public class PolicyQualifierInfos extends com.obvivia.asn1.SequenceOf
{
    /**
     * The SizeConstraint with lower value 1 and the Bounds from 1 to null both state at least one
     * element and no upper limit. None of the methods in this class checks the element count.
     */
    static final private com.obvivia.metadata.ContainerInfo typeInfo = new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"PolicyQualifierInfos",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88","PolicyQualifierInfos"),new com.obvivia.metadata.QName("PKIX1Implicit88","PolicyQualifierInfos"),18,new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1),null,0))),new com.obvivia.metadata.Bounds(new Long(1),null),new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88","PolicyQualifierInfo")));

    public PolicyQualifierInfos()
    {
        super();
    }

    public PolicyQualifierInfos(PolicyQualifierInfo[] copyComponents)
    {
        super(copyComponents);
    }

    /**
     * Each wrapper locks this object, so concurrent calls through these methods run one at a time.
     */
    public synchronized void add(PolicyQualifierInfo obj)
    {
        super.addElement(obj);
    }

    public synchronized void set(PolicyQualifierInfo obj, int index)
    {
        super.setElement(obj,index);
    }

    public synchronized PolicyQualifierInfo get(int index)
    {
        return (PolicyQualifierInfo)super.getElement(index);
    }

    public synchronized void insert(PolicyQualifierInfo obj, int index)
    {
        super.insertElement(obj,index);
    }

    public synchronized void remove(PolicyQualifierInfo obj)
    {
        super.removeElement(obj);
    }

    public com.obvivia.asn1.AbstractData createInstance()
    {
        // Returns an empty PolicyQualifierInfo whose two slots stay null until they are set or
        // initComponents is called.
        return new PolicyQualifierInfo();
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
