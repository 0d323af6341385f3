package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;

/**
 * SEQUENCE OF TeletexOrganizationalUnitName, universal tag 16. The type info allows 1 to 4
 * elements, so both an empty list and a fifth element fall outside the size constraint. add, set
 * and insert do not check this limit.
 */
public class TeletexOrganizationalUnitNames extends SequenceOf {

    public TeletexOrganizationalUnitNames() {
        super();
    }

    /**
     * @param items the object to initialize this object to.
     */
    public TeletexOrganizationalUnitNames(TeletexOrganizationalUnitName[] items) {
        // The array is passed to the superclass as given; its length is not checked against the
        // 1..4 bound here.
        super(items);
    }

    /**
     * Add a TeletexOrganizationalUnitName to the end of this SequenceOf.
     * @param item the TeletexOrganizationalUnitName to add.
     */
    public synchronized void add(TeletexOrganizationalUnitName item) {
        super.addElement(item);
    }

    /**
     * Sets the TeletexOrganizationalUnitName at the specified index in this SequenceOf to the specified element.
     * @param item the TeletexOrganizationalUnitName to set.
     * @param index the index identifying the TeletexOrganizationalUnitName to set.
     */
    public synchronized void set(TeletexOrganizationalUnitName item, int index) {
        super.setElement(item, index);
    }

    public synchronized TeletexOrganizationalUnitName get(int index) {
        return (TeletexOrganizationalUnitName) super.getElement(index);
    }

    public synchronized void insert(TeletexOrganizationalUnitName item, int index) {
        super.insertElement(item, index);
    }

    public synchronized void remove(TeletexOrganizationalUnitName item) {
        super.removeElement(item);
    }

    /**
     * Returns a fresh, empty element. Its class must match the element TypeInfoRef at the end of
     * c_typeinfo, TeletexOrganizationalUnitName.
     */
    public AbstractData createInstance() {
        return new TeletexOrganizationalUnitName();
    }

    /**
     * The size bound 1..4 is written twice, once as the SizeConstraint and once as the Bounds size
     * range. Keep the two equal when changing either one.
     */
    private static final com.obvivia.metadata.ContainerInfo c_typeinfo =
            new com.obvivia.metadata.ContainerInfo(
                    // Tags
                    new com.obvivia.metadata.Tags(
                            new short[]{
                                    (short) 16
                            },
                            new com.obvivia.metadata.XTags((short) (0), null,
                                    "TeletexOrganizationalUnitNames", null)
                    ),
                    // Canonical Type Name
                    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "TeletexOrganizationalUnitNames"),
                    // Defined Type Name
                    new com.obvivia.metadata.QName("PKIX1Explicit88", "TeletexOrganizationalUnitNames"),
                    // atts
                    18,
                    // SEQUENCE OF constraint
                    new com.obvivia.metadata.SizeConstraint(
                            new com.obvivia.metadata.ValueRangeConstraint(
                                    new com.obvivia.metadata.AbstractBounds(
                                            new com.obvivia.asn1.INTEGER(1),
                                            new com.obvivia.asn1.INTEGER(4),
                                            0))),
                    // SEQUENCE OF Size Range
                    new com.obvivia.metadata.Bounds(new Long(1), new Long(4)),
                    // finally, the element type info
                    new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "TeletexOrganizationalUnitName"))
            );

    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Marks the type as one that can be encoded or decoded as a top-level unit.
     */
    public boolean isPDU() {
        return true;
    }

}
