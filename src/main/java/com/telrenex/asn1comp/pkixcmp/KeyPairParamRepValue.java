/*
 * Gives an AlgorithmIdentifier value its own ASN.1 type name, KeyPairParamRepValue, and adds no
 * fields. The constructors pass straight to the parent. The metadata refers to the parent type's
 * field list and tag decoders by name instead of repeating them. Only getTypeInfo, the static
 * accessor and isPDU are overridden, so the type reports its own metadata while keeping the
 * parent's data layout.
 */
package com.telrenex.asn1comp.pkixcmp;

public class KeyPairParamRepValue extends com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier {
  
  /**
   * FieldsRef and TagDecodersRef both name AlgorithmIdentifier, so any change to that type's
   * fields carries over here.
   */
  private final static com.obvivia.metadata.SequenceInfo c_typeinfo =
    new com.obvivia.metadata.SequenceInfo(
        new com.obvivia.metadata.Tags(
          new short[] {
            (short)16          // HEADER Tag
          },
          new com.obvivia.metadata.XTags(
            0,
            null,
            "KeyPairParamRepValue",
            null
          )
        ),
        new com.obvivia.metadata.QName(
          "com.telrenex.asn1comp.pkixcmp",
          "KeyPairParamRepValue"
        ),
        new com.obvivia.metadata.QName(
          "PKIXCMP",
          "KeyPairParamRepValue"
        ),
        18,
        null,
        new com.obvivia.metadata.FieldsRef(
          new com.obvivia.metadata.QName(
            "com.telrenex.asn1comp.pkix1explicit88",
            "AlgorithmIdentifier"
          )
        ),
        (byte)0,
        new com.obvivia.metadata.TagDecodersRef(
          new com.obvivia.metadata.QName(
            "com.telrenex.asn1comp.pkix1explicit88",
            "AlgorithmIdentifier"
          )
        ),
        ((byte)0),
        null,
        null
      );

  public KeyPairParamRepValue() {
  }

  public KeyPairParamRepValue(com.obvivia.asn1.ObjectIdentifier algorithm,
                              com.obvivia.asn1.OpenType parameters
  ) {
    super(
        algorithm,
        parameters
      );
  }

  /**
   * Sets only the algorithm, leaving parameters to whatever the parent's one-argument constructor
   * does.
   */
  public KeyPairParamRepValue(com.obvivia.asn1.ObjectIdentifier algorithm
  ) {
    super(
        algorithm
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
