/*
 * Holds an ordered list of CertStatus elements on top of the library SequenceOf. The typed add,
 * set, get, insert and remove methods forward to the inherited element methods while holding the
 * instance lock. createInstance gives a fresh empty CertStatus for each new element. Its
 * ContainerInfo names CertStatus as the element type and sets no size constraint or bounds.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class CertConfirmContent extends SequenceOf {
    public CertConfirmContent() {
        super();
    }
    public CertConfirmContent(CertStatus[] values) {
        super(values);
    }
    public synchronized void add(CertStatus element) {
        super.addElement(element);
    }
    /**
     * Replaces the element at the given index; range checks are left to SequenceOf.
     */
    public synchronized void set(CertStatus element, int index) {
        super.setElement(element, index);
    }
    public synchronized CertStatus get(int index) {
        return (CertStatus) super.getElement(index);
    }
    public synchronized void insert(CertStatus element, int index) {
        super.insertElement(element, index);
    }
    public synchronized void remove(CertStatus element) {
        super.removeElement(element);
    }
    public AbstractData createInstance() {
        return new CertStatus();
    }
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    /**
     * The null size constraint and bounds record no element count, so this metadata does not rule
     * out an empty list.
     */
    private static final ContainerInfo c_typeinfo = new ContainerInfo(
        new Tags(new short [] {(short)0x0010}, // initializer for m_tags
            new XTags(0, null, "CertConfirmContent", null)
        ),
        new QName("com.telrenex.asn1comp.pkixcmp", "CertConfirmContent"),
        new QName("PKIXCMP", "CertConfirmContent"),
        0x0012,
        null,
        null,
        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "CertStatus"))
    );
}
