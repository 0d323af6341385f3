package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * ASN.1 type BasicConstraints
 */
public class BasicConstraints extends Sequence {
    /**
     * The default for cA is false. getCA falls back to it when the component is absent.
     */
    public static final BOOLEAN cA__default = new BOOLEAN(false);
    /**
     * Both fields may be omitted. The first decoder therefore accepts tag 1, the universal BOOLEAN
     * tag, for cA at index 0, or tag 2, the universal INTEGER tag, for pathLenConstraint at index
     * 1. After cA, only tag 2 remains. pathLenConstraint must be 0 or more, with no upper bound.
     */
    private static final SequenceInfo c_typeinfo = 
        new SequenceInfo(
            new Tags(new short[] {16}, new XTags(0, null, "BasicConstraints", null)),
            new QName("com.telrenex.asn1comp.pkix1implicit88", "BasicConstraints"),
            new QName("PKIX1Implicit88", "BasicConstraints"),
            18,
            null,
            new Fields(new SequenceFieldInfo[] {
                new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "BOOLEAN")), "cA", 0, 3, BasicConstraints.cA__default),
                new SequenceFieldInfo(new TypeInfoRef(new IntegerInfo(new Tags(new short[] {2}, new XTags(0, null, "INTEGER", null)), new QName("com.obvivia.asn1", "INTEGER"), new QName("builtin", "INTEGER"), 18, new ValueRangeConstraint(new AbstractBounds(new INTEGER(0), null, 0)), new Bounds(new Long(0L), null), null)), "pathLenConstraint", 1, 3, null),
            }),
            0,
            new TagDecoders(new TagDecoder[] {
                new TagDecoder(new TagDecoderElement[] {
                    new TagDecoderElement((short)1, 0),
                    new TagDecoderElement((short)2, 1),
                }),
                new TagDecoder(new TagDecoderElement[] {
                    new TagDecoderElement((short)2, 1),
                }),
            }), 
            0,
            null,
            null);
    
    /**
     * Default constructor
     */
    public BasicConstraints() {
        mComponents = new AbstractData[2];
    }
    
    /**
     * Constructor setting all fields
     * @param theCAValue value to be assigned
     * @param thePathLenConstraintValue value to be assigned
     */
    public BasicConstraints(BOOLEAN theCAValue, INTEGER thePathLenConstraintValue) {
        // The array is allocated before the setters, which store into it.
        mComponents = new AbstractData[2];
        setCA(theCAValue);
        setPathLenConstraint(thePathLenConstraintValue);
    }
    
    /**
     * Constructor setting all fields
     * @param theCAValue value to be assigned
     * @param thePathLenConstraintValue value to be assigned
     */
    public BasicConstraints(boolean theCAValue, long thePathLenConstraintValue) {
        // This overload always sets pathLenConstraint, so the result always carries one. Use the
        // other constructor or deletePathLenConstraint to omit it.
        this(new BOOLEAN(theCAValue), new INTEGER(thePathLenConstraintValue));
    }
        
    /**
     * Internal method to populate the mComponents array with instances
     * of the base class types
     */
    @Override
    public void initComponents() {
        mComponents[0] = new BOOLEAN();
        mComponents[1] = new INTEGER();
    }
    
    /**
     * Internal method to create an instance of the corresponding component
     * @param whichTy index of the component for which an instance should be created
     */
    @Override
    public AbstractData createInstance(int whichTy) {
        AbstractData theInstance;
        switch (whichTy) {
            case 0:
                theInstance = new BOOLEAN();
                break;
            case 1:
                theInstance = new INTEGER();
                break;
            default:
                throw new InternalError("AbstractCollection.createInstance()");
        }
        return theInstance;
    }
        
    /**
     * Method to fetch the value of the component 'cA'
     */
    public boolean getCA() {
        // An absent cA reads as false, the default, instead of failing.
        return hasCA() ? ((BOOLEAN)mComponents[0]).booleanValue() : cA__default.booleanValue();
    }
    /**
     * Method to assign a value to the component 'cA'
     * @param theValue value to be assigned
     */
    public void setCA(boolean theValue) {
        setCA(new BOOLEAN(theValue));
    }
    /**
     * Method to assign a value to the component 'cA'
     * @param theValue value to be assigned
     */
    public void setCA(BOOLEAN theValue) {
        mComponents[0] = theValue;
    }
    
    /**
     * This method sets the component 'cA' to its ASN.1 default value that must be statically known
     */
    public void setCAToDefault() {
        // Stores the shared static default instance itself, not a copy, so many sequences can hold
        // the same object.
        setCA(BasicConstraints.cA__default);
    }
    
    /**
     * This method allows to know if the component 'cA' has an ASN.1 default value
     */
    public boolean hasDefaultCA() {
        // Always true, because cA has a declared default.
        return true;
    }
    
    /**
     * This method returns true if the component 'cA' is present, false otherwise
     */
    public boolean hasCA() {
        return componentIsPresent(0);
    }
    /**
     * This method deletes the value from the component 'cA'
     */
    public void deleteCA() {
        setComponentAbsent(0);
    }

    /**
     * Method to fetch the value of the component 'pathLenConstraint'
     */
    public long getPathLenConstraint() {
        // There is no default here. If the slot holds null, longValue throws NullPointerException,
        // so check hasPathLenConstraint first.
        return ((INTEGER)mComponents[1]).longValue();
    }
    /**
     * Method to assign a value to the component 'pathLenConstraint'
     * @param theValue value to be assigned
     */
    public void setPathLenConstraint(long theValue) {
        setPathLenConstraint(new INTEGER(theValue));
    }
    /**
     * Method to assign a value to the component 'pathLenConstraint'
     * @param theValue value to be assigned
     */
    public void setPathLenConstraint(INTEGER theValue) {
        mComponents[1] = theValue;
    }
    /**
     * This method returns whether the component 'pathLenConstraint' has been set or not
     */
    public boolean hasPathLenConstraint() {
        return componentIsPresent(1);
    }
    /**
     * This method deletes the value from the component 'pathLenConstraint'
     */
    public void deletePathLenConstraint() {
        setComponentAbsent(1);
    }
    
    /**
     * Method returning the runtime type information (metadata) for this class
     */
    @Override
    public TypeInfo getTypeInfo() {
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
