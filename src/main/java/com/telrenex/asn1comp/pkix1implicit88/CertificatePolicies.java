/*
 * Models the PKIX CertificatePolicies list as a SEQUENCE OF PolicyInformation. Typed, synchronized
 * wrappers add, replace, read, insert and remove entries through the inherited element operations.
 * createInstance supplies empty PolicyInformation elements, and one shared static descriptor
 * records the tag, both names, the element type and the size limit.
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

public class CertificatePolicies extends SequenceOf
{
    // default constructor

    public CertificatePolicies()
    {
    }

    // initializing constructor

    public CertificatePolicies(PolicyInformation[] aArray)
    {
        super(aArray);
    }

    /**
     * The wrappers synchronize on this instance and so exclude one another; for example, an insert
     * cannot run while a get on the same list is in progress.
     */
    public synchronized void add(PolicyInformation aElement)
    {
        super.addElement(aElement);
    }

    public synchronized void set(PolicyInformation aElement, int aIndex)
    {
        super.setElement(aElement, aIndex);
    }

    public synchronized PolicyInformation get(int aIndex)
    {
        // The cast fails with ClassCastException when the element at aIndex is not a
        // PolicyInformation.
        return (PolicyInformation)super.getElement(aIndex);
    }

    public synchronized void insert(PolicyInformation aElement, int aIndex)
    {
        super.insertElement(aElement, aIndex);
    }

    public synchronized void remove(PolicyInformation aElement)
    {
        super.removeElement(aElement);
    }

    public AbstractData createInstance()
    {
        // Returns a new, empty PolicyInformation on every call, which matches the element type
        // named in c_typeinfo.
        PolicyInformation element = new PolicyInformation();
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
     * Tag 16 is SEQUENCE. The descriptor sets a minimum of one entry and no maximum, so a list of
     * zero policies lies outside the declared size.
     */
    private final static ContainerInfo c_typeinfo = new ContainerInfo(
            new Tags(new short[]{16}, new XTags(0, null, "CertificatePolicies", null)),
            new QName("com.telrenex.asn1comp.pkix1implicit88", "CertificatePolicies"),
            new QName("PKIX1Implicit88", "CertificatePolicies"), 18,
            new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
            new Bounds(new Long("1"), null),
            new TypeInfoRef(
                    new QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyInformation")));

    public boolean isPDU()
    {
        return true;
    }
}
