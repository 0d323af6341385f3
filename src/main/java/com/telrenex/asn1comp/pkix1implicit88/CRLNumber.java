/*
 * Represents the PKIX CRLNumber as an INTEGER subtype that can be built from a short, an int or a
 * long. It carries a static descriptor that limits values to zero or above.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class CRLNumber extends INTEGER
{
    // constructors
    public CRLNumber()
    {
        super();
    }

    public CRLNumber(short aValue)
    {
        super(aValue);
    }

    public CRLNumber(int aValue)
    {
        super(aValue);
    }

    public CRLNumber(long aValue)
    {
        super(aValue);
    }

    // methods

    public TypeInfo getTypeInfo()
    {
        return c_typeinfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return c_typeinfo;
    }

    /**
     * Tag 2 is INTEGER. The lower bound 0 with a null upper bound admits 0, 1, 2 and so on without
     * limit, so a value built as new CRLNumber(-1) lies outside the declared range. The bound is
     * itself a CRLNumber created during class initialisation.
     */
    private final static IntegerInfo c_typeinfo = new IntegerInfo(
            new Tags(new short[]{2}, new XTags(0, null, "CRLNumber", null)),
            new QName("com.telrenex.asn1comp.pkix1implicit88", "CRLNumber"),
            new QName("PKIX1Implicit88", "CRLNumber"), 18,
            new ValueRangeConstraint(new AbstractBounds(new CRLNumber(0), null, 0)),
            new Bounds(new Long("0"), null), null);
}
