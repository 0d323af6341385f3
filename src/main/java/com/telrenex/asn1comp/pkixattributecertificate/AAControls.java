/*
 * Models an ASN.1 SEQUENCE of four components: a path length INTEGER, two AttrSpec lists and a
 * BOOLEAN, held in slots 0 to 3 of the inherited mComponents array. Setters write the slots
 * directly, and the has and delete methods go through the Sequence base class. Slot 3 reads as
 * true when it is absent. The static c_typeinfo gives the matching field layout and tag decoders,
 * and both type-info accessors return it.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BOOLEAN;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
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

public class AAControls extends Sequence {

  /**
   * Shared by every instance and named as the field default in c_typeinfo. It must stay declared
   * above c_typeinfo, because Java runs static initializers in text order and c_typeinfo would
   * otherwise capture null.
   */
  public static final BOOLEAN permitUnSpecified__default = new BOOLEAN(true);
  
  public AAControls() {
    // New array slots are null, so getPathLenConstraint throws NullPointerException until
    // initComponents or a setter fills slot 0.
    super.mComponents = new AbstractData[4];
  }

  public AAControls(INTEGER pathLenConstraint, 
                    AttrSpec permittedAttrs, 
                    AttrSpec excludedAttrs, 
                    BOOLEAN permitUnSpecified) { 
    super.mComponents = new AbstractData[4];
    setPathLenConstraint(pathLenConstraint);
    setPermittedAttrs(permittedAttrs);
    setExcludedAttrs(excludedAttrs);
    setPermitUnSpecified(permitUnSpecified);
  }
  
  public AAControls(long pathLenConstraint, 
                    AttrSpec permittedAttrs, 
                    AttrSpec excludedAttrs, 
                    boolean permitUnSpecified) { 
    // For example, (3, p, e, false) stores a new INTEGER 3 in slot 0 and a new BOOLEAN false in
    // slot 3.
    this(new INTEGER(pathLenConstraint),
         permittedAttrs,
         excludedAttrs,
         new BOOLEAN(permitUnSpecified));
  }
  
  public void initComponents() {
    // Replaces every slot with a fresh empty value, discarding what was stored. The types here
    // must match createInstance and the field order in c_typeinfo.
    super.mComponents[0] = new INTEGER();
    super.mComponents[1] = new AttrSpec();
    super.mComponents[2] = new AttrSpec();
    super.mComponents[3] = new BOOLEAN();
  }
  
  public AbstractData createInstance(int cindex) {
    // Builds a new empty value for one slot without storing it. Any index outside 0 to 3 throws
    // InternalError.
    switch (cindex) {
    case 0:
      return new INTEGER();
    case 1:
      return new AttrSpec();
    case 2:
      return new AttrSpec();
    case 3:
      return new BOOLEAN();
    default:
      throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  public long getPathLenConstraint() {
    // Reads slot 0 without first consulting hasPathLenConstraint.
    return ((INTEGER)super.mComponents[0]).longValue();
  }

  public void setPathLenConstraint(long pathLenConstraint) {
    setPathLenConstraint(new INTEGER(pathLenConstraint));
  }

  public void setPathLenConstraint(INTEGER pathLenConstraint) {
    // Stores the reference as given. The lower bound of 0 declared in c_typeinfo is not applied by
    // this setter.
    super.mComponents[0] = pathLenConstraint;
  }

  public boolean hasPathLenConstraint() {
    return super.componentIsPresent(0);
  }

  public void deletePathLenConstraint() {
    super.setComponentAbsent(0);
  }

  public AttrSpec getPermittedAttrs() {
    return (AttrSpec)super.mComponents[1];
  }

  public void setPermittedAttrs(AttrSpec permittedAttrs) {
    super.mComponents[1] = permittedAttrs;
  }

  public boolean hasPermittedAttrs() {
    return super.componentIsPresent(1);
  }

  public void deletePermittedAttrs() {
    super.setComponentAbsent(1);
  }

  public AttrSpec getExcludedAttrs() {
    return (AttrSpec)super.mComponents[2];
  }

  public void setExcludedAttrs(AttrSpec excludedAttrs) {
    super.mComponents[2] = excludedAttrs;
  }

  public boolean hasExcludedAttrs() {
    return super.componentIsPresent(2);
  }

  public void deleteExcludedAttrs() {
    super.setComponentAbsent(2);
  }

  public boolean getPermitUnSpecified() {
    // Falls back to the default only when hasPermitUnSpecified is false. With a stored BOOLEAN
    // false this returns false; with slot 3 absent it returns true.
    return ! hasPermitUnSpecified() ? permitUnSpecified__default.booleanValue() : ((BOOLEAN)super.mComponents[3]).booleanValue();
  }

  public void setPermitUnSpecified(boolean permitUnSpecified) {
    setPermitUnSpecified(new BOOLEAN(permitUnSpecified));
  }

  public void setPermitUnSpecified(BOOLEAN permitUnSpecified) {
    super.mComponents[3] = permitUnSpecified;
  }

  public void setPermitUnSpecifiedToDefault() {
    // Stores the shared default object itself, so slot 3 and permitUnSpecified__default become the
    // same instance.
    setPermitUnSpecified(permitUnSpecified__default);
  }

  public boolean hasDefaultPermitUnSpecified() {
    // Says that the field has a default, not that the current value equals it. It returns true
    // even when slot 3 holds false.
    return true;
  }

  public boolean hasPermitUnSpecified() {
    return super.componentIsPresent(3);
  }

  public void deletePermitUnSpecified() {
    super.setComponentAbsent(3);
  }

  public boolean isPDU() {
    return true;
  }

  public TypeInfo getTypeInfo() { 
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
  
  /**
   * Field indexes 0 to 3 must match the mComponents slots. pathLenConstraint has a lower bound of
   * 0 and no upper bound. The two AttrSpec fields take tags -32768 and -0x7fff in place of
   * AttrSpec's own 0x10, and permitUnSpecified names the shared default. There is one tag decoder
   * for each position 0 to 3, and each lists only the components that may still follow. Position 0
   * maps INTEGER tag 2 to slot 0 and BOOLEAN tag 1 to slot 3. It maps (short) 0xffff8000 and
   * 0xffff8001, which equal -32768 and -0x7fff, to slots 1 and 2. Position 3 accepts only tag 1.
   */
  private static final SequenceInfo c_typeinfo =
  new SequenceInfo(
  new Tags(new short[] {0x10},
  new XTags(0, null, "AAControls", null)),
  new QName("com.telrenex.asn1comp.pkixattributecertificate", "AAControls"),
  new QName("PKIXAttributeCertificate", "AAControls"),
  18,
  null,
  new Fields(new SequenceFieldInfo[] {
    new SequenceFieldInfo(new TypeInfoRef(new IntegerInfo(
      new Tags(new short[] {0x02},
      new XTags(0, null, "INTEGER", null)),
      new QName("com.obvivia.asn1", "INTEGER"),
      new QName("builtin", "INTEGER"),
      18,
      new ValueRangeConstraint(new AbstractBounds(new INTEGER(0), null, 0)),
      new Bounds(new Long(0L), null),
      null)),
    "pathLenConstraint",
    0,
    3,
    null),
    new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(
      new Tags(new short[] {-32768},
      new XTags(0, null, "AttrSpec", null)),
      new QName("com.telrenex.asn1comp.pkixattributecertificate", "AttrSpec"),
      new QName("PKIXAttributeCertificate", "AttrSpec"),
      18,
      null,
      null,
      new TypeInfoRef(new QName("com.obvivia.asn1", "ObjectIdentifier")))),
    "permittedAttrs",
    1,
    3,
    null),
    new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(
      new Tags(new short[] {-0x7fff},
      new XTags(0, null, "AttrSpec", null)),
      new QName("com.telrenex.asn1comp.pkixattributecertificate", "AttrSpec"),
      new QName("PKIXAttributeCertificate", "AttrSpec"),
      18,
      null,
      null,
      new TypeInfoRef(new QName("com.obvivia.asn1", "ObjectIdentifier")))),
    "excludedAttrs",
    2,
    3,
    null),
    new SequenceFieldInfo(new TypeInfoRef(new QName("com.obvivia.asn1", "BOOLEAN")),
    "permitUnSpecified",
    3,
    3,
    permitUnSpecified__default)}),
  0,
  new TagDecoders(new TagDecoder[] {
    new TagDecoder(new TagDecoderElement[] {
      new TagDecoderElement((short) 0xffff8000, 1),
      new TagDecoderElement((short) 0xffff8001, 2),
      new TagDecoderElement((short) 1, 3),
      new TagDecoderElement((short) 2, 0)}),
    new TagDecoder(new TagDecoderElement[] {
      new TagDecoderElement((short) 0xffff8000, 1),
      new TagDecoderElement((short) 0xffff8001, 2),
      new TagDecoderElement((short) 1, 3)}),
    new TagDecoder(new TagDecoderElement[] {
      new TagDecoderElement((short) 0xffff8001, 2),
      new TagDecoderElement((short) 1, 3)}),
    new TagDecoder(new TagDecoderElement[] {
      new TagDecoderElement((short) 1, 3)})}),
  0, null, null);

}
