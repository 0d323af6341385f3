package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SetOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * A SET of RevocationInfoChoice values.
 */
public class RevocationInfoChoices extends SetOf {
    /**
     * Constructs a default parameterized RevocationInfoChoices object.
     */
    public RevocationInfoChoices() {
        // An empty set matches the metadata, which declares no size constraint.
        super();
    }

    /**
     * Constructs a parameterized RevocationInfoChoices object with the
     * specified array of values.
     *
     * @param value parameter value to assign
     */
    public RevocationInfoChoices(RevocationInfoChoice[] value) {
        super(value);
    }

    /**
     * Adds a RevocationInfoChoice parameterized object to this parameterized type.
     *
     * @param choice RevocationInfoChoice parameterized object
     */
    public synchronized void add(RevocationInfoChoice choice) {
        // All element accessors are synchronized on this object, so updates and reads from
        // different threads do not interleave.
        super.addElement(choice);
    }

    /**
     * Sets a RevocationInfoChoice parameterized object in this parameterized type.
     *
     * @param choice RevocationInfoChoice parameterized object
     * @param index  index
     */
    public synchronized void set(RevocationInfoChoice choice, int index) {
        super.setElement(choice, index);
    }

    /**
     * Returns a RevocationInfoChoice parameterized object from this parameterized type.
     *
     * @param index index
     * @return RevocationInfoChoice parameterized object
     */
    public synchronized RevocationInfoChoice get(int index) {
        // The cast assumes only RevocationInfoChoice values were stored, which the typed add, set
        // and insert methods keep true.
        return (RevocationInfoChoice) super.getElement(index);
    }

    /**
     * Inserts a RevocationInfoChoice parameterized object into this parameterized type.
     *
     * @param choice RevocationInfoChoice parameterized object
     * @param index  index
     */
    public synchronized void insert(RevocationInfoChoice choice, int index) {
        super.insertElement(choice, index);
    }

    /**
     * Removes a RevocationInfoChoice parameterized object from this parameterized type.
     *
     * @param choice RevocationInfoChoice parameterized object to remove
     */
    public synchronized void remove(RevocationInfoChoice choice) {
        super.removeElement(choice);
    }

    /**
     * Supplies an empty element value with no alternative chosen yet.
     */
    public AbstractData createInstance() {

        RevocationInfoChoice value = new RevocationInfoChoice();

        return value;

    }

    ////static type information
    private static final ContainerInfo c_typeinfo;

    static {
        // 17 is the universal SET tag. Unlike RecipientInfos, the constraint and bounds here are
        // null, so the metadata allows zero elements.
        c_typeinfo =
                new ContainerInfo(new Tags(
                        new short[]{17},
                        new XTags(0, null, "RevocationInfoChoices", null)
                ),
                        new QName("com.telrenex.asn1comp.cms",
                                "RevocationInfoChoices"),
                        new QName("CMS", "RevocationInfoChoices"),
                        18,
                        null,
                        null,
                        new TypeInfoRef(
                                new QName("com.telrenex.asn1comp.cms", "RevocationInfoChoice")
                        )
                );
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    //end static type information

}
