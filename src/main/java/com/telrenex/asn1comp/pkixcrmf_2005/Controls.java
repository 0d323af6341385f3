/*
 * Holds an ordered list of AttributeTypeAndValue values as an ASN.1 SEQUENCE OF, with typed
 * wrappers around the SequenceOf superclass's element methods. The five typed wrappers are
 * synchronized on the list instance, createInstance supplies new empty elements, and the static
 * metadata records tag 16, a size lower bound of 1 with no upper bound, and AttributeTypeAndValue
 * as the element type.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

import com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue;

/**
 * SequenceOf class for type Controls
 *
 */
public class Controls extends com.obvivia.asn1.SequenceOf {

    /*
     * Constructor
     */
    public Controls() {
    }

    /*
     * Constructor
     */
    public Controls(AttributeTypeAndValue[] array) {
        // Hands the whole array to the SequenceOf constructor as the starting elements; the array
        // length is not checked against the size lower bound of 1 here.
        super(array);
    }

    /**
     * Implementation.
     */
    public synchronized void add(AttributeTypeAndValue value) {
        // Appends through addElement while holding this list's lock, so two synchronized wrappers
        // cannot interleave on one Controls object.
        super.addElement(value);
    }

    /**
     * Implementation.
     */
    public synchronized void set(AttributeTypeAndValue value, int index) {
        // Puts value at index through setElement; which indexes are accepted is decided by the
        // superclass.
        super.setElement(value, index);
    }

    /**
     * Implementation.
     */
    public synchronized AttributeTypeAndValue get(int index) {
        // Casts the element at index, so it throws ClassCastException if the superclass holds
        // anything other than an AttributeTypeAndValue there.
        return (AttributeTypeAndValue) (super.getElement(index));
    }

    /**
     * Implementation.
     */
    public synchronized void insert(AttributeTypeAndValue value, int index) {
        // Inserts through insertElement under the same lock as the other typed wrappers.
        super.insertElement(value, index);
    }

    /**
     * Implementation.
     */
    public synchronized void remove(AttributeTypeAndValue value) {
        // Removes by value through removeElement; a removal that leaves the list empty puts it
        // below the metadata's lower bound of 1, which this method does not check.
        super.removeElement(value);
    }

    /**
     * Implementation.
     */
    @Override
    public com.obvivia.asn1.AbstractData createInstance() {
        // Returns a new, empty AttributeTypeAndValue on each call; it is not synchronized and does
        // not add the element to the list.
        return new AttributeTypeAndValue();
    }

    /**
     * Static metadata shared by all Controls: outer tag 16, the Java and ASN.1 type names, a size
     * lower bound of 1 with no upper bound, and the element type referenced by name in
     * pkix1explicit88.
     */
    private static final com.obvivia.metadata.ContainerInfo c_typeinfo =
            new com.obvivia.metadata.ContainerInfo(
                    /*
                        Tags               TTagsRef;
                    */
                    new com.obvivia.metadata.Tags(
                            new short[]{
                                    (short) 16
                            },
                            new com.obvivia.metadata.XTags(
                                    0,
                                    null,
                                    "Controls", null)),
                    /*
                        QName              TQName;
                    */
                    new com.obvivia.metadata.QName(
                            "com.telrenex.asn1comp.pkixcrmf_2005",
                            "Controls"),
                    /*
                        QName              TEncodingReference;
                    */
                    new com.obvivia.metadata.QName(
                            "PKIXCRMF-2005",
                            "Controls"),
                    /*
                        long               TExtensible;
                    */
                    18,
                    /*
                        SizeConstraint     TAlphabetConstraint;
                    */
                    new com.obvivia.metadata.SizeConstraint(
                            /*
                                ValueRangeConstraint TValueConstraint;
                            */
                            new com.obvivia.metadata.ValueRangeConstraint(
                                    /*
                                        Bounds     TBounds;
                                    */
                                    new com.obvivia.metadata.AbstractBounds(
                                            /*
                                                AbstractData TLowerBound;
                                            */
                                            new com.obvivia.asn1.INTEGER(
                                                    1),
                                            /*
                                                AbstractData TUpperBound;
                                            */
                                            null,
                                            /*
                                                int        TType;
                                            */
                                            0
                                    )
                            )
                    ),
                    /*
                        Bounds     TSizeBounds;
                    */
                    new com.obvivia.metadata.Bounds(
                            /*
                                Object     TLowerBound;
                            */
                            new Long(1
                            ),
                            /*
                                Object     TUpperBound;
                            */
                            null
                    ),
                    /*
                        TypeInfo   TComponent;
                    */
                    new com.obvivia.metadata.TypeInfoRef(
                            /*
                                QName              TQName;
                            */
                            new com.obvivia.metadata.QName(
                                    "com.telrenex.asn1comp.pkix1explicit88",
                                    "AttributeTypeAndValue")
                    )
            );

    /**
     * Returns the shared static metadata, the same object that getStaticTypeInfo returns.
     */
    @Override
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
