/*
 * Names an ObjectIdentifier value KeyPairParamReqValue. It adds no state, passes its string and
 * byte-array constructors to the parent, and overrides only the metadata accessors and isPDU.
 */
package com.telrenex.asn1comp.pkixcmp;

public class KeyPairParamReqValue extends com.obvivia.asn1.ObjectIdentifier {
  
  /**
   * Uses VectorInfo with header tag 6 and no field list, unlike the sequence types beside it.
   */
  private final static com.obvivia.metadata.VectorInfo c_typeinfo =
    new com.obvivia.metadata.VectorInfo(
        new com.obvivia.metadata.Tags(
          new short[] {
            (short)6          // HEADER Tag
          },
          new com.obvivia.metadata.XTags(
            0,
            null,
            "KeyPairParamReqValue",
            null
          )
        ),
        new com.obvivia.metadata.QName(
          "com.telrenex.asn1comp.pkixcmp",
          "KeyPairParamReqValue"
        ),
        new com.obvivia.metadata.QName(
          "PKIXCMP",
          "KeyPairParamReqValue"
        ),
        18,
        null,
        null
      );

  public KeyPairParamReqValue() {
  }

  /**
   * The string form passes on BadObjectIdentifierException from the parent constructor; the
   * byte-array form declares no checked exception.
   */
  public KeyPairParamReqValue(java.lang.String value
  ) throws com.obvivia.asn1.BadObjectIdentifierException {
    super(
        value
      );
  }

  public KeyPairParamReqValue(byte[] encoding
  ) {
    super(
        encoding
      );
  }

  @Override
  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }
  
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  @Override
  public boolean isPDU() {
    return true;
  }
}
