/*
 * Holds an ordered list of Link values in the inherited SequenceOf storage. The typed accessors
 * are synchronized on the list instance and only cast and delegate to the base class.
 * createInstance gives the base class a new Link whenever it needs an element object.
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

public class Links extends SequenceOf
{

    public Links()
    {
    }

    public Links(Link arrayofitems[])
    {
        super(arrayofitems);
    }

    public synchronized void add(Link item)
    {
        super.addElement(item);
    }

    public synchronized void set(Link item, int index)
    {
        super.setElement(item, index);
    }

    public synchronized Link get(int index)
    {
        // Casts whatever the base class returns, so a non-Link element stored through the base
        // class would throw ClassCastException here.
        return (Link)super.getElement(index);
    }

    public synchronized void insert(Link item, int index)
    {
        super.insertElement(item, index);
    }

    public synchronized void remove(Link item)
    {
        super.removeElement(item);
    }

    public AbstractData createInstance()
    {
        return new Link();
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
     * One shared descriptor records a size range that starts at 1 with a null upper end and names
     * the element type Link.
     */
    private static final ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[] {
        16
    }, new XTags(0, null, "Links", null)), new QName("com.telrenex.asn1comp.pkixtsp", "Links"), new QName("PKIXTSP", "Links"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1L), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixtsp", "Link")));
}
