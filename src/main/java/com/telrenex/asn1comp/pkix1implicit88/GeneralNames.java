/*
 * Holds an ordered list of GeneralName choices on top of the library's SequenceOf. Synchronized
 * typed wrappers forward to the base element methods and cast results to GeneralName.
 * createInstance gives the base a new empty GeneralName when it needs an element. c_typeinfo
 * records GeneralName as the element type, with a size of at least one and no maximum. Unlike
 * ExtKeyUsageSyntax and FreshestCRL, this class does not override isPDU.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.SequenceOf;

public class GeneralNames extends SequenceOf
{
  
  public GeneralNames(){}

  public GeneralNames(GeneralName[] array)
  {
    super(array);
  }
    
  /**
   * All five typed wrappers lock this object, so calls to them on the same list do not run at the
   * same time.
   */
  public synchronized void add(GeneralName element)
  {
    super.addElement(element);
  }
  public synchronized void set(GeneralName element, int elementNumber)
  {
    super.setElement(element, elementNumber);
  }
  public synchronized GeneralName get(int elementNumber)
  {
    // Returns the element cast to GeneralName; which alternative it holds must then be checked
    // with its has methods.
    return (GeneralName)super.getElement(elementNumber);
  }
  public synchronized void insert(GeneralName element, int elementNumber)
  {
    super.insertElement(element, elementNumber);
  }
  public synchronized void remove(GeneralName element)
  {
    super.removeElement(element);
  }
  
  public com.obvivia.asn1.AbstractData createInstance()
  {
    // Returns a new GeneralName with no alternative chosen yet; the base class fills it.
    return new GeneralName();
  }
    
  public com.obvivia.metadata.TypeInfo getTypeInfo()
  {
    return c_typeinfo;
  }
  
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }
  

  /**
   * A lower bound of 1 with a null upper bound means an empty GeneralNames falls outside the size
   * constraint, while any larger count is allowed.
   */
  private static final com.obvivia.metadata.ContainerInfo c_typeinfo = 
    new com.obvivia.metadata.ContainerInfo(
      new com.obvivia.metadata.Tags(
        new short[] {(short)16 }, 
        new com.obvivia.metadata.XTags(
          0,
          null, 
          "GeneralNames", 
          null
          )
        ),
      new com.obvivia.metadata.QName(
        "com.telrenex.asn1comp.pkix1implicit88",
        "GeneralNames"
        ),
      new com.obvivia.metadata.QName(
        "PKIX1Implicit88",
        "GeneralNames"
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
          "GeneralName"
          )
        )
      );
}
