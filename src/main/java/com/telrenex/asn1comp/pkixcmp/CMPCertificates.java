/*
 * Holds an ordered list of CMPCertificate elements on top of the library SequenceOf. The typed
 * add, set, get, insert and remove methods pass through to the inherited element methods while
 * holding the instance lock. createInstance supplies an empty CMPCertificate whenever a new
 * element is needed. The ContainerInfo records the element type and a size constraint with lower
 * bound 1 and no upper bound, and isPDU marks the list as a PDU.
 */
package com.telrenex.asn1comp.pkixcmp;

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

public class CMPCertificates extends SequenceOf {
    public CMPCertificates() {
        super();
    }
    /**
     * Builds the list from an array of elements; how the array is held is left to SequenceOf.
     */
    public CMPCertificates(CMPCertificate[] values) {
        super(values);
    }
    /**
     * Each typed list method is synchronized on this instance, so two of these calls on the same
     * list do not interleave; createInstance is not synchronized.
     */
    public synchronized void add(CMPCertificate element) {
        super.addElement(element);
    }
    public synchronized void set(CMPCertificate element, int index) {
        super.setElement(element, index);
    }
    /**
     * Casts the stored element to CMPCertificate.
     */
    public synchronized CMPCertificate get(int index) {
        return (CMPCertificate) super.getElement(index);
    }
    public synchronized void insert(CMPCertificate element, int index) {
        super.insertElement(element, index);
    }
    public synchronized void remove(CMPCertificate element) {
        super.removeElement(element);
    }
    /**
     * Returns a new empty element on each call.
     */
    public AbstractData createInstance() {
        return new CMPCertificate();
    }
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    public boolean isPDU() {
        return true;
    }
    /**
     * The size constraint and the bounds both give 1 as the minimum and null as the maximum. An
     * empty list therefore falls outside the stated range, while any count from 1 upward fits it.
     */
    private static final ContainerInfo c_typeinfo = new ContainerInfo(
        new Tags(new short [] {(short)0x0010}, // initializer for m_tags
            new XTags(0, null, "CMPCertificates", null)
        ),
        new QName("com.telrenex.asn1comp.pkixcmp", "CMPCertificates"),
        new QName("PKIXCMP", "CMPCertificates"),
        0x0012,
        new SizeConstraint ( // initializer for m_sizeConstraint
            new ValueRangeConstraint (
                new AbstractBounds (
                    new INTEGER(1),
                    null
                    , 0
                )
            )
        ),
        new Bounds (  // initializer for m_bounds
            new Long(1),
            null
        ),
        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "CMPCertificate"))
    );
}
