package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.SetOf;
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
 * A SET of RecipientInfo values, one per recipient; at least one
 * element is required.
 */
public class RecipientInfos extends SetOf {
    /**
     * Constructs a default parameterized RecipientInfos object.
     */
    public RecipientInfos() {
        // A new set starts empty, which is below the minimum size of 1 declared in c_typeinfo.
        super();
    }

    /**
     * Constructs a parameterized RecipientInfos object with the
     * specified array of values.
     *
     * @param value parameter value to assign
     */
    public RecipientInfos(RecipientInfo[] value) {
        super(value);
    }

    /**
     * Adds a RecipientInfo parameterized object to this parameterized type.
     *
     * @param info RecipientInfo parameterized object
     */
    public synchronized void add(RecipientInfo info) {
        // All element accessors are synchronized on this object, so one thread's add or remove
        // cannot interleave with another thread's get.
        super.addElement(info);
    }

    /**
     * Sets a RecipientInfo parameterized object in this parameterized type.
     *
     * @param info  RecipientInfo parameterized object
     * @param index index
     */
    public synchronized void set(RecipientInfo info, int index) {
        super.setElement(info, index);
    }

    /**
     * Returns a RecipientInfo parameterized object from this parameterized type.
     *
     * @param index index
     * @return RecipientInfo parameterized object
     */
    public synchronized RecipientInfo get(int index) {
        // The cast assumes only RecipientInfo values were stored, which the typed add, set and
        // insert methods keep true.
        return (RecipientInfo) super.getElement(index);
    }

    /**
     * Inserts a RecipientInfo parameterized object into this parameterized type.
     *
     * @param info  RecipientInfo parameterized object
     * @param index index
     */
    public synchronized void insert(RecipientInfo info, int index) {
        super.insertElement(info, index);
    }

    /**
     * Removes a RecipientInfo parameterized object from this parameterized type.
     *
     * @param info RecipientInfo parameterized object to remove
     */
    public synchronized void remove(RecipientInfo info) {
        super.removeElement(info);
    }

    /**
     * Supplies an empty element value. It is always a RecipientInfo with no alternative chosen
     * yet.
     */
    public AbstractData createInstance() {

        RecipientInfo value = new RecipientInfo();

        return value;

    }

    ////static type information
    private static final ContainerInfo c_typeinfo;

    static {
        // 17 is the universal SET tag. The size constraint and the Bounds both give a minimum of 1
        // and no maximum (null), so keep the two in step if either changes.
        c_typeinfo =
                new ContainerInfo(new Tags(
                        new short[]{17},
                        new XTags(0, null, "RecipientInfos", null)
                ),
                        new QName("com.telrenex.asn1comp.cms",
                                "RecipientInfos"),
                        new QName("CMS", "RecipientInfos"),
                        18,
                        new SizeConstraint(new ValueRangeConstraint(
                                new AbstractBounds(new INTEGER(1),
                                        null,
                                        0)
                        ))
                        ,
                        new Bounds(new java.lang.Long((long) 1),
                                null
                        ),
                        new TypeInfoRef(
                                new QName("com.telrenex.asn1comp.cms", "RecipientInfo")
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
