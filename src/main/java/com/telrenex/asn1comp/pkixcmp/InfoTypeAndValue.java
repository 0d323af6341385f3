/*
 * Models an ASN.1 SEQUENCE with two fields: an object identifier, infoType, and an open-type
 * value, infoValue. Each field sits in a fixed slot, 0 or 1, of the base class's mComponents
 * array. The static c_typeinfo gives the tags, names, field order and per-position tag decoders,
 * and getTypeInfo hands it to the base Sequence. initComponents and createInstance build fresh
 * empty objects for the same two slots. Only infoValue can be tested for presence or marked
 * absent.
 */
package com.telrenex.asn1comp.pkixcmp;

public class InfoTypeAndValue extends com.obvivia.asn1.Sequence {
  /**
   * One metadata object is shared by every instance. Field entries are listed in slot order, so
   * their indices 0 and 1 must match the slots used by the accessors and createInstance. The tag
   * decoder table has one entry per position: position 0 maps tag 6 to field 0, and position 1 is
   * null.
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
            "InfoTypeAndValue",
            null
          )
        ),
        new com.obvivia.metadata.QName(
          "com.telrenex.asn1comp.pkixcmp",
          "InfoTypeAndValue"
        ),
        new com.obvivia.metadata.QName(
          "PKIXCMP",
          "InfoTypeAndValue"
        ),
        18,
        null,
        new com.obvivia.metadata.Fields(
          new com.obvivia.metadata.SequenceFieldInfo[] {
            new com.obvivia.metadata.SequenceFieldInfo(
              new com.obvivia.metadata.TypeInfoRef(
                new com.obvivia.metadata.QName(
                  "com.obvivia.asn1",
                  "ObjectIdentifier"
                )
              ),
              "infoType",
              (byte)0,
              (byte)2,
              null
            ),
            new com.obvivia.metadata.SequenceFieldInfo(
              new com.obvivia.metadata.TypeInfoRef(
                new com.obvivia.metadata.QName(
                  "com.obvivia.asn1",
                  "OpenType"
                )
              ),
              "infoValue",
              (byte)1,
              (byte)3,
              null
            )
          }
        ),
        (byte)0,
        new com.obvivia.metadata.TagDecoders(
          new com.obvivia.metadata.TagDecoder[] {
            new com.obvivia.metadata.TagDecoder(
              new com.obvivia.metadata.TagDecoderElement[] {
                new com.obvivia.metadata.TagDecoderElement(
                  (short)6,
                  0
                )
              }
            ),
            null
          }
        ),
        ((byte)0),
        null,
        null
      );

  public InfoTypeAndValue() {
    // Two slots, one per declared field, both null at first, so the getters return null until a
    // setter or initComponents fills them.
    mComponents = new com.obvivia.asn1.AbstractData[2];
  }

  public InfoTypeAndValue(com.obvivia.asn1.ObjectIdentifier infoType,
                          com.obvivia.asn1.OpenType infoValue
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[2];
    setInfoType( infoType);
    setInfoValue( infoValue);
  }

  /**
   * Leaves slot 1 null, giving a value built without an infoValue.
   */
  public InfoTypeAndValue(com.obvivia.asn1.ObjectIdentifier infoType
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[2];
    setInfoType( infoType);
  }

  @Override
  public void initComponents() {
    // Replaces both slots with new empty objects and drops any values set earlier.
    mComponents[0] = new com.obvivia.asn1.ObjectIdentifier();
    mComponents[1] = new com.obvivia.asn1.OpenType();
  }

  @Override
  public com.obvivia.asn1.AbstractData createInstance(int fieldIndex) {
    com.obvivia.asn1.AbstractData value;
    switch (fieldIndex) {
    case 0:
      value = new com.obvivia.asn1.ObjectIdentifier();
      break;
    case 1:
      value = new com.obvivia.asn1.OpenType();
      break;
    default:
      throw new java.lang.InternalError("AbstractCollection.createInstance()");
    }
    return value;
  }

  public com.obvivia.asn1.ObjectIdentifier getInfoType() {
    return (com.obvivia.asn1.ObjectIdentifier)mComponents[0];
  }

  public void setInfoType(com.obvivia.asn1.ObjectIdentifier value) {
    // Stores the reference as given, so passing null empties the slot.
    mComponents[0] = value;
  }

  public com.obvivia.asn1.OpenType getInfoValue() {
    return (com.obvivia.asn1.OpenType)mComponents[1];
  }

  public void setInfoValue(com.obvivia.asn1.OpenType value) {
    mComponents[1] = value;
  }

  /**
   * Asks the base class about slot 1 by index; infoType has no matching presence check or delete.
   */
  public boolean hasInfoValue() {
    return componentIsPresent(1);
  }

  public void deleteInfoValue() {
    setComponentAbsent(1);
  }

  @Override
  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Returns the same shared object as getTypeInfo, so no instance is needed to read the metadata.
   */
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

}
