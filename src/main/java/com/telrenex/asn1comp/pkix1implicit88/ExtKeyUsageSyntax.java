/*
 * Treats the library's SequenceOf as a list of KeyPurposeId elements. Typed add, set, get, insert
 * and remove methods forward to the untyped base methods, and get casts on the way out.
 * createInstance supplies a new empty KeyPurposeId when the base needs an element. The static
 * c_typeinfo records a size bound with lower limit 1 and no upper limit, and isPDU answers true
 * for this type.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.SequenceOf;

public class ExtKeyUsageSyntax extends SequenceOf
{
  
  public ExtKeyUsageSyntax(){}

  public ExtKeyUsageSyntax(KeyPurposeId[] array)
  {
    super(array);
  }
  
  /**
   * Each typed wrapper is synchronized on this object, so two calls to these wrappers on the same
   * list do not run at once.
   */
  public synchronized void add(KeyPurposeId element)
  {
    super.addElement(element);
  }
  public synchronized void set(KeyPurposeId element, int elementNumber)
  {
    super.setElement(element, elementNumber);
  }
  public synchronized KeyPurposeId get(int elementNumber)
  {
    // Casts the base element to KeyPurposeId; an element of any other class stored in the list
    // would raise ClassCastException here.
    return (KeyPurposeId)super.getElement(elementNumber);
  }
  public synchronized void insert(KeyPurposeId element, int elementNumber)
  {
    super.insertElement(element, elementNumber);
  }
  public synchronized void remove(KeyPurposeId element)
  {
    super.removeElement(element);
  }
  
  public com.obvivia.asn1.AbstractData createInstance()
  {
    // Each call returns a new empty KeyPurposeId for the base class to fill.
    return new KeyPurposeId();
  }
    
  public com.obvivia.metadata.TypeInfo getTypeInfo()
  {
    return c_typeinfo;
  }
  
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }
  
  public boolean isPDU()
  {
    return true;
  }
  

  /**
   * Bounds of 1 and null give a minimum of one element and no maximum, so an empty list falls
   * outside this size constraint.
   */
  private static final com.obvivia.metadata.ContainerInfo c_typeinfo = 
    new com.obvivia.metadata.ContainerInfo(
      new com.obvivia.metadata.Tags(
        new short[] {(short)16 }, 
        new com.obvivia.metadata.XTags(
          0,
          null, 
          "ExtKeyUsageSyntax", 
          null
          )
        ),
      new com.obvivia.metadata.QName(
        "com.telrenex.asn1comp.pkix1implicit88",
        "ExtKeyUsageSyntax"
        ),
      new com.obvivia.metadata.QName(
        "PKIX1Implicit88",
        "ExtKeyUsageSyntax"
        ),
      (short)18,
      new com.obvivia.metadata.SizeConstraint(
        new com.obvivia.metadata.ValueRangeConstraint(
          new com.obvivia.metadata.AbstractBounds(
            new com.obvivia.asn1.INTEGER(1L),
            null,
            (short)0
            )
          )
        ),
      new com.obvivia.metadata.Bounds(
        new Long(
          1
          ),
          null
        ),
      new com.obvivia.metadata.TypeInfoRef(
        new com.obvivia.metadata.QName(
          "com.telrenex.asn1comp.pkix1implicit88",
          "KeyPurposeId"
          )
        )
      );
}
