package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * ASN.1 type AuthorityInfoAccessSyntax
 */
public class AuthorityInfoAccessSyntax extends SequenceOf {
    /**
     * The size has a lower bound of 1 and no upper bound. A list meets the constraint only with at
     * least one AccessDescription, so an empty container does not.
     */
    private static final ContainerInfo c_typeinfo = 
        new ContainerInfo(
            new Tags(new short[] {16}, new XTags(0, null, "AuthorityInfoAccessSyntax", null)),
            new QName("com.telrenex.asn1comp.pkix1implicit88", "AuthorityInfoAccessSyntax"),
            new QName("PKIX1Implicit88", "AuthorityInfoAccessSyntax"),
            18,
            new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
            new Bounds(new Long(1L), null),
            new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "AccessDescription")));
    
    /**
     * Default constructor
     */
    public AuthorityInfoAccessSyntax() { super(); }
    
    /**
     * Constructor setting the value of the container from an array of
     * objects of the corresponding component type
     * @param array components to be added to the container
     */
    public AuthorityInfoAccessSyntax(AccessDescription[] array) { super(array); }
    
    /**
     * Add an element to the container
     * @param theValue the element to add
     */
    public synchronized void add(AccessDescription theValue) {
        // Every element accessor synchronizes on this container, so add, set, insert and remove
        // calls on one instance do not interleave.
        super.addElement(theValue);
    }
    /**
     * Set the element at position theIndex of the container
     * @param theValue the new value of the element
     * @param theIndex index of the element to update
     */
    public synchronized void set(AccessDescription theValue, int theIndex) {
        super.setElement(theValue, theIndex);
    }
    /**
     * Return the value of the element at theIndex position
     * of the container
     * @param theIndex index of the element to fetch
     */
    public synchronized AccessDescription get(int theIndex) {
        return (AccessDescription)super.getElement(theIndex);
    }
    /**
     * Insert an element at the specified position in the container
     * @param theValue the element to insert
     * @param theIndex index of the element to insert
     */
    public synchronized void insert(AccessDescription theValue, int theIndex) {
        super.insertElement(theValue, theIndex);
    }
    /**
     * Remove the specified element from the container
     * @param theValue the element to remove
     */
    public synchronized void remove(AccessDescription theValue) {
        super.removeElement(theValue);
    }
    
    /**
     * Internal method to create an instance of the component type
     */
    @Override
    public AbstractData createInstance() {
        // Builds each element of the list. The type must match the element TypeInfoRef in
        // c_typeinfo.
        return new AccessDescription();
    }
    
    /**
     * Method returning the runtime type information (metadata) for this class
     */
    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    /**
     * Static method returning the runtime type information (metadata) for this class
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Reports this type as a PDU, so it can be encoded and decoded on its own, not only inside
     * another type.
     */
    @Override
    public boolean isPDU() {
        return true;
    }
}
