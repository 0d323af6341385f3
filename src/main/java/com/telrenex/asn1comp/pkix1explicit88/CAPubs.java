/*
 * Models the ASN.1 SEQUENCE OF type CAPubs as a list of Certificate elements. Its typed add, set,
 * get, insert and remove methods pass to the inherited element storage while holding the instance
 * lock. The static c_typeinfo names Certificate as the element type by qualified name.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * <p>ASN.1 SEQUENCE OF Type "CAPubs".
 *
 */
public class CAPubs extends SequenceOf {

    /**
     * Compared with OrganizationalUnitNames, both the constraint and bounds positions are null
     * here, so no limit on the number of elements is recorded.
     */
    private static final ContainerInfo c_typeinfo = new ContainerInfo(
        new Tags(new short[] { 16 },
            new XTags(0, null, "CAPubs", null)),
        new QName("com.telrenex.asn1comp.pkix1explicit88", "CAPubs"),
        new QName("PKIX1Explicit88", "CAPubs"),
        18,
        null,
        null,
        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Certificate")));

    public CAPubs() {
    }

    public CAPubs(Certificate[] aValue) {
        super(aValue);

    }

    public synchronized void add(Certificate elem) {
        super.addElement(elem);
    }

    public synchronized void set(Certificate elem, int index) {
        super.setElement(elem, index);
    }

    /**
     * The cast to Certificate relies on elements entering only through the typed methods or
     * createInstance.
     */
    public synchronized Certificate  get(int index) {
        return (Certificate ) super.getElement(index);
    }

    public synchronized void insert(Certificate elem, int index) {
        super.insertElement(elem, index);
    }

    public synchronized void remove(Certificate elem) {
        super.removeElement(elem);
    }

    public AbstractData createInstance() { return new Certificate(); }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returning true marks CAPubs as a PDU, unlike the two other types shown alongside it.
     */
    public boolean isPDU() {
        return true;
    }
}
