/*
 * A SET OF DigestAlgorithmIdentifier container: typed wrappers over the SetOf element methods,
 * plus metadata giving the runtime the set's tag, its names and its element type.
 */
package com.telrenex.asn1comp.cms;

/**
 * DigestAlgorithmIdentifiers ::= SET OF DigestAlgorithmIdentifier (RFC 5652).
 */
public class DigestAlgorithmIdentifiers extends com.obvivia.asn1.SetOf
{
    /**
     * Universal tag 17 is SET; the element type is a by-name reference to
     * DigestAlgorithmIdentifier in the same package, so element metadata comes from that class.
     */
    static final private com.obvivia.metadata.ContainerInfo typeInfo = new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{17},new com.obvivia.metadata.XTags(0,null,"DigestAlgorithmIdentifiers",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","DigestAlgorithmIdentifiers"),new com.obvivia.metadata.QName("CMS","DigestAlgorithmIdentifiers"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","DigestAlgorithmIdentifier")));

    public DigestAlgorithmIdentifiers()
    {
        super();
    }

    public DigestAlgorithmIdentifiers(DigestAlgorithmIdentifier[] copyComponents)
    {
        super(copyComponents);
    }

    /**
     * Each typed accessor is synchronized on this instance and casts or forwards to the untyped
     * SetOf method.
     */
    public synchronized void add(DigestAlgorithmIdentifier obj)
    {
        super.addElement(obj);
    }

    public synchronized void set(DigestAlgorithmIdentifier obj, int index)
    {
        super.setElement(obj,index);
    }

    public synchronized DigestAlgorithmIdentifier get(int index)
    {
        return (DigestAlgorithmIdentifier)super.getElement(index);
    }

    public synchronized void insert(DigestAlgorithmIdentifier obj, int index)
    {
        super.insertElement(obj,index);
    }

    public synchronized void remove(DigestAlgorithmIdentifier obj)
    {
        super.removeElement(obj);
    }

    public com.obvivia.asn1.AbstractData createInstance()
    {
        // Gives a new empty element on each call.
        return new DigestAlgorithmIdentifier();
    }

    /** Returns type information for this instance. */
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        // The instance and static metadata are the same object.
        return typeInfo;
    }

    /** Returns static type information for this generated class. */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return typeInfo;
    }
}
