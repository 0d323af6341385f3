/*
 * Narrows CMPCertificate to a choice whose only alternative here is x509v3PKCert, a Certificate
 * kept under choice flag 1. The static factory builds an empty OOBCert and sets that alternative.
 * hasX509v3PKCert and setX509v3PKCert read and write the chosen flag and value held by the base
 * Choice. createInstance builds a Certificate only for index 1.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.Certificate;

public class OOBCert extends CMPCertificate {
  /**
   * The header tag array is null, and the field list names CMPCertificate. The decoder maps tag 16
   * to entry 0.
   */
  private final static com.obvivia.metadata.ChoiceInfo c_typeinfo =
    new com.obvivia.metadata.ChoiceInfo(
        new com.obvivia.metadata.Tags(
          null
        ,
          new com.obvivia.metadata.XTags(
            0,
            null,
            "OOBCert",
            null
          )
        ),
        new com.obvivia.metadata.QName(
          "com.telrenex.asn1comp.pkixcmp",
          "OOBCert"
        ),
        new com.obvivia.metadata.QName(
          "PKIXCMP",
          "OOBCert"
        ),
        18,
        null,
        new com.obvivia.metadata.FieldsRef(
          new com.obvivia.metadata.QName(
            "com.telrenex.asn1comp.pkixcmp",
            "CMPCertificate"
          )
        ),
        (byte)0,
        new com.obvivia.metadata.TagDecoder(
          new com.obvivia.metadata.TagDecoderElement[] {
            new com.obvivia.metadata.TagDecoderElement(
              (short)16,
              0
            )
          }
        ),
        null
      );

  public OOBCert() {
  }

  public static OOBCert createOOBCertWithX509v3PKCert(Certificate value) {
    OOBCert resu = new OOBCert();
    resu.setX509v3PKCert( value);
    return resu;
  }

  @Override
  public boolean hasX509v3PKCert() {
    // True only while the chosen flag is 1; an OOBCert built with no alternative set does not
    // return true here.
    return getChosenFlag() == 1;
  }

  @Override
  public void setX509v3PKCert(Certificate value) {
    // The value is stored before the flag is set to 1, so both are in place once the call returns.
    setChosenValue(value);
    setChosenFlag(1);
  }

  /**
   * Only index 1 is built; any other index, such as 0, throws InternalError.
   */
  @Override
  public com.obvivia.asn1.AbstractData createInstance(int fieldIndex) {
    com.obvivia.asn1.AbstractData value;
    switch (fieldIndex) {
    case 1:
      value = new Certificate();
      break;
    default:
      throw new java.lang.InternalError("Choice.createInstance()");
    }
    return value;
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
