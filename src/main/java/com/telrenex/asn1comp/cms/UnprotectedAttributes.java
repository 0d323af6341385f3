package com.telrenex.asn1comp.cms;

import com.telrenex.asn1comp.pkix1explicit88.Attribute_1;

/**
 * A SET OF (universal tag 17) holding Attribute_1 elements; its metadata differs from
 * UnauthAttributes and UnsignedAttributes only in the type name.
 */
public class UnprotectedAttributes extends com.obvivia.asn1.SetOf
{
    /**
     * Declares a size of one element or more with no upper bound; an empty collection from the
     * no-argument constructor falls short of that until something is added.
     */
    private static final com.obvivia.metadata.ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(
            new com.obvivia.metadata.Tags(new short[]{(short) 17}, new com.obvivia.metadata.XTags(0, null, "UnprotectedAttributes", null)),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "UnprotectedAttributes"), new com.obvivia.metadata.QName("CMS", "UnprotectedAttributes"),
            18, new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(
            new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0))),
            new com.obvivia.metadata.Bounds(new Long(1L), null),
            new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1")));

    /** Constructs an empty UnprotectedAttributes instance. */
    public UnprotectedAttributes()
    {
        super();
    }

    /**
     * Constructs UnprotectedAttributes with an array of type <code>Attribute_1</code>.
     * @param v an array of type "<code>Attribute_1</code>"
     */
    public UnprotectedAttributes(Attribute_1[] v)
    {
        super(v);
    }

    /**
     * Adds an instance of type <code>Attribute_1</code> to this object.
     * @param obj the object to add to this collection.
     */
    public synchronized void add(Attribute_1 obj)
    {
        // Each typed mutator and get locks this instance, keeping calls from different threads on
        // one collection from interleaving.
        super.addElement(obj);
    }

    /**
     * Sets an instance of type <code>Attribute_1</code> to the given position in this collection.
     * @param obj the object to add to this collection.
     * @param position The position of the object to set.
     */
    public synchronized void set(Attribute_1 obj, int position)
    {
        super.setElement(obj, position);
    }

    /**
     * Gets an instance of type <code>Attribute_1</code> from this collection.
     * @param position The position of the object to get.
     */
    public synchronized Attribute_1 get(int position)
    {
        // The cast succeeds only as long as each stored element is an Attribute_1.
        return (Attribute_1)super.getElement(position);
    }

    /**
     * Inserts an instance of type <code>Attribute_1</code> to the given position in this collection.
     * @param obj the object to add to this collection.
     * @param position the position to insert the object.
     */
    public synchronized void insert(Attribute_1 obj, int position)
    {
        super.insertElement(obj, position);
    }

    /**
     * Removes an instance of type <code>Attribute_1</code> from this collection.
     * @param obj the object to remove from this collection.
     */
    public synchronized void remove(Attribute_1 obj)
    {
        super.removeElement(obj);
    }

    /** Allocates an element for the instance. */
    public com.obvivia.asn1.AbstractData createInstance()
    {
        // A fresh, empty Attribute_1 is built on each call rather than a shared one being handed
        // out.
        return new Attribute_1();
    }

    /** Gets the type information associated with the class. */
    public com.obvivia.metadata.TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Gets the type information associated with the class when
     * there is a need to access the information in a static context.
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

} //_class UnprotectedAttributes
