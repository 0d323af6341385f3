package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * ASN.1 Type:
 * 
 * <pre>
 *    RelativeDistinguishedName ::= SET SIZE (1.. MAX) OF
 *   AttributeTypeAndValue
 * </pre>
 **/

public class RelativeDistinguishedName extends com.obvivia.asn1.SetOf {

    // DOC:BeginIgnore

    /** Default constructor **/
    public RelativeDistinguishedName() {
    }

    /**
     * Constructor which creates the SetOFs with an initial list of AbstractData objects.
     *
     * @param list
     *            the AbstractData array with which the object should be constructed.
     */
    public RelativeDistinguishedName(AttributeTypeAndValue list[]) {

        super(list);
    }

    // DOC:EndIgnore

    public synchronized void add(AttributeTypeAndValue obj) {
        // SIZE (1.. MAX) requires at least one AttributeTypeAndValue. The constraint is only
        // recorded in c_typeinfo, and add does not check it.
        super.addElement(obj);
    }

    public synchronized void set(AttributeTypeAndValue obj, int idx) {
        super.setElement(obj, idx);
    }

    public synchronized AttributeTypeAndValue get(int idx) {
        // The index goes to the base class without any check here; the lock covers only this one
        // call.
        return (AttributeTypeAndValue) super.getElement(idx);
    }

    public synchronized void insert(AttributeTypeAndValue obj, int idx) {
        super.insertElement(obj, idx);
    }

    public synchronized void remove(AttributeTypeAndValue obj) {
        // Removing the last element leaves an empty set, which the size constraint rejects; the
        // count is not checked here.
        super.removeElement(obj);
    }

    /**
     * @return an object of type AttributeTypeAndValue.
     */
    public AbstractData createInstance() {
        // Factory for one element of the set.
        return new AttributeTypeAndValue();
    }

    // DOC:BeginIgnore

    private static final ContainerInfo c_typeinfo = new ContainerInfo(
                         /* tags */
                         new Tags(new short[] {(short) 0x11},
                                 new XTags(0, null, "RelativeDistinguishedName", null)),

                         /* aliasName */
                         new QName("com.telrenex.asn1comp.pkix1explicit88", "RelativeDistinguishedName"),

                         /* typeName */
                         new QName("PKIX1Explicit88", "RelativeDistinguishedName"),

                         /* typeNum */
                         18,

                         /* sizeConstraint */
                         new SizeConstraint(   
new ValueRangeConstraint(      
  new AbstractBounds(      
    new com.obvivia.asn1.INTEGER(1),       
    null,       
    0))),         
                 /* bounds */
                 new com.obvivia.metadata.Bounds(    
  new java.lang.Long(1),    
  null),         
      
                         /* collectionTypeRef */
                         new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AttributeTypeAndValue"))
                         );

    // DOC:EndIgnore

    /**
     * Return the meta-information block for this type.
     * 
     * @return TypeInfo of this type
     */
    public TypeInfo getTypeInfo() {
        // The size lower bound is 1 and the upper bound is null, meaning no upper limit. Tag 0x11
        // marks this as a SET, so element order is not part of the value.
        return c_typeinfo;
    }

    /**
     * Return TypeInfo object for this class. This is equivalent to getTypeInfo().
     * 
     * @return TypeInfo of this type
     */
    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

}
