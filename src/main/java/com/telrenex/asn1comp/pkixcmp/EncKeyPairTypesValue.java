/*
 * Holds a list of AlgorithmIdentifier values as a SEQUENCE OF container and adds typed wrappers
 * around the untyped element methods inherited from SequenceOf. Each of add, set, get, insert and
 * remove makes a single call to the matching superclass method and is synchronized on the
 * instance, so two calls through these wrappers on one list do not run at the same time. The base
 * class gets a blank element by calling createInstance. The descriptor ties the list to its
 * element type by name.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * Class representing the '<b>EncKeyPairTypesValue</b>' ASN.1 type.<br><br>
 * <p/>
 * The ASN.1 grammar of this type is as follows:<br>
 * <pre>
 * EncKeyPairTypesValue ::= SEQUENCE OF AlgorithmIdentifier
 * </pre>
 */
public class EncKeyPairTypesValue
        extends SequenceOf {

    /**
     * Constructor for EncKeyPairTypesValue
     */
    public EncKeyPairTypesValue() {
        super();
    }

    public EncKeyPairTypesValue(
            AlgorithmIdentifier[] children
    ) {
        // The cast only widens AlgorithmIdentifier[] to AbstractData[] for the superclass
        // constructor; the elements themselves are not converted.
        super((AbstractData[]) children);
    }

    public synchronized void add(
            AlgorithmIdentifier element
    ) {
        super.addElement(element);
    }

    public synchronized void set(
            AlgorithmIdentifier element,
            int index
    ) {
        super.setElement(element, index);
    }

    public synchronized AlgorithmIdentifier get(
            int index
    ) {
        // The cast is checked only at run time. An element that is not an AlgorithmIdentifier,
        // placed through an inherited untyped method, causes a ClassCastException here.
        return (AlgorithmIdentifier) super.getElement(index);
    }

    public synchronized void insert(
            AlgorithmIdentifier element,
            int index
    ) {
        super.insertElement(element, index);
    }

    public synchronized void remove(
            AlgorithmIdentifier element
    ) {
        super.removeElement(element);
    }

    /**
     * Returns a new, empty AlgorithmIdentifier on each call, so no two elements created this way
     * share an instance.
     */
    public AbstractData createInstance() {
        return new AlgorithmIdentifier();
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Tag 16 is the ASN.1 SEQUENCE tag. The element type is given as a TypeInfoRef to the
     * qualified name of AlgorithmIdentifier rather than as a direct reference to its descriptor.
     */
    private static final ContainerInfo c_typeinfo = new ContainerInfo(
            /* tags        */  new Tags(new short[]{16}, new XTags(0, null, "EncKeyPairTypesValue", null)),
            /* typename    */  new QName("com.telrenex.asn1comp.pkixcmp", "EncKeyPairTypesValue"),
            /* pduname     */  new QName("PKIXCMP", "EncKeyPairTypesValue"),
                               18,
                               null,
                               null,
            /* elemref     */  new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")
            )
    );

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Returns true for every instance.
     */
    public boolean isPDU() {
        return true;
    }
}
