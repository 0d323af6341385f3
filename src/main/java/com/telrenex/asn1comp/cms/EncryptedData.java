/*
 * Models the CMS EncryptedData sequence as an array of three component slots: version, encrypted
 * content info, and an unprotected attributes container that also has presence and delete methods.
 * A static SequenceInfo describes each field and the tag it starts with, and is handed to the
 * inherited Sequence logic through getTypeInfo. createInstance supplies empty component objects by
 * slot index. The typed getters and setters read and write the inherited mComponents array
 * directly, so slot numbers must agree across the metadata, the tag decoders, createInstance and
 * the accessors.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class EncryptedData extends Sequence {
  /**
   * Shared by all instances. The field entries use slot indices 0 to 2, and the unprotectedAttrs
   * entry embeds its own container description: a lower size bound of 1, a null upper bound, and
   * an element type referenced by name. Each TagDecoder pairs a leading tag with a slot. Tag 2
   * (INTEGER) selects slot 0, tag 16 (SEQUENCE) selects slot 1, and the container's own listed tag
   * selects slot 2.
   */
  private static final SequenceInfo c_typeinfo = new SequenceInfo(
    new Tags(new short[] {16}, new XTags(0, null, "EncryptedData", null)),
    new QName("com.telrenex.asn1comp.cms", "EncryptedData"),
    new QName("CMS", "EncryptedData"),
    18,
    null,
    new Fields(
      new SequenceFieldInfo[] {
        new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "CMSVersion")), "version", 0, 2, null),
        new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "EncryptedContentInfo")), "encryptedContentInfo", 1, 2, null),
        new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[] {-32767}, new XTags(0, null, "UnprotectedAttributes", null)), new QName("com.telrenex.asn1comp.cms", "UnprotectedAttributes"), new QName("CMS", "UnprotectedAttributes"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), new Bounds(new Long(1), null), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1")))), "unprotectedAttrs", 2, 3, null)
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
            new TagDecoderElement((short)16, 1)
          }
        ),
        new TagDecoder(
          new TagDecoderElement[] {
            new TagDecoderElement((short)-32767, 2)
          }
        )
      }
    ),
    0, null, null
  );

  /**
   * Allocates the three slots but leaves every one null; fill them afterwards with initComponents
   * or the setters.
   */
  public EncryptedData() {
    mComponents = new AbstractData[3];
    return;
  }

  /**
   * Routes each argument through its setter, so the slot mapping lives in one place; arguments are
   * stored by reference as given, null included.
   */
  public EncryptedData(CMSVersion version, EncryptedContentInfo encryptedContentInfo, UnprotectedAttributes unprotectedAttrs) {
    mComponents = new AbstractData[3];
    setVersion(version);
    setEncryptedContentInfo(encryptedContentInfo);
    setUnprotectedAttrs(unprotectedAttrs);
    return;
  }

  /**
   * Differs from the three-argument form only in leaving slot 2 (unprotectedAttrs) null.
   */
  public EncryptedData(CMSVersion version, EncryptedContentInfo encryptedContentInfo) {
    mComponents = new AbstractData[3];
    setVersion(version);
    setEncryptedContentInfo(encryptedContentInfo);
    return;
  }

  /**
   * Overwrites every slot, the optional one included, with a fresh empty object, discarding any
   * values already set.
   */
  public void initComponents() {
    mComponents[0] = new CMSVersion();
    mComponents[1] = new EncryptedContentInfo();
    mComponents[2] = new UnprotectedAttributes();
    return;
  }

  /**
   * Returns an empty object of the type held at slot i; any index other than 0, 1 or 2 falls
   * through to the InternalError.
   */
  public AbstractData createInstance(int i) {
    switch (i) {
      case 0 :
        return new CMSVersion();
      case 1 :
        return new EncryptedContentInfo();
      case 2 :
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

  public EncryptedContentInfo getEncryptedContentInfo() {
    return (EncryptedContentInfo)mComponents[1];
  }

  public void setEncryptedContentInfo(EncryptedContentInfo encryptedContentInfo) {
    mComponents[1] = encryptedContentInfo;
    return;
  }

  public UnprotectedAttributes getUnprotectedAttrs() {
    return (UnprotectedAttributes)mComponents[2];
  }

  public void setUnprotectedAttrs(UnprotectedAttributes unprotectedAttrs) {
    mComponents[2] = unprotectedAttrs;
    return;
  }

  public boolean hasUnprotectedAttrs() {
    return componentIsPresent(2);
  }

  /**
   * Uses the inherited setComponentAbsent on slot 2, the same index the getter, setter and
   * hasUnprotectedAttrs use.
   */
  public void deleteUnprotectedAttrs() {
    setComponentAbsent(2);
    return;
  }

  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Returns true unconditionally.
   */
  public boolean isPDU() {
    return true;
  }
}
