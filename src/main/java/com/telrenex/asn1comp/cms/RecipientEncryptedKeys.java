/*
 * A SEQUENCE OF list whose elements are RecipientEncryptedKey entries. The typed add, set, get,
 * insert and remove methods forward to the base class's element methods and are synchronized on
 * this instance. createInstance returns one new empty element, and typeInfo names
 * RecipientEncryptedKey as the element type.
 */
package com.telrenex.asn1comp.cms;

/**
 * RecipientEncryptedKeys ::= SEQUENCE OF RecipientEncryptedKey (RFC 5652).
 */
public class RecipientEncryptedKeys extends com.obvivia.asn1.SequenceOf
{
    static final private com.obvivia.metadata.ContainerInfo typeInfo = new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{16},new com.obvivia.metadata.XTags(0,null,"RecipientEncryptedKeys",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","RecipientEncryptedKeys"),new com.obvivia.metadata.QName("CMS","RecipientEncryptedKeys"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","RecipientEncryptedKey")));

    public RecipientEncryptedKeys()
    {
        super();
    }

    public RecipientEncryptedKeys(RecipientEncryptedKey[] copyComponents)
    {
        // Passes the given array to the base class, which sets the starting elements.
        super(copyComponents);
    }

    public synchronized void add(RecipientEncryptedKey obj)
    {
        super.addElement(obj);
    }

    /**
     * The element comes first and the index second, the reverse of the usual Java collection
     * order.
     */
    public synchronized void set(RecipientEncryptedKey obj, int index)
    {
        super.setElement(obj,index);
    }

    public synchronized RecipientEncryptedKey get(int index)
    {
        // Casts the stored element, so get works only if every element is a RecipientEncryptedKey;
        // the typed add, set and insert methods enforce this.
        return (RecipientEncryptedKey)super.getElement(index);
    }

    public synchronized void insert(RecipientEncryptedKey obj, int index)
    {
        super.insertElement(obj,index);
    }

    public synchronized void remove(RecipientEncryptedKey obj)
    {
        super.removeElement(obj);
    }

    /**
     * Takes no index, because every element in this list has the same type.
     */
    public com.obvivia.asn1.AbstractData createInstance()
    {
        return new RecipientEncryptedKey();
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
