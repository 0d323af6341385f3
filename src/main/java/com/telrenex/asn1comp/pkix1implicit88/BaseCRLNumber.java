package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * ASN.1 type BaseCRLNumber
 */
public class BaseCRLNumber extends CRLNumber {
    /**
     * The value has a lower bound of 0 and no upper bound. The bound is built with this class's
     * own constructor while c_typeinfo is still being initialized and is null. The constructors
     * therefore must not read c_typeinfo.
     */
    private static final IntegerInfo c_typeinfo = 
        new IntegerInfo(
            new Tags(new short[] {2}, new XTags(0, null, "BaseCRLNumber", null)),
            new QName("com.telrenex.asn1comp.pkix1implicit88", "BaseCRLNumber"),
            new QName("PKIX1Implicit88", "BaseCRLNumber"),
            18,
            new ValueRangeConstraint(new AbstractBounds(new BaseCRLNumber(0), null, 0)),
            new Bounds(new Long(0L), null),
            null);
    
    /**
     * Default constructor
     */
    public BaseCRLNumber() { super(); }
    
    /**
     * Constructor supplying value to the new type
     * @param theValue value to set
     */
    public BaseCRLNumber(short theValue) { super(theValue); }
    
    /**
     * Constructor supplying value to the new type
     * @param theValue value to set
     */
    public BaseCRLNumber(int theValue) { super(theValue); }
    
    /**
     * Constructor supplying value to the new type
     * @param theValue value to set
     */
    public BaseCRLNumber(long theValue) { super(theValue); }
    
    /**
     * Method returning the runtime type information (metadata) for this class
     */
    @Override
    public TypeInfo getTypeInfo() {
        // Returns this type's own metadata, carrying its own name and bounds.
        return c_typeinfo;
    }
    /**
     * Static method returning the runtime type information (metadata) for this class
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Reports this type as a PDU, so it can be encoded and decoded on its own.
     */
    @Override
    public boolean isPDU() {
        return true;
    }
}
