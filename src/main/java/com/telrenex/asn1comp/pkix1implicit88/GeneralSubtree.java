/*
 * Models a sequence of three slots held in mComponents by index: a GeneralName base at 0, an
 * optional minimum distance at 1 that falls back to zero, and an optional maximum distance at 2.
 * The static c_typeinfo describes these fields, their tags and their value ranges to the library.
 * createInstance and initComponents build empty slot objects using the same indices. The accessors
 * read and write the slots directly, and the superclass tracks by index whether each distance is
 * present.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class GeneralSubtree extends Sequence {
  /**
   * Shared default for minimum: c_typeinfo names it as the minimum field's default, and getMinimum
   * hands out clones of it.
   */
  public static final BaseDistance minimum__default = new BaseDistance(0);
  /**
   * Both distance fields have a lower bound of 0 and no upper bound, but distinct tags 0x8000 and
   * 0x8001. The first tag table maps nine tags to field 0. The second maps 0x8000 to field 1 or
   * 0x8001 to field 2, and the third maps only 0x8001 to field 2, following the field order.
   */
  private static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[] {(short)16}, new XTags(0, null, "GeneralSubtree", null)), new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralSubtree"), new QName("PKIX1Implicit88", "GeneralSubtree"), 18, null, new Fields(new SequenceFieldInfo[] {new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")), "base", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new IntegerInfo(new Tags(new short[] {(short)0x8000}, new XTags(0, null, "BaseDistance", null)), new QName("com.telrenex.asn1comp.pkix1implicit88", "BaseDistance"), new QName("PKIX1Implicit88", "BaseDistance"), 18, new ValueRangeConstraint(new AbstractBounds(new BaseDistance(0), null, 0)), new Bounds(new Long(0L), null), null)), "minimum", 1, 3, GeneralSubtree.minimum__default), new SequenceFieldInfo(new TypeInfoRef(new IntegerInfo(new Tags(new short[] {(short)0x8001}, new XTags(0, null, "BaseDistance", null)), new QName("com.telrenex.asn1comp.pkix1implicit88", "BaseDistance"), new QName("PKIX1Implicit88", "BaseDistance"), 18, new ValueRangeConstraint(new AbstractBounds(new BaseDistance(0), null, 0)), new Bounds(new Long(0L), null), null)), "maximum", 2, 3, null)}), 0, new TagDecoders(new TagDecoder[] {new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)0x8000, 0), new TagDecoderElement((short)0x8001, 0), new TagDecoderElement((short)0x8002, 0), new TagDecoderElement((short)0x8003, 0), new TagDecoderElement((short)0x8004, 0), new TagDecoderElement((short)0x8005, 0), new TagDecoderElement((short)0x8006, 0), new TagDecoderElement((short)0x8007, 0), new TagDecoderElement((short)0x8008, 0)}), new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)0x8000, 1), new TagDecoderElement((short)0x8001, 2)}), new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)0x8001, 2)})}), 0, null, null);

  public GeneralSubtree() {
    // Slots start null until the setters or initComponents fill them.
    mComponents = new AbstractData[3];
  }

  /**
   * Each argument is stored as given, without checks.
   */
  public GeneralSubtree(GeneralName base, BaseDistance minimum, BaseDistance maximum) {
    mComponents = new AbstractData[3];
    setBase(base);
    setMinimum(minimum);
    setMaximum(maximum);
  }

  public GeneralSubtree(GeneralName base) {
    mComponents = new AbstractData[3];
    setBase(base);
  }

  /**
   * Puts a fresh empty object in every slot, replacing any values already set.
   */
  public void initComponents() {
    this.mComponents[0] = new GeneralName();
    this.mComponents[1] = new BaseDistance();
    this.mComponents[2] = new BaseDistance();
  }

  /**
   * Index n follows the field order, so both 1 and 2 yield a BaseDistance; any other index throws
   * InternalError.
   */
  public AbstractData createInstance(int n) {
    AbstractData abstractData;
    switch (n) {
      case 0:
        abstractData = new GeneralName();
        break;
      case 1:
        abstractData = new BaseDistance();
        break;
      case 2:
        abstractData = new BaseDistance();
        break;
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    } 
    return abstractData;
  }

  public GeneralName getBase() {
    return (GeneralName)this.mComponents[0];
  }

  public void setBase(GeneralName generalName) {
    this.mComponents[0] = generalName;
  }

  /**
   * When slot 1 is absent, the zero default comes back as a clone of minimum__default; for
   * example, after deleteMinimum this returns a BaseDistance of 0.
   */
  public BaseDistance getMinimum() {
    if (hasMinimum())
      return (BaseDistance)this.mComponents[1]; 
    return (BaseDistance)GeneralSubtree.minimum__default.clone();
  }

  public void setMinimum(BaseDistance baseDistance) {
    this.mComponents[1] = baseDistance;
  }

  public void setMinimumToDefault() {
    // Stores the shared minimum__default instance itself, whereas getMinimum returns a clone of
    // it.
    setMinimum(GeneralSubtree.minimum__default);
  }

  public boolean hasDefaultMinimum() {
    // Always true, because minimum declares a default in c_typeinfo.
    return true;
  }

  public boolean hasMinimum() {
    return componentIsPresent(1);
  }

  /**
   * Afterwards hasMinimum is false and getMinimum falls back to the zero default.
   */
  public void deleteMinimum() {
    setComponentAbsent(1);
  }

  /**
   * Maximum has no default, so the slot is returned directly; it stays null after the no-argument
   * or one-argument constructor until it is set.
   */
  public BaseDistance getMaximum() {
    return (BaseDistance)this.mComponents[2];
  }

  public void setMaximum(BaseDistance baseDistance) {
    this.mComponents[2] = baseDistance;
  }

  public boolean hasMaximum() {
    return componentIsPresent(2);
  }

  public void deleteMaximum() {
    setComponentAbsent(2);
  }

  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
}
