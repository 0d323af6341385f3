/*
 * Holds an ASN.1 SEQUENCE OF BuiltInDomainDefinedAttribute elements, which its metadata limits to
 * 1 to 4 entries. The element methods are typed wrappers over the SequenceOf element operations
 * and are synchronized on the instance. createInstance supplies a fresh, empty attribute whenever
 * a new element is needed.
 */
package com.telrenex.asn1comp.pkix1explicit88;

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

// Class BuiltInDomainDefinedAttributes implementation.

public class BuiltInDomainDefinedAttributes extends SequenceOf {

    /**
     * The size constraint and the Bounds both give the range 1 to 4. The element type is
     * referenced by QName and not by the attribute's own metadata object, so the package and class
     * name here must match those in BuiltInDomainDefinedAttribute's c_typeinfo.
     */
    private static final ContainerInfo c_typeinfo = new ContainerInfo( // tags
                                                                       new Tags(
                                                                          new short[] {0x10}, new XTags(0, null, "BuiltInDomainDefinedAttributes", null)),
                                                                       // type name
                                                                       new QName("com.telrenex.asn1comp.pkix1explicit88", "BuiltInDomainDefinedAttributes"), new QName("PKIX1Explicit88",
                                                                          "BuiltInDomainDefinedAttributes"),
                                                                       // encoder type
                                                                       18,
                                                                       // size constraint
                                                                       new SizeConstraint(
                                                                          new ValueRangeConstraint(
                                                                             new AbstractBounds(new INTEGER(1), new INTEGER(4), 0))),
                                                                       // bounds
                                                                       new Bounds(new Long(1), new Long(4)),
                                                                       // element type
                                                                       new TypeInfoRef(
                                                                          new QName("com.telrenex.asn1comp.pkix1explicit88", "BuiltInDomainDefinedAttribute")));

    public BuiltInDomainDefinedAttributes() {}

    /**
     * Hands the array to the SequenceOf constructor. This class does not check the 1 to 4 size
     * here.
     */
    public BuiltInDomainDefinedAttributes(BuiltInDomainDefinedAttribute[] a) {
        super(a);
    }

    /**
     * Appends through the inherited element methods while holding this object's lock. This method
     * does not enforce the limit of four elements.
     */
    public synchronized void add(BuiltInDomainDefinedAttribute c) {
        super.addElement(c);
    }

    public synchronized void set(BuiltInDomainDefinedAttribute c, int i) {
        super.setElement(c, i);
    }

    /**
     * Casts the stored element, which holds because the typed adders here accept only
     * BuiltInDomainDefinedAttribute.
     */
    public synchronized BuiltInDomainDefinedAttribute get(int i) {
        return (BuiltInDomainDefinedAttribute) super.getElement(i);
    }

    /**
     * Inserts at nIndex through insertElement, under the same instance lock as the other element
     * methods.
     */
    public synchronized void insert(BuiltInDomainDefinedAttribute c, int nIndex) {
        super.insertElement(c, nIndex);
    }

    public synchronized void remove(BuiltInDomainDefinedAttribute c) {
        super.removeElement(c);
    }

    /**
     * Takes no index because every element has the same type. The new attribute's two slots are
     * null until filled.
     */
    public AbstractData createInstance() {
        return new BuiltInDomainDefinedAttribute();
    }

    /**
     * Returns the shared static metadata, the same object as getStaticTypeInfo.
     */
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
