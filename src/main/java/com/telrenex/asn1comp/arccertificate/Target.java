/*
 * Holds an ASN.1 choice between a TargetRecord and a HashedDataInfo. Setters store the value and
 * then the flag, has-methods compare the flag, factories wrap a new instance around one setter
 * call, and createInstance rebuilds an empty value from a flag. The static c_typeinfo describes
 * both alternatives and defines the targetHash alternative inline, with an extra tag in front of
 * HashedDataInfo's own structure.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class Target extends Choice {
  public static Target createTargetWithTargetRecord(
    TargetRecord ptr_targetRecord) {
    // Returns a new Target whose flag is targetRecord_chosen, with the argument stored by
    // reference.
    Target choice = new Target();
    choice.setTargetRecord(ptr_targetRecord);
    return choice;
  }

  public boolean hasTargetRecord() {
    return getChosenFlag() == targetRecord_chosen;
  }

  public void setTargetRecord(TargetRecord ptr_targetRecord) {
    setChosenValue(ptr_targetRecord);
    setChosenFlag(targetRecord_chosen);
  }

  public static Target createTargetWithTargetHash(
    HashedDataInfo ptr_targetHash) {
    Target choice = new Target();
    choice.setTargetHash(ptr_targetHash);
    return choice;
  }

  public boolean hasTargetHash() {
    return getChosenFlag() == targetHash_chosen;
  }

  public void setTargetHash(HashedDataInfo ptr_targetHash) {
    // Stores the value first, then the flag; a null argument still leaves targetHash_chosen set,
    // so hasTargetHash returns true with no value behind it.
    setChosenValue(ptr_targetHash);
    setChosenFlag(targetHash_chosen);
  }


  public TypeInfo getTypeInfo() {
    return (TypeInfo) c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return (TypeInfo) c_typeinfo;
  }

  /**
   * Each flag is one greater than its field position in the descriptor: targetRecord_chosen (1) is
   * field 0 and targetHash_chosen (2) is field 1.
   */
  public static final int targetRecord_chosen = 1;
  public static final int targetHash_chosen = 2;

  @Override
  public AbstractData createInstance(int chosenFlag) {
    AbstractData instance;
    switch (chosenFlag) {
      case targetRecord_chosen:
        instance = (AbstractData) new TargetRecord();
        break;
      case targetHash_chosen:
        instance = (AbstractData) new HashedDataInfo();
        break;
      default:
        // Any other flag, such as 0 or 3, throws InternalError.
        throw new InternalError("Choice.createInstance()");
    }
    return instance;
  }

  /**
   * targetHash does not refer to HashedDataInfo's descriptor by name. It builds a SequenceInfo
   * whose tag list puts 0x8000 before 16, and it borrows HashedDataInfo's fields and tag decoders
   * through FieldsRef and TagDecodersRef, so those stay defined in one place. The choice decoder
   * pairs 0x8000 with field 1 and 0x10 with field 0, so a tag changed in either place must be
   * changed in both.
   */
  private static final ChoiceInfo c_typeinfo =
    new ChoiceInfo(
      // TypeInfoSpecification
      new Tags(
        null,
        new XTags(
          0,
          null,
          "Target",
          null)),
      new QName(
        "com.telrenex.asn1comp.arccertificate",
        "Target"), // QName
      new QName(
        "ARCCertificate",
        "Target"), // QName
      18,
      null,
      new Fields(
        // Fields
        new FieldInfo[] {
          new FieldInfo(
            new TypeInfoRef(
              new QName(
                "com.telrenex.asn1comp.arccertificate",
                "TargetRecord")), // TypeInfoRef
            "targetRecord",
            0,
            (short) 0x02),

          new FieldInfo(
            new TypeInfoRef(
              new SequenceInfo(
                // TypeInfoSpecification
                new Tags(
                  // Tags
                  new short[] {
                    (short) 0x8000,
                    16
                  },
                  new XTags(
                    0,
                    // XTags
                    null,
                    "HashedDataInfo",
                    null)),
                new QName(
                  "com.telrenex.asn1comp.arccertificate",
                  "HashedDataInfo"), // QName
                new QName(
                  "ARCCertificate",
                  "HashedDataInfo"), // QName
                18,
                null,
                new FieldsRef(
                  // FieldsRef
                  new QName(
                    "com.telrenex.asn1comp.arccertificate",
                    "HashedDataInfo")), // FieldsRef
                0,
                new TagDecodersRef(
                  // TagDecodersRef
                  new QName(
                    "com.telrenex.asn1comp.arccertificate",
                    "HashedDataInfo")), // TagDecodersRef
                0,
                null,
                null)), // TypeInfoRef
            "targetHash",
            1,
            (short) 0x02)
        }),
      0,
      new TagDecoder(
        // TagDecoder
        new TagDecoderElement[] {
          new TagDecoderElement(
            (short) 0x8000,
            1),
          new TagDecoderElement(
            (short) 0x10,
            0)
        }),
      null
    );
}
