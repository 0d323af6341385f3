/*
 * Holds an ordered list of pkix1explicit88 CertificateList values on top of the library
 * SequenceOf. The typed add, set, get, insert and remove methods forward to the inherited element
 * methods while holding the instance lock. createInstance hands out an empty CertificateList for
 * each new element. Unlike CMPCertificates, its ContainerInfo gives no size constraint or bounds,
 * and the class does not override isPDU.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.CertificateList;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class CRLAnnContent extends SequenceOf {
    public CRLAnnContent() {
        super();
    }
    public CRLAnnContent(CertificateList[] values) {
        super(values);
    }
    public synchronized void add(CertificateList element) {
        super.addElement(element);
    }
    public synchronized void set(CertificateList element, int index) {
        super.setElement(element, index);
    }
    /**
     * Casts the stored element to CertificateList; the typed add, set and insert methods accept
     * only that type.
     */
    public synchronized CertificateList get(int index) {
        return (CertificateList) super.getElement(index);
    }
    public synchronized void insert(CertificateList element, int index) {
        super.insertElement(element, index);
    }
    public synchronized void remove(CertificateList element) {
        super.removeElement(element);
    }
    public AbstractData createInstance() {
        return new CertificateList();
    }
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
    /**
     * The two nulls leave the size constraint and bounds unset, so this metadata records no
     * minimum or maximum count for the list.
     */
    private static final ContainerInfo c_typeinfo = new ContainerInfo(
        new Tags(new short [] {(short)0x0010}, // initializer for m_tags
            new XTags(0, null, "CRLAnnContent", null)
        ),
        new QName("com.telrenex.asn1comp.pkixcmp", "CRLAnnContent"),
        new QName("PKIXCMP", "CRLAnnContent"),
        0x0012,
        null,
        null,
        new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateList"))
    );
}
