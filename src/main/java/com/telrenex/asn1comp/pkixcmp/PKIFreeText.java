package com.telrenex.asn1comp.pkixcmp;

/**
 * The class representing the ASN.1 PKIFreeText type.
 */
public class PKIFreeText extends com.obvivia.asn1.SequenceOf {


    /**
     * Constructs a new PKIFreeText object.
     * The length of the new array is 0.
     * The length can be set using the <code>setSize</code> method.
     * The element can be set using the <code>setElement</code> method.
     */
    public  PKIFreeText(){
    }

    /**
     * Constructs a new PKIFreeText object 
     * with the specified array of elements for this collection.
     * @param elements the elements for this collection.
     */
    public  PKIFreeText(com.obvivia.asn1.UTF8String16[] elements){
            // The metadata declares a minimum of one element and no upper limit, so an empty array
            // does not meet the declared size.
            super(elements);
    }


    /**
     * Appends the specified element at the end of the list.
     * @param obj the element to be added to the collection.
     */
    public synchronized void add(com.obvivia.asn1.UTF8String16 obj) {
            // All of these accessors synchronize on this object, so concurrent callers going
            // through them do not interleave changes.
            super.addElement(obj);
    }


    /**
     * Sets an element at the specified index.
     * @param obj The element to be set.
     * @param pos The index.
     */
    public synchronized void set(com.obvivia.asn1.UTF8String16 obj, int pos){
            // This replaces the element at pos. Growing the list is left to add, insert or
            // setSize.
            super.setElement(obj, pos);
    }


    /**
     * Returns the element at the specified index.
     * @param pos The index.
     * @return The element at the specified index.
     */
    public synchronized com.obvivia.asn1.UTF8String16 get(int pos){
            // The cast holds as long as elements are added through these typed methods. Elements
            // of another type added through base-class methods would throw a ClassCastException
            // here.
            return (com.obvivia.asn1.UTF8String16) super.getElement(pos);
    }


    /**
     * Inserts the specified element at the specified index.
     * @param obj The element to be added.
     * @param pos The index
     */
    public synchronized void insert(com.obvivia.asn1.UTF8String16 obj, int pos){
            // Elements at pos and after move up by one.
            super.insertElement(obj, pos);
    }


    /**
     * Removes an element if present in the collection.
     * This method removes a single instance of the element present in this collection.
     * @param obj The element to be removed.
     */
    public synchronized void remove(com.obvivia.asn1.UTF8String16 obj){
         // Only one matching element is removed, even if the list holds duplicates.
         super.removeElement(obj);
    }


            /**
             * Creates a Java Object with the same type 
             * as each member element of the collection.
             * @return The member object.
             */
            public com.obvivia.asn1.AbstractData createInstance(){
                    // The decoder calls this to create a UTF8String16 for each element it reads.
                    return new com.obvivia.asn1.UTF8String16();
            }


    /**
     * Encoder/decoder type metadata.
     * @return The universal type description.
     */
    public com.obvivia.metadata.TypeInfo getTypeInfo(){
            // This returns shared static metadata holding the size bound of one or more elements.
            return c_typeinfo;
    }


    /**
     * Encoder/decoder type metadata for the generated type.
     * @return The universal type description.
     */
    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo(){
            return c_typeinfo;
    }


    //static type info for the generated type
    private static final com.obvivia.metadata.ContainerInfo c_typeinfo
        = new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{(short)16},
                new com.obvivia.metadata.XTags(0, null, "PKIFreeText", null)),
                new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "PKIFreeText"),
                new com.obvivia.metadata.QName("PKIXCMP", "PKIFreeText"),
                18,
                new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(
                new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0)
                )),
                new com.obvivia.metadata.Bounds(new java.lang.Long(1L), null),
                new com.obvivia.metadata.TypeInfoRef(
                new com.obvivia.metadata.QName("com.obvivia.asn1", "UTF8String16")));


    //This type is a PDU.
    public boolean isPDU() {
        // PKIFreeText can be encoded and decoded on its own.
        return true;
    }


}
