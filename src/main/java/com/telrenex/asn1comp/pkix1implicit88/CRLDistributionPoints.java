/*
 * Models the PKIX CRLDistributionPoints list as a SEQUENCE OF DistributionPoint. Typed wrappers
 * over the inherited element operations let callers add, replace, read, insert and remove entries
 * without casts. createInstance supplies empty elements, and one shared static descriptor records
 * the tag, both names, the element type and the size limit.
 */
package com.telrenex.asn1comp.pkix1implicit88;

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

public class CRLDistributionPoints extends SequenceOf
{
    // default constructor

    public CRLDistributionPoints()
    {
    }

    // initializing constructor

    public CRLDistributionPoints(DistributionPoint[] aArray)
    {
        super(aArray);
    }

    /**
     * Each typed wrapper holds this instance's monitor around the inherited call, so two wrapper
     * calls on the same list never run at once.
     */
    public synchronized void add(DistributionPoint aElement)
    {
        super.addElement(aElement);
    }

    public synchronized void set(DistributionPoint aElement, int aIndex)
    {
        super.setElement(aElement, aIndex);
    }

    public synchronized DistributionPoint get(int aIndex)
    {
        // The cast expects every stored element to be a DistributionPoint, and an element of any
        // other type fails here with ClassCastException.
        return (DistributionPoint)super.getElement(aIndex);
    }

    public synchronized void insert(DistributionPoint aElement, int aIndex)
    {
        super.insertElement(aElement, aIndex);
    }

    public synchronized void remove(DistributionPoint aElement)
    {
        super.removeElement(aElement);
    }

    public AbstractData createInstance()
    {
        // Returns a new, empty DistributionPoint on every call, which matches the element type
        // named in c_typeinfo.
        DistributionPoint element = new DistributionPoint();
        return element;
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
     * Tag 16 is SEQUENCE. The size constraint and Bounds both set a minimum of one element and no
     * maximum, so an empty list falls outside the declared range.
     */
    private final static ContainerInfo c_typeinfo = new ContainerInfo(
            new Tags(new short[]{16}, new XTags(0, null, "CRLDistributionPoints", null)),
            new QName("com.telrenex.asn1comp.pkix1implicit88", "CRLDistributionPoints"),
            new QName("PKIX1Implicit88", "CRLDistributionPoints"), 18,
            new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
            new Bounds(new Long("1"), null),
            new TypeInfoRef(
                    new QName("com.telrenex.asn1comp.pkix1implicit88", "DistributionPoint")));

    public boolean isPDU()
    {
        return true;
    }
}
