/*
 * Keeps a PKCS #12 SafeContents as an ordered list of SafeBag elements on the library's
 * SequenceOf. It adds typed, synchronized wrappers over the base element methods, a factory that
 * yields empty SafeBag elements, and the type metadata.
 */
package com.telrenex.asn1comp.pkcs_12;

/**
 * SafeContents ::= SEQUENCE OF SafeBag (RFC 7292).
 */
public class SafeContents extends com.obvivia.asn1.SequenceOf
{
    /**
     * Gives tag 16, the universal SEQUENCE number, and names the element type SafeBag by
     * reference. The two null slots before it hold the size rule in PolicyQualifierInfos, so no
     * element count is declared here.
     */
    static final private com.obvivia.metadata.ContainerInfo typeInfo = new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"SafeContents",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12","SafeContents"),new com.obvivia.metadata.QName("PKCS-12","SafeContents"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12","SafeBag")));

    public SafeContents()
    {
        super();
    }

    public SafeContents(SafeBag[] copyComponents)
    {
        super(copyComponents);
    }

    /**
     * Each wrapper locks this object, so calls through these methods run one at a time; through
     * them only SafeBag values go in.
     */
    public synchronized void add(SafeBag obj)
    {
        super.addElement(obj);
    }

    public synchronized void set(SafeBag obj, int index)
    {
        super.setElement(obj,index);
    }

    public synchronized SafeBag get(int index)
    {
        return (SafeBag)super.getElement(index);
    }

    public synchronized void insert(SafeBag obj, int index)
    {
        super.insertElement(obj,index);
    }

    public synchronized void remove(SafeBag obj)
    {
        super.removeElement(obj);
    }

    public com.obvivia.asn1.AbstractData createInstance()
    {
        return new SafeBag();
    }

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
