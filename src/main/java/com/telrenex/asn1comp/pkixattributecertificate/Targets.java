/*
 * Models Targets, a SEQUENCE OF Target, as a SequenceOf list whose typed wrappers cast to and from
 * Target around the base class element methods. Each wrapper is synchronized on the list instance.
 * createInstance supplies an empty Target as the element instance, and c_typeinfo names Target as
 * the element type by qualified name.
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

/**
 * <p>
 *        <code>
 *        Targets ::= SEQUENCE OF Target
 *        </code>
 * </p>
 */
public class Targets
        extends SequenceOf {
    public Targets() {
    }

    public Targets(Target[] p_elements) {
        super(p_elements);
    }

    public synchronized void add(Target p_element) {
        super.addElement(p_element);
    }

    public synchronized void set(Target element, int index) {
        super.setElement(element, index);
    }

    /**
     * The cast assumes every stored element is a Target; the typed add, set and insert methods
     * here accept only Target.
     */
    public synchronized Target get(int index) {
        return (Target) super.getElement(index);
    }

    public synchronized void insert(Target element, int index) {
        super.insertElement(element, index);
    }

    /**
     * Removes by passing the given element to the base class removeElement.
     */
    public synchronized void remove(Target element) {
        super.removeElement(element);
    }

    /**
     * Returns a new empty Target on each call, never a shared one.
     */
    @Override
    public AbstractData createInstance() {
        return new Target();
    }

    private static final ContainerInfo c_typeinfo = new ContainerInfo(
            new Tags(new short[]{
                    (short) 16
            }, new XTags(
                    0,
                    null,
                    "Targets",
                    null)),

            new QName("com.telrenex.asn1comp.pkixattributecertificate",
                    "Targets"),
            new QName("PKIXAttributeCertificate",
                    "Targets"),
            18,
            null,
            null,
            new TypeInfoRef(
                    new QName("com.telrenex.asn1comp.pkixattributecertificate",
                            "Target")));


    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
