package com.telrenex.asn1comp.pkix1explicit88;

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
 * A SEQUENCE OF OrganizationalUnitName values, limited to 1 to 4 elements by c_typeinfo.
 */
public class OrganizationalUnitNames extends SequenceOf{


    /**
     * Constructor that adds <b>val</b> to the SequenceOf during initialization.
     * @param val the OrganizationalUnitName to initialize the SequenceOf with.
     */
    public OrganizationalUnitNames(OrganizationalUnitName[] val) {
        super(val);
    }

    /**
     * Starts with no elements. At least one must be added to reach the lower size bound of 1.
     */
    public OrganizationalUnitNames(){}

    /**
     * Adds the OrganizationalUnitName to the SequenceOf.
     * @param val the OrganizationalUnitName.
     */
    public synchronized void add(OrganizationalUnitName val) {
        super.addElement(val);
    }

    /**
     * Sets the OrganizationalUnitName at <b>index</b>.
     * @param val the OrganizationalUnitName.
     * @param index the SequenceOf element index.
     */
    public synchronized void set(OrganizationalUnitName val, int index) {
        super.setElement(val, index);
    }

    /**
     * Gets the SequenceOf element at <b>index</b>.
     * @param index the SequenceOf element index.
     * @return value
     */
    public synchronized OrganizationalUnitName get(int index) {
        // The cast holds only while every stored element is an OrganizationalUnitName. That is the
        // type that add, set, insert, the array constructor and createInstance supply.
        return (OrganizationalUnitName) super.getElement(index);
    }
    /**
     * Inserts the OrganizationalUnitName at index <b>index</b>.
     * @param val the OrganizationalUnitName.
     * @param index the SequenceOf element index.
     */
    public synchronized void insert(OrganizationalUnitName val, int index) {
        super.insertElement(val, index);
    }

    /**
     * Removes the OrganizationalUnitName in the SequenceOf.
     * @param val the OrganizationalUnitName.
     */
    public synchronized void remove(OrganizationalUnitName val) {
        super.removeElement(val);
    }

    /**
     * Creates a new instance of OrganizationalUnitName.
     * @return the OrganizationalUnitName instance.
     */
    @Override
    public AbstractData createInstance() {
        return new OrganizationalUnitName();
    }
    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * The element type is referenced by its qualified name. Renaming or moving
     * OrganizationalUnitName means this QName must change with it.
     */
    private static final ContainerInfo c_typeinfo = 
    new ContainerInfo(
        new Tags(new short[] {
                16 },
            new XTags(0,
                null, "OrganizationalUnitNames",
                null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "OrganizationalUnitNames"),
        new QName("PKIX1Explicit88", "OrganizationalUnitNames"),
        18,
        new SizeConstraint(
            new ValueRangeConstraint(
                new AbstractBounds(
                    new INTEGER(1),
                    new INTEGER(4),
                    0))),
        new Bounds(new java.lang.Long(1),
            new java.lang.Long(4)),
        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "OrganizationalUnitName")));
}
