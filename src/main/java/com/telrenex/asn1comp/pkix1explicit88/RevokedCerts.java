/*
 * Wraps the inherited SEQUENCE OF storage as a list of RevokedCertificate entries, with typed add,
 * set, get, insert and remove methods that each delegate to the base element operations while
 * holding this object's lock. createInstance supplies empty entries of the right type to the base
 * class, and c_typeinfo records the element type and the size rule.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.ValueRangeConstraint;

public class RevokedCerts extends com.obvivia.asn1.SequenceOf {

    public RevokedCerts() {
    }

    public RevokedCerts(RevokedCertificate[] value) {
        super(value);
    }

    public synchronized void add(RevokedCertificate value) {
        super.addElement(value);
    }

    public synchronized void set(RevokedCertificate value, int index) {
        super.setElement(value, index);
    }

    /**
     * The cast succeeds when every element came in through the typed methods, the typed
     * constructor or createInstance.
     */
    public synchronized RevokedCertificate get(int index) {
        return (RevokedCertificate)super.getElement(index);
    }

    public synchronized void insert(RevokedCertificate value, int index) {
        super.insertElement(value, index);
    }

    public synchronized void remove(RevokedCertificate value) {
        super.removeElement(value);
    }

    public AbstractData createInstance() {
        return new RevokedCertificate();
    }



    /**
     * The size constraint has a lower bound of 0 and a null upper bound, so an empty list is
     * allowed and no maximum is set here.
     */
    private static final ContainerInfo c_typeinfo = new ContainerInfo(new com.obvivia.metadata.Tags(new short[] {16}, new com.obvivia.metadata.XTags(0, null, "RevokedCerts", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","RevokedCerts"), new com.obvivia.metadata.QName("PKIX1Explicit88","RevokedCerts"), 18, new com.obvivia.metadata.SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(0), null, 0))), new com.obvivia.metadata.Bounds(new Long(0), null), new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88","RevokedCertificate")));

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
