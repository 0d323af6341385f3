/*
 * Gives PKIMessages its own ASN.1 name, NestedMessageContent. It adds no state: the array
 * constructor passes PKIMessage elements to the parent, and the list operations are inherited.
 * Only the metadata accessors and isPDU are overridden.
 */
package com.telrenex.asn1comp.pkixcmp;

public class NestedMessageContent extends PKIMessages {
  
  /**
   * Restates the element type, PKIMessage, and a lower size bound of 1 in full instead of
   * referring to the parent's metadata.
   */
  private final static com.obvivia.metadata.ContainerInfo c_typeinfo =
    new com.obvivia.metadata.ContainerInfo(
        new com.obvivia.metadata.Tags(
          new short[] {
            (short)16          // HEADER Tag
          },
          new com.obvivia.metadata.XTags(
            0,
            null,
            "NestedMessageContent",
            null
          )
        ),
        new com.obvivia.metadata.QName(
          "com.telrenex.asn1comp.pkixcmp",
          "NestedMessageContent"
        ),
        new com.obvivia.metadata.QName(
          "PKIXCMP",
          "NestedMessageContent"
        ),
        18,
        new com.obvivia.metadata.SizeConstraint(
          new com.obvivia.metadata.ValueRangeConstraint(
            new com.obvivia.metadata.AbstractBounds(
              new com.obvivia.asn1.INTEGER(1),
              null,
              (byte)0
            )
          )
        ),
        new com.obvivia.metadata.Bounds(
          new Long(1L),
          null
        ),
        new com.obvivia.metadata.TypeInfoRef(
          new com.obvivia.metadata.QName(
            "com.telrenex.asn1comp.pkixcmp",
            "PKIMessage"
          )
        )
      );

  public NestedMessageContent() {
  }

  /**
   * Passes the array to the parent unchanged; each entry must be a PKIMessage.
   */
  public NestedMessageContent(PKIMessage[] value) {
    super(value);
  }

  @Override
  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Reports true for every instance.
   */
  @Override
  public boolean isPDU() {
    return true;
  }
}
