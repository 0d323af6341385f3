package com.telrenex.asn1comp.cms;

/**
 * Represents an ASN.1 "SET OF" component type.
 */
public class SignerInfos extends com.obvivia.asn1.SetOf
{
    /**
     * Universal SET tag 17 with no size constraint, unlike SignedAttributes, so the metadata
     * allows zero SignerInfo elements. Inside SignedData, tag 17 selects this field from any of
     * positions 3 to 5.
     */
    static final private com.obvivia.metadata.ContainerInfo typeInfo = new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{17},new com.obvivia.metadata.XTags(0,null,"SignerInfos",null)),new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","SignerInfos"),new com.obvivia.metadata.QName("CMS","SignerInfos"),18,null,null,new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms","SignerInfo")));

    // Methods
    // Default SignerInfos constructor
    public SignerInfos()
    {
        super();
    }

    // Constructs SignerInfos from an array of elements
    public SignerInfos(SignerInfo[] copyComponents)
    {
        super(copyComponents);
    }

    /**
     * Appends the specified element to the end of this array.
     * 
     * @param obj a SignerInfo to be appended
     */
    public synchronized void add(SignerInfo obj)
    {
        // Like the other typed accessors, this method locks this instance, and its parameter type
        // admits only SignerInfo elements.
        super.addElement(obj);
    }

    /**
     * Replaces the element at the specified position in this array with the specified element.
     * 
     * @param obj an object to replace the old object at <code>index</code>
     * @param index the position in this array to place the object
     */
    public synchronized void set(SignerInfo obj, int index)
    {
        super.setElement(obj,index);
    }

    /** 
     * Returns the element at the specified offset in this array.
     * 
     * @param index an offset into this array
     * @return a SignerInfo object from this array
     */
    public synchronized SignerInfo get(int index)
    {
        return (SignerInfo)super.getElement(index);
    }

    /**
     * Inserts the specified object into this array at the specified location.
     * 
     * @param obj an object to insert into this array
     * @param index the location to insert the object
     */
    public synchronized void insert(SignerInfo obj, int index)
    {
        super.insertElement(obj,index);
    }

    /**
     * Removes the specified object from this array.
     * 
     * @param obj the object to remove
     */
    public synchronized void remove(SignerInfo obj)
    {
        super.removeElement(obj);
    }

    /**
     * Creates a new SignerInfo object
     * 
     * @return a new SignerInfo object
     */
    @Override
    public com.obvivia.asn1.AbstractData createInstance()
    {
        // Returns a new SignerInfo whose seven slots are null until initComponents or the setters
        // fill them.
        return new SignerInfo();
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

}
