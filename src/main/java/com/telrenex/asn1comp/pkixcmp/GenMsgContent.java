/*
 * Wraps a SEQUENCE OF InfoTypeAndValue and gives SequenceOf's untyped element operations typed,
 * synchronized forms. add appends, set replaces at an index, get reads an element back with a
 * cast, insert places an element at an index and remove drops a given element, each through one
 * call to the superclass. createInstance supplies a blank InfoTypeAndValue whenever the base class
 * needs one. Unlike EncKeyPairTypesValue, this class does not override isPDU.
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

/**
 * Class representing the '<b>GenMsgContent</b>' ASN.1 type.<br><br>
 * <p/>
 * The ASN.1 grammar of this type is as follows:<br>
 * <pre>
 * GenMsgContent ::= SEQUENCE OF InfoTypeAndValue
 * </pre>
 */
public class GenMsgContent
        extends SequenceOf {

    /**
     * Constructor for GenMsgContent
     */
    public GenMsgContent() {
        super();
    }

    public GenMsgContent(
            InfoTypeAndValue[] children
    ) {
        // The array is widened to AbstractData[] only for the superclass constructor; its elements
        // are not converted.
        super((AbstractData[]) children);
    }

    public synchronized void add(
            InfoTypeAndValue element
    ) {
        super.addElement(element);
    }

    public synchronized void set(
            InfoTypeAndValue element,
            int index
    ) {
        super.setElement(element, index);
    }

    public synchronized InfoTypeAndValue get(
            int index
    ) {
        // If a non-InfoTypeAndValue element was stored through an inherited untyped method, this
        // cast throws ClassCastException.
        return (InfoTypeAndValue) super.getElement(index);
    }

    public synchronized void insert(
            InfoTypeAndValue element,
            int index
    ) {
        super.insertElement(element, index);
    }

    public synchronized void remove(
            InfoTypeAndValue element
    ) {
        super.removeElement(element);
    }

    /**
     * Each call returns a fresh instance, so elements created for the list are never shared.
     */
    public AbstractData createInstance() {
        return new InfoTypeAndValue();
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * The descriptor uses tag 16 for SEQUENCE and names InfoTypeAndValue through a TypeInfoRef as
     * the element type.
     */
    private static final ContainerInfo c_typeinfo = new ContainerInfo(
            /* tags        */  new Tags(new short[]{16}, new XTags(0, null, "GenMsgContent", null)),
            /* typename    */  new QName("com.telrenex.asn1comp.pkixcmp", "GenMsgContent"),
            /* pduname     */  new QName("PKIXCMP", "GenMsgContent"),
                               18,
                               null,
                               null,
            /* elemref     */  new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "InfoTypeAndValue")
            )
    );

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
