/*
 * Represents ProxyInfo as a SEQUENCE OF Targets; c_typeinfo names the element type, and
 * createInstance supplies an empty Targets for each element the base class needs. The typed add,
 * set, get, insert and remove methods are synchronized wrappers over the inherited element
 * storage, so calls made through them on one instance do not interleave.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class ProxyInfo extends SequenceOf
{
    private static final ContainerInfo c_typeinfo =
        new ContainerInfo(
            new Tags(new short[] { 16 }, new XTags(0, null, "ProxyInfo", null)),
            new QName("com.telrenex.asn1comp.pkixattributecertificate", "ProxyInfo"),
            new QName("PKIXAttributeCertificate", "ProxyInfo"), 18, null, null,
            new TypeInfoRef(new QName(
                    "com.telrenex.asn1comp.pkixattributecertificate", "Targets")));

    public ProxyInfo() { }

    public ProxyInfo(Targets[] value) {
        super(value);
    }

    public synchronized void add(Targets value) {
        super.addElement(value);
    }

    public synchronized void set(Targets value, int index) {
        super.setElement(value, index);
    }

    /**
     * Casts the stored element to Targets and leaves index range checks to the inherited
     * getElement.
     */
    public synchronized Targets get(int index) {
        return (Targets) super.getElement(index);
    }

    public synchronized void insert(Targets value, int index) {
        super.insertElement(value, index);
    }

    /**
     * Removes by value through removeElement, so which matching element goes follows the inherited
     * rules.
     */
    public synchronized void remove(Targets value) {
        super.removeElement(value);
    }

    /**
     * Gives the base class a fresh, empty Targets object each time an element instance is
     * required.
     */
    public AbstractData createInstance() {
        return (new Targets());
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public boolean isPDU() {
        return true;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
