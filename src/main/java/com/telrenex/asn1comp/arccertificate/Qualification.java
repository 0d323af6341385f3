/*
 * Holds a two-part ASN.1 sequence of a NomineeInfo at position 0 and a NomineeRole at position 1,
 * stored in the inherited mComponents array and reached through typed getters and setters.
 * initComponents and createInstance build fresh components by position, and the static c_typeinfo
 * descriptor gives the field list and the decoders. Unlike the other Sequence subclasses in these
 * files, it also reports itself as a PDU.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class Qualification extends Sequence {
  public Qualification() {
    // Slots stay null until they are set, and getNomineeInfo and getNomineeRole return null until
    // then.
    mComponents = new AbstractData[2];
  }

  public Qualification(
    NomineeInfo nomineeInfo,
    NomineeRole nomineeRole) {
    mComponents = new AbstractData[2];
    this.setNomineeInfo(nomineeInfo);
    this.setNomineeRole(nomineeRole);
  }

  public void initComponents() {
    mComponents[0] = (AbstractData) new NomineeInfo();
    mComponents[1] = (AbstractData) new NomineeRole();
  }

  public AbstractData createInstance(int component) {
    AbstractData instance;

    // Index 0 yields a NomineeInfo and index 1 a NomineeRole; anything else throws InternalError.
    switch (component) {
      case 0:
        instance = (AbstractData) new NomineeInfo();
        break;
      case 1:
        instance = (AbstractData) new NomineeRole();
        break;
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
    return instance;
  }

  public NomineeInfo getNomineeInfo() {
    return (NomineeInfo) mComponents[0];
  }

  public void setNomineeInfo(NomineeInfo nomineeInfo) {
    // Assigns the given reference directly, without a copy or a null check.
    mComponents[0] = (AbstractData) nomineeInfo;
  }

  public NomineeRole getNomineeRole() {
    return (NomineeRole) mComponents[1];
  }

  public void setNomineeRole(NomineeRole nomineeRole) {
    mComponents[1] = (AbstractData) nomineeRole;
  }


  public TypeInfo getTypeInfo() {
    return (TypeInfo) c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return (TypeInfo) c_typeinfo;
  }

  /**
   * The decoders pair tag 0x10 with nomineeInfo and tag 0x03 with nomineeRole; their order and
   * field indices must stay in step with the slot numbers the accessors use.
   */
  private static final SequenceInfo c_typeinfo =
    new SequenceInfo(
      // TypeInfoSpecification
      new Tags(
        // Tags
        new short[] {
          0x10
        },
        new XTags(
          0,
          // XTags
          null,
          "Qualification",
          null)),
      (QName) new QName(
        "com.telrenex.asn1comp.arccertificate",
        "Qualification"), // QName
      (QName) new QName(
        "ARCCertificate",
        "Qualification"), // QName
      18,
      null,
      new Fields(
        // Fields
        new SequenceFieldInfo[] {
          new SequenceFieldInfo(
            new TypeInfoRef(
              new QName(
                "com.telrenex.asn1comp.arccertificate",
                "NomineeInfo")), // TypeInfoRef
            "nomineeInfo",
            0,
            (short)0x02,
            null),
          new SequenceFieldInfo(
            new TypeInfoRef(
              new QName(
                "com.telrenex.asn1comp.arccertificate",
                "NomineeRole")), // TypeInfoRef
            "nomineeRole",
            1,
            (short)0x02,
            null)
        }),
      0,
      new TagDecoders(
        // TagDecoders
        new TagDecoder[] {
          new TagDecoder(
            // TagDecoder
            new TagDecoderElement[] {
              new TagDecoderElement(
                (short) 0x10,
                0)
            }),
          new TagDecoder(
            // TagDecoder
            new TagDecoderElement[] {
              new TagDecoderElement(
                (short) 0x03,
                1)
            })
        }),
      0,
      null,
      null
    );

  /**
   * Answers true; among the types in these files only Qualification and Qualifications do so, and
   * Qualifications holds a list of these.
   */
  public boolean isPDU() {
    return true;
  }
}
