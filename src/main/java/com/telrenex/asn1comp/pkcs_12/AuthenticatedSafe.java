/*
 * Models the PKCS-12 AuthenticatedSafe as a SEQUENCE OF ContentInfo, carrying universal tag 16,
 * the ASN.1 SEQUENCE tag. The typed add, set, get, insert and remove methods cast to ContentInfo
 * and forward to the generic SequenceOf element methods, and createInstance provides the empty
 * ContentInfo used for each new element.
 */
package com.telrenex.asn1comp.pkcs_12;

import com.telrenex.asn1comp.cms.ContentInfo;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class AuthenticatedSafe
    extends SequenceOf
{
    private final static ContainerInfo c_typeinfo = new ContainerInfo(
            new Tags(new short[] { 16 },
                    new XTags(0, null, "AuthenticatedSafe", null)),
            new QName("com.telrenex.asn1comp.pkcs_12", "AuthenticatedSafe"),
            new QName("PKCS-12", "AuthenticatedSafe"), 18, null, null,
            new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "ContentInfo")));

    public AuthenticatedSafe() {
    }

    public AuthenticatedSafe(ContentInfo[] elements) {
        super(elements);
    }

    /**
     * Each typed accessor is synchronized on this instance, so two calls on the same safe do not
     * interleave.
     */
    public synchronized void add(ContentInfo element) {
        super.addElement(element);
    }

    public synchronized void set(ContentInfo element, int index) {
        super.setElement(element, index);
    }

    /**
     * The cast assumes every stored element is a ContentInfo, which the typed add, set and insert
     * methods maintain.
     */
    public synchronized ContentInfo get(int index) {
        return (ContentInfo) super.getElement(index);
    }

    public synchronized void insert(ContentInfo element, int index) {
        super.insertElement(element, index);
    }

    public synchronized void remove(ContentInfo element) {
        super.removeElement(element);
    }

    /**
     * Returns a new empty ContentInfo for each element the base class needs to create.
     */
    public AbstractData createInstance() {
        return new ContentInfo();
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
}
