/*
 * Reuses CRLDistributionPoints for all element handling and replaces only the type metadata.
 * Encoders therefore see the name FreshestCRL, while the elements remain DistributionPoint values
 * with at least one required. Both constructors forward to the superclass, and isPDU returns true.
 */
package com.telrenex.asn1comp.pkix1implicit88;

public class FreshestCRL extends CRLDistributionPoints
{
  
  public FreshestCRL(){}

  public FreshestCRL(DistributionPoint[] array)
  {
    super(array);
  }
      

  /**
   * Overrides the inherited getTypeInfo, so the library describes these values with FreshestCRL's
   * own metadata.
   */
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
   * Element type is DistributionPoint, with a size lower bound of 1 and no upper bound; the
   * FreshestCRL names in both QNames are what set this type apart.
   */
  private static final com.obvivia.metadata.ContainerInfo c_typeinfo = 
    new com.obvivia.metadata.ContainerInfo(
      new com.obvivia.metadata.Tags(
        new short[] {(short)16 }, 
        new com.obvivia.metadata.XTags(
          0,
          null, 
          "FreshestCRL", 
          null
          )
        ),
      new com.obvivia.metadata.QName(
        "com.telrenex.asn1comp.pkix1implicit88",
        "FreshestCRL"
        ),
      new com.obvivia.metadata.QName(
        "PKIX1Implicit88",
        "FreshestCRL"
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
          "DistributionPoint"
          )
        )
      );
}
