/*
 * Wraps the inherited SEQUENCE OF list as a typed list of OtherPrimeInfo entries, with a declared
 * size range of one element upward and no upper bound. The typed methods cast, or pass straight
 * through, to the base element operations. createInstance supplies an empty OtherPrimeInfo
 * whenever the base needs a new element.
 */
package com.telrenex.asn1comp.pkcs_1;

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

/**
 * <strong>ASN.1 definition</strong><br><code><pre>
OtherPrimeInfos ::= SEQUENCE SIZE(1..MAX) OF OtherPrimeInfo
</pre></code>
 */
public class OtherPrimeInfos extends SequenceOf {
    /**
     * A lower bound of 1 with a null upper bound expresses SIZE(1..MAX). The element type is named
     * by reference to OtherPrimeInfo.
     */
    private static final ContainerInfo c_typeinfo = new ContainerInfo(
            new Tags(new short[]{16},
                    new XTags(0, null, "OtherPrimeInfos", null)),
            new QName("com.telrenex.asn1comp.pkcs_1", "OtherPrimeInfos"),
            new QName("PKCS-1", "OtherPrimeInfos"),
            18,
            new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
            new Bounds(new Long(1), null),
            new TypeInfoRef(new QName("com.telrenex.asn1comp.pkcs_1", "OtherPrimeInfo")));

    public OtherPrimeInfos() {
    }

    public OtherPrimeInfos(OtherPrimeInfo[] values) {
        super(values);
    }

    /**
     * Each typed list method is synchronized on this object, so add, set, get, insert and remove
     * calls made through these wrappers do not interleave.
     */
    public synchronized void add(OtherPrimeInfo element) {
        super.addElement(element);
    }

    public synchronized void set(OtherPrimeInfo element, int index) {
        super.setElement(element, index);
    }

    /**
     * Casts the stored element back to OtherPrimeInfo.
     */
    public synchronized OtherPrimeInfo get(int index) {
        return (OtherPrimeInfo)super.getElement(index);
    }

    public synchronized void insert(OtherPrimeInfo element, int index) {
        super.insertElement(element, index);
    }

    public synchronized void remove(OtherPrimeInfo element) {
        super.removeElement(element);
    }

    /**
     * Returns a new OtherPrimeInfo whose three slots are still null until they are filled.
     */
    public AbstractData createInstance() {
        return new OtherPrimeInfo();
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
