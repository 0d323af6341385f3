/*
 * Holds a two-part ASN.1 sequence with GeneralNames at position 0 and a PackageIdentifier at
 * position 1 of the inherited mComponents array. The constructors size that array, the accessors
 * cast by position, and initComponents and createInstance build an empty component for each
 * position. The static c_typeinfo descriptor, shared by all instances, names the fields and the
 * tag expected at each position.
 */
package com.telrenex.asn1comp.arccertificate;

import com.telrenex.asn1comp.pkix1implicit88.GeneralNames;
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

public class PeerARCInfo extends Sequence {
  public PeerARCInfo() {
    mComponents = new AbstractData[2];
  }

  public PeerARCInfo(
    GeneralNames peerARC,
    PackageIdentifier peerARCPackageID) {
    // Allocates the two slots that the setters then write into.
    mComponents = new AbstractData[2];
    setPeerARC(peerARC);
    setPeerARCPackageID(peerARCPackageID);
  }

  @Override
  public void initComponents() {
    // Replaces both slots with fresh empty values, discarding anything set earlier.
    mComponents[0] = (AbstractData) new GeneralNames();
    mComponents[1] = (AbstractData) new PackageIdentifier();
  }

  @Override
  public AbstractData createInstance(int component) {
    AbstractData instance;

    // Any index other than 0 or 1 throws InternalError; a third field would need a new case here
    // as well as a new entry in the descriptor.
    switch (component) {
      case 0:
        instance = (AbstractData) new GeneralNames();
        break;
      case 1:
        instance = (AbstractData) new PackageIdentifier();
        break;
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
    return instance;
  }

  public GeneralNames getPeerARC() {
    return (GeneralNames) mComponents[0];
  }

  public void setPeerARC(GeneralNames peerARC) {
    // Stores the reference as given, null allowed; nothing is copied.
    mComponents[0] = (AbstractData) peerARC;
  }

  public PackageIdentifier getPeerARCPackageID() {
    return (PackageIdentifier) mComponents[1];
  }

  public void setPeerARCPackageID(PackageIdentifier peerARCPackageID) {
    mComponents[1] = (AbstractData) peerARCPackageID;
  }


  @Override
  public TypeInfo getTypeInfo() {
    return (TypeInfo) c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return (TypeInfo) c_typeinfo;
  }

  /**
   * The decoder list pairs tag 0x10 with peerARC and tag 0x0C with peerARCPackageID, the second
   * matching the tag in PackageIdentifier's own descriptor. GeneralNames is referenced by a QName
   * in the pkix1implicit88 package rather than this one.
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
          "PeerARCInfo",
          null)),
      (QName) new QName(
        "com.telrenex.asn1comp.arccertificate",
        "PeerARCInfo"), // QName
      (QName) new QName(
        "ARCCertificate",
        "PeerARCInfo"), // QName
      18,
      null,
      new Fields(
        // Fields
        new SequenceFieldInfo[] {
          new SequenceFieldInfo(
            new TypeInfoRef(
              new QName(
                "com.telrenex.asn1comp.pkix1implicit88",
                "GeneralNames")), // TypeInfoRef
            "peerARC",
            0,
            (short) 0x02,
            null),
          new SequenceFieldInfo(
            new TypeInfoRef(
              new QName(
                "com.telrenex.asn1comp.arccertificate",
                "PackageIdentifier")), // TypeInfoRef
            "peerARCPackageID",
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
                (short) 0x10,
                0)
            }),
          new TagDecoder(
            // TagDecoder
            new TagDecoderElement[] {
              new TagDecoderElement(
                (short) 0x0C,
                1)
            })
        }),
      0,
      null,
      null
    );
}
