/*
 * Models the CMS EnvelopedData sequence as five component slots: version, originator info,
 * recipient infos, encrypted content info and unprotected attributes. The originator info and
 * unprotected attributes slots have presence checks and delete methods. A static SequenceInfo
 * gives each field's slot and the tags that start it. createInstance builds empty components by
 * index, and the typed accessors read and write the inherited mComponents array at the same
 * indices. A change to any slot number has to be made in the metadata, the decoders,
 * createInstance and the accessors together.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class EnvelopedData extends Sequence {
  /**
   * The originatorInfo entry wraps a SequenceInfo that borrows its fields and decoders from
   * OriginatorInfo by qualified name but carries its own tag. The unprotectedAttrs entry embeds a
   * container with a lower size bound of 1. The second TagDecoder lists two tags. After the
   * version, the originatorInfo tag selects slot 1, while tag 17 (SET) goes straight to slot 2,
   * recipientInfos. The third decoder accepts only tag 17 for slot 2.
   */
  private static final SequenceInfo c_typeinfo = new SequenceInfo(
    new Tags(new short[] {16}, new XTags(0, null, "EnvelopedData", null)),
    new QName("com.telrenex.asn1comp.cms", "EnvelopedData"),
    new QName("CMS", "EnvelopedData"),
    18,
    null,
    new Fields(
      new SequenceFieldInfo[] {
        new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "CMSVersion")), "version", 0, 2, null),
        new SequenceFieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[] {-32768}, new XTags(0, null, "OriginatorInfo", null)), new QName("com.telrenex.asn1comp.cms", "OriginatorInfo"), new QName("CMS", "OriginatorInfo"), 18, null, new FieldsRef(new QName("com.telrenex.asn1comp.cms", "OriginatorInfo")), 0, new TagDecodersRef(new QName("com.telrenex.asn1comp.cms", "OriginatorInfo")), 0, null, null)), "originatorInfo", 1, 3, null),
        new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "RecipientInfos")), "recipientInfos", 2, 2, null),
        new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "EncryptedContentInfo")), "encryptedContentInfo", 3, 2, null),
        new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[] {-32767}, new XTags(0, null, "UnprotectedAttributes", null)), new QName("com.telrenex.asn1comp.cms", "UnprotectedAttributes"), new QName("CMS", "UnprotectedAttributes"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1")))), "unprotectedAttrs", 4, 3, null)
      }
    ),
    0,
    new TagDecoders(
      new TagDecoder[] {
        new TagDecoder(
          new TagDecoderElement[] {
            new TagDecoderElement((short)2, 0)
          }
        ),
        new TagDecoder(
          new TagDecoderElement[] {
            new TagDecoderElement((short)-32768, 1),
            new TagDecoderElement((short)17, 2)
          }
        ),
        new TagDecoder(
          new TagDecoderElement[] {
            new TagDecoderElement((short)17, 2)
          }
        ),
        new TagDecoder(
          new TagDecoderElement[] {
            new TagDecoderElement((short)16, 3)
          }
        ),
        new TagDecoder(
          new TagDecoderElement[] {
            new TagDecoderElement((short)-32767, 4)
          }
        )
      }
    ),
    0, null, null
  );

  /**
   * Allocates five null slots; nothing is populated until initComponents or the setters run.
   */
  public EnvelopedData() {
    mComponents = new AbstractData[5];
    return;
  }

  /**
   * Sets all five slots through the setters in slot order 0 to 4, storing each argument as given.
   */
  public EnvelopedData(CMSVersion version, OriginatorInfo originatorInfo, RecipientInfos recipientInfos, EncryptedContentInfo encryptedContentInfo, UnprotectedAttributes unprotectedAttrs) {
    mComponents = new AbstractData[5];
    setVersion(version);
    setOriginatorInfo(originatorInfo);
    setRecipientInfos(recipientInfos);
    setEncryptedContentInfo(encryptedContentInfo);
    setUnprotectedAttrs(unprotectedAttrs);
    return;
  }

  /**
   * Fills slots 0, 2 and 3 only; originatorInfo (slot 1) and unprotectedAttrs (slot 4) stay null.
   */
  public EnvelopedData(CMSVersion version, RecipientInfos recipientInfos, EncryptedContentInfo encryptedContentInfo) {
    mComponents = new AbstractData[5];
    setVersion(version);
    setRecipientInfos(recipientInfos);
    setEncryptedContentInfo(encryptedContentInfo);
    return;
  }

  /**
   * Replaces all five slots, both optional ones included, with fresh empty objects, discarding
   * current values.
   */
  public void initComponents() {
    mComponents[0] = new CMSVersion();
    mComponents[1] = new OriginatorInfo();
    mComponents[2] = new RecipientInfos();
    mComponents[3] = new EncryptedContentInfo();
    mComponents[4] = new UnprotectedAttributes();
    return;
  }

  /**
   * Maps a slot index to a new empty object of that slot's type; an index outside 0 to 4 reaches
   * the InternalError.
   */
  public AbstractData createInstance(int i) {
    switch (i) {
      case 0 :
        return new CMSVersion();
      case 1 :
        return new OriginatorInfo();
      case 2 :
        return new RecipientInfos();
      case 3 :
        return new EncryptedContentInfo();
      case 4 :
        return new UnprotectedAttributes();
    }
    throw new InternalError("AbstractCollection.createInstance()");
  }

  public CMSVersion getVersion() {
    return (CMSVersion)mComponents[0];
  }

  public void setVersion(CMSVersion version) {
    mComponents[0] = version;
    return;
  }

  public OriginatorInfo getOriginatorInfo() {
    return (OriginatorInfo)mComponents[1];
  }

  public void setOriginatorInfo(OriginatorInfo originatorInfo) {
    mComponents[1] = originatorInfo;
    return;
  }

  /**
   * Checks slot 1 through the inherited presence test rather than by looking at the array entry
   * here.
   */
  public boolean hasOriginatorInfo() {
    return componentIsPresent(1);
  }

  /**
   * Marks slot 1 absent through the inherited method, using the same index as getOriginatorInfo
   * and setOriginatorInfo.
   */
  public void deleteOriginatorInfo() {
    setComponentAbsent(1);
    return;
  }

  public RecipientInfos getRecipientInfos() {
    return (RecipientInfos)mComponents[2];
  }

  public void setRecipientInfos(RecipientInfos recipientInfos) {
    mComponents[2] = recipientInfos;
    return;
  }

  public EncryptedContentInfo getEncryptedContentInfo() {
    return (EncryptedContentInfo)mComponents[3];
  }

  public void setEncryptedContentInfo(EncryptedContentInfo encryptedContentInfo) {
    mComponents[3] = encryptedContentInfo;
    return;
  }

  public UnprotectedAttributes getUnprotectedAttrs() {
    return (UnprotectedAttributes)mComponents[4];
  }

  public void setUnprotectedAttrs(UnprotectedAttributes unprotectedAttrs) {
    mComponents[4] = unprotectedAttrs;
    return;
  }

  /**
   * Slot 4 is the last one and the only other slot with presence and delete methods.
   */
  public boolean hasUnprotectedAttrs() {
    return componentIsPresent(4);
  }

  public void deleteUnprotectedAttrs() {
    setComponentAbsent(4);
    return;
  }

  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Returns true unconditionally, as EncryptedData does.
   */
  public boolean isPDU() {
    return true;
  }
}
