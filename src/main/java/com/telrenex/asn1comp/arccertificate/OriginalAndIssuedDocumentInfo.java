/*
 * Holds a three-part ASN.1 sequence: two PackageDocumentInfo values followed by a BOOLEAN, each
 * kept by position in the inherited mComponents array. The constructors size the array, and the
 * typed getters and setters cast to and from each slot. initComponents and createInstance produce
 * fresh empty components by position. The static c_typeinfo descriptor is shared by every
 * instance, is returned by both type-info methods, and carries the tag, names, field list and one
 * tag decoder per field. Positions 0, 1 and 2 must mean the same thing in the array, the
 * accessors, createInstance and the descriptor.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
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

public class OriginalAndIssuedDocumentInfo extends Sequence {
  public OriginalAndIssuedDocumentInfo() {
    // All three slots start null, so a constructor, a setter or initComponents must fill slot 2
    // before getIssuedDocOriginal is called.
    mComponents = new AbstractData[3];
  }

  public OriginalAndIssuedDocumentInfo(
    PackageDocumentInfo orgDocInfo,
    PackageDocumentInfo issuedDocInfo,
    BOOLEAN issuedDocOriginal) {
    // Allocates the slots before the setters write into them.
    mComponents = new AbstractData[3];
    this.setOrgDocInfo(orgDocInfo);
    this.setIssuedDocInfo(issuedDocInfo);
    this.setIssuedDocOriginal(issuedDocOriginal);
  }

  public OriginalAndIssuedDocumentInfo(
    PackageDocumentInfo orgDocInfo,
    PackageDocumentInfo issuedDocInfo,
    boolean issuedDocOriginal) {
    // Wraps the primitive in a new BOOLEAN and delegates, so both constructors leave the same slot
    // contents.
    this(orgDocInfo, issuedDocInfo, new BOOLEAN(issuedDocOriginal));
  }

  public void initComponents() {
    mComponents[0] = (AbstractData) new PackageDocumentInfo();
    mComponents[1] = (AbstractData) new PackageDocumentInfo();
    mComponents[2] = (AbstractData) new BOOLEAN();
  }

  public AbstractData createInstance(int component) {
    AbstractData instance;

    // Positions 0 and 1 both yield a PackageDocumentInfo and position 2 yields a BOOLEAN; any
    // other value, such as 3, throws InternalError instead of returning null.
    switch (component) {
      case 0:
        instance = (AbstractData) new PackageDocumentInfo();
        break;
      case 1:
        instance = (AbstractData) new PackageDocumentInfo();
        break;
      case 2:
        instance = (AbstractData) new BOOLEAN();
        break;
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
    return instance;
  }

  public PackageDocumentInfo getOrgDocInfo() {
    return (PackageDocumentInfo) mComponents[0];
  }

  public void setOrgDocInfo(PackageDocumentInfo orgDocInfo) {
    // Stores the given reference itself, null included, so later edits to that object show through
    // this sequence.
    mComponents[0] = (AbstractData) orgDocInfo;
  }

  public PackageDocumentInfo getIssuedDocInfo() {
    return (PackageDocumentInfo) mComponents[1];
  }

  public void setIssuedDocInfo(PackageDocumentInfo issuedDocInfo) {
    mComponents[1] = (AbstractData) issuedDocInfo;
  }

  public boolean getIssuedDocOriginal() {
    // Unwraps slot 2; if the slot is still null, as after the no-argument constructor alone, this
    // throws NullPointerException.
    return ((BOOLEAN) mComponents[2]).booleanValue();
  }

  public void setIssuedDocOriginal(boolean issuedDocOriginal) {
    this.setIssuedDocOriginal(new BOOLEAN(issuedDocOriginal));
  }

  public void setIssuedDocOriginal(BOOLEAN issuedDocOriginal) {
    mComponents[2] = (AbstractData) issuedDocOriginal;
  }


  public TypeInfo getTypeInfo() {
    return (TypeInfo) c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return (TypeInfo) c_typeinfo;
  }

  /**
   * The decoders pair tag 0x10, the tag PackageDocumentInfo declares for itself, with fields 0 and
   * 1, and pair tag 0x01 with field 2; field indices here must track the mComponents slots.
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
          "OriginalAndIssuedDocumentInfo",
          null)),
      (QName) new QName(
        "com.telrenex.asn1comp.arccertificate",
        "OriginalAndIssuedDocumentInfo"), // QName
      (QName) new QName(
        "ARCCertificate",
        "OriginalAndIssuedDocumentInfo"), // QName
      18,
      null,
      new Fields(
        // Fields
        new SequenceFieldInfo[] {
          new SequenceFieldInfo(
            new TypeInfoRef(
              new QName(
                "com.telrenex.asn1comp.arccertificate",
                "PackageDocumentInfo")), // TypeInfoRef
            "orgDocInfo",
            0,
            (short) 0x02,
            null),
          new SequenceFieldInfo(
            new TypeInfoRef(
              new QName(
                "com.telrenex.asn1comp.arccertificate",
                "PackageDocumentInfo")), // TypeInfoRef
            "issuedDocInfo",
            1,
            (short) 0x02,
            null),
          new SequenceFieldInfo(
            new TypeInfoRef(
              new QName(
                "com.obvivia.asn1",
                "BOOLEAN")), // TypeInfoRef
            "issuedDocOriginal",
            2,
            (short) 0x02,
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
                (short) 0x10,
                1)
            }),
          new TagDecoder(
            // TagDecoder
            new TagDecoderElement[] {
              new TagDecoderElement(
                (short) 0x01,
                2)
            }
          )
        }),
      0,
      null,
      null
    );
}
