/*
 * Holds a two-part ASN.1 sequence that pairs a PackageIdentifier with a DocumentInfo, stored by
 * position in the inherited mComponents array. Typed accessors cast slot 0 and slot 1, and
 * initComponents and createInstance make fresh empty components for those positions. The shared
 * static c_typeinfo descriptor lists the fields and the tag each position decodes.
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

public class PackageDocumentInfo extends Sequence {
  public PackageDocumentInfo() {
    // Both slots start null until initComponents or the setters fill them; until then the getters
    // return null rather than failing.
    mComponents = new AbstractData[2];
  }

  public PackageDocumentInfo(
    PackageIdentifier packageID,
    DocumentInfo docInfo) {
    mComponents = new AbstractData[2];
    this.setPackageID(packageID);
    this.setDocInfo(docInfo);
  }

  public void initComponents() {
    mComponents[0] = (AbstractData) new PackageIdentifier();
    mComponents[1] = (AbstractData) new DocumentInfo();
  }

  public AbstractData createInstance(int component) {
    AbstractData instance;

    // Index 0 gives a PackageIdentifier and index 1 a DocumentInfo; any other index throws
    // InternalError, so this switch must grow with the field list.
    switch (component) {
      case 0:
        instance = (AbstractData) new PackageIdentifier();
        break;
      case 1:
        instance = (AbstractData) new DocumentInfo();
        break;
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
    return instance;
  }

  public PackageIdentifier getPackageID() {
    return (PackageIdentifier) mComponents[0];
  }

  public void setPackageID(PackageIdentifier packageID) {
    // Keeps the caller's reference, so later edits to that PackageIdentifier appear in this
    // sequence; null is stored without a check.
    mComponents[0] = (AbstractData) packageID;
  }

  public DocumentInfo getDocInfo() {
    return (DocumentInfo) mComponents[1];
  }

  public void setDocInfo(DocumentInfo docInfo) {
    mComponents[1] = (AbstractData) docInfo;
  }


  public TypeInfo getTypeInfo() {
    return (TypeInfo) c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return (TypeInfo) c_typeinfo;
  }

  /**
   * The first decoder expects tag 0x0C, the tag PackageIdentifier declares in its own descriptor,
   * and the second expects 0x10 for docInfo. Field indices 0 and 1 here must agree with the
   * mComponents slots that the accessors and createInstance use.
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
          "PackageDocumentInfo",
          null)),
      (QName) new QName(
        "com.telrenex.asn1comp.arccertificate",
        "PackageDocumentInfo"), // QName
      (QName) new QName(
        "ARCCertificate",
        "PackageDocumentInfo"), // QName
      18,
      null,
      new Fields(
        // Fields
        new SequenceFieldInfo[] {
          new SequenceFieldInfo(
            new TypeInfoRef(
              new QName(
                "com.telrenex.asn1comp.arccertificate",
                "PackageIdentifier")), // TypeInfoRef
            "packageID",
            0,
            (short) 0x02,
            null),
          new SequenceFieldInfo(
            new TypeInfoRef(
              new QName(
                "com.telrenex.asn1comp.arccertificate",
                "DocumentInfo")), // TypeInfoRef
            "docInfo",
            1,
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
                (short) 0x0C,
                0)
            }),
          new TagDecoder(
            // TagDecoder
            new TagDecoderElement[] {
              new TagDecoderElement(
                (short) 0x10,
                1)
            })
        }),
      0,
      null,
      null
    );
}
