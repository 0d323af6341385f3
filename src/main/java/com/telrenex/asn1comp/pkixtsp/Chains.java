/*
 * Holds an ordered list of Chain values as an ASN.1 SEQUENCE OF, with typed wrappers over the
 * inherited element methods. The mutators and get are synchronized on the instance, and
 * createInstance supplies an empty Chain for each element the decoder reads.
 */
package com.telrenex.asn1comp.pkixtsp;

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

public class Chains extends SequenceOf {

    /**
     * The metadata records a size of at least one element with no upper limit, and names Chain as
     * the element type through a by-name reference.
     */
    private static final ContainerInfo c_typeinfo = new ContainerInfo(
            new Tags(new short[] { 16 },
                    new XTags(0, null, "Chains", null)),
            new QName("com.telrenex.asn1comp.pkixtsp", "Chains"), new QName(
                    "PKIXTSP", "Chains"), 18, new SizeConstraint(
                    new ValueRangeConstraint(new AbstractBounds(
                            new INTEGER(1), null,
                            0))),
            new Bounds(new Long(1), null),
            new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixtsp", "Chain")));

    public Chains() {
        super();
    }

    public Chains(Chain[] values) {
        super(values);
    }

    /**
     * Each wrapper narrows the element type to Chain and holds this object's lock for the duration
     * of the inherited call.
     */
    public synchronized void add(Chain aChain) {
        super.addElement(aChain);
    }

    public synchronized void set(Chain aChain, int aPosition) {
        super.setElement(aChain, aPosition);
    }

    /**
     * Casts the stored element to Chain. Position checks are left to the inherited getElement.
     */
    public synchronized Chain get(int aPosition) {
        return (Chain) super.getElement(aPosition);
    }

    public synchronized void insert(Chain aChain, int aPosition) {
        super.insertElement(aChain, aPosition);
    }

    public synchronized void remove(Chain aChain) {
        super.removeElement(aChain);
    }

    /**
     * Not synchronized, and returns a new empty Chain on every call.
     */
    public AbstractData createInstance() {
        return new Chain();
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
