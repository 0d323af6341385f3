package com.telrenex.asn1comp.cms;

import com.telrenex.asn1comp.pkix1explicit88.Attribute_1;

/**
 * Represents an ASN.1 SET SIZE (1..MAX) OF component type.
 */
public class SignedAttributes extends com.obvivia.asn1.SetOf
{
    /**
     * Tag 17 is the universal SET tag. The size constraint has lower bound 1 and no upper bound,
     * so a valid value holds at least one Attribute_1. In SignerInfo the signedAttrs field entry
     * gives this type tag -32768 instead of 17.
     */
    static final private com.obvivia.metadata.ContainerInfo typeInfo = new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{17},new com.obvivia.metadata.XTags(0,null,"SignedAttributes",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","SignedAttributes"),new com.obvivia.metadata.QName("CMS","SignedAttributes"),18,new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1),null,0))),new com.obvivia.metadata.Bounds(new Long(1),null),new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","Attribute_1")));

    // Methods
    // Default SignedAttributes constructor
    public SignedAttributes()
    {
        super();
    }

    // Constructs SignedAttributes from an array of elements
    public SignedAttributes(Attribute_1[] copyComponents)
    {
        super(copyComponents);
    }

    /**
     * Appends the specified element to the end of this array.
     * 
     * @param obj a Attribute_1 to be appended
     */
    public synchronized void add(Attribute_1 obj)
    {
        super.addElement(obj);
    }

    /**
     * Replaces the element at the specified position in this array with the specified element.
     * 
     * @param obj an object to replace the old object at <code>index</code>
     * @param index the position in this array to place the object
     */
    public synchronized void set(Attribute_1 obj, int index)
    {
        super.setElement(obj,index);
    }

    /** 
     * Returns the element at the specified offset in this array.
     * 
     * @param index an offset into this array
     * @return a Attribute_1 object from this array
     */
    public synchronized Attribute_1 get(int index)
    {
        return (Attribute_1)super.getElement(index);
    }

    /**
     * Inserts the specified object into this array at the specified location.
     * 
     * @param obj an object to insert into this array
     * @param index the location to insert the object
     */
    public synchronized void insert(Attribute_1 obj, int index)
    {
        super.insertElement(obj,index);
    }

    /**
     * Removes the specified object from this array.
     * 
     * @param obj the object to remove
     */
    public synchronized void remove(Attribute_1 obj)
    {
        // Removing the last element leaves an empty set, which falls below the size floor of 1 in
        // typeInfo.
        super.removeElement(obj);
    }

    /**
     * Creates a new Attribute_1 object
     * 
     * @return a new Attribute_1 object
     */
    @Override
    public com.obvivia.asn1.AbstractData createInstance()
    {
        // Element factory: every call returns a new, empty Attribute_1, so no two calls share an
        // instance.
        return new Attribute_1();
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
        // Marked as a PDU, so it can be encoded or decoded on its own as well as inside
        // SignerInfo.
        return true;
    }

}
