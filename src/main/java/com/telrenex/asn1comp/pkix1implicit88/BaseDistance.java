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

/**
 * ASN.1 type BaseDistance
 */
public class BaseDistance extends INTEGER {
    /**
     * The value has a lower bound of 0 and no upper bound, and Bounds(0, null) mirrors that. The
     * bound object is made with this class's own constructor during static initialization, while
     * c_typeinfo is still null. The constructors therefore must not depend on it.
     */
    private static final IntegerInfo c_typeinfo = 
        new IntegerInfo(
            new Tags(new short[] {2}, new XTags(0, null, "BaseDistance", null)),
            new QName("com.telrenex.asn1comp.pkix1implicit88", "BaseDistance"),
            new QName("PKIX1Implicit88", "BaseDistance"),
            18,
            new ValueRangeConstraint(new AbstractBounds(new BaseDistance(0), null, 0)),
            new Bounds(new Long(0L), null),
            null);
    
    /**
     * Default constructor
     */
    public BaseDistance() { super(); }
    
    /**
     * Constructor supplying value to the new type
     * @param theValue value to set
     */
    public BaseDistance(short theValue) { super(theValue); }
    
    /**
     * Constructor supplying value to the new type
     * @param theValue value to set
     */
    public BaseDistance(int theValue) { super(theValue); }
    
    /**
     * Constructor supplying value to the new type
     * @param theValue value to set
     */
    public BaseDistance(long theValue) { super(theValue); }
    
    /**
     * Method returning the runtime type information (metadata) for this class
     */
    @Override
    public TypeInfo getTypeInfo() {
        // Returns this type's own metadata rather than that of the plain INTEGER.
        return c_typeinfo;
    }
    /**
     * Static method returning the runtime type information (metadata) for this class
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }
}
