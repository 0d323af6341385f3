/*
 * Holds an ordered list of Imprint values in the inherited SequenceOf storage. The typed add, set,
 * get, insert and remove methods only cast and delegate to the base class, and each is
 * synchronized on the list instance. createInstance gives the base class a fresh Imprint whenever
 * it needs a new element object. Both type-info accessors return the one shared static descriptor.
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

public class Imprints extends SequenceOf
{

    public Imprints()
    {
    }

    public Imprints(Imprint arrayofitems[])
    {
        super(arrayofitems);
    }

    public synchronized void add(Imprint item)
    {
        super.addElement(item);
    }

    public synchronized void set(Imprint item, int index)
    {
        super.setElement(item, index);
    }

    /**
     * The cast assumes every stored element is an Imprint, so any other type stored through the
     * base class makes this throw ClassCastException.
     */
    public synchronized Imprint get(int index)
    {
        return (Imprint)super.getElement(index);
    }

    public synchronized void insert(Imprint item, int index)
    {
        super.insertElement(item, index);
    }

    public synchronized void remove(Imprint item)
    {
        super.removeElement(item);
    }

    public AbstractData createInstance()
    {
        return new Imprint();
    }

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }
    /**
     * One descriptor is shared by every instance. It records a size range whose lower end is 1 and
     * whose upper end is null, and it names the element type Imprint by qualified name rather than
     * by a direct class reference.
     */
    private static final ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[] {
        16
    }, new XTags(0, null, "Imprints", null)), new QName("com.telrenex.asn1comp.pkixtsp", "Imprints"), new QName("PKIXTSP", "Imprints"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1L), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixtsp", "Imprint")));
}
