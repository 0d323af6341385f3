/*
 * Holds one of five ASN.1 string alternatives, with an integer flag recording which one is set.
 * The static create methods build an empty instance and hand the value to the matching setter.
 * Each setter stores the value and then the flag, and the has methods read the flag back. The
 * static ChoiceInfo describes each alternative's tag, size range and alphabet, plus a table from
 * tag to field. createInstance turns a flag back into a fresh, empty object of the right class.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BMPString;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.TeletexString;
import com.obvivia.asn1.UTF8String16;
import com.obvivia.asn1.UniversalString;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.BMPStringPAInfo;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.UniversalStringPAInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class GivenName_WITH_SYNTAX extends Choice {
  /**
   * Each flag value is its field's zero-based index in c_typeinfo plus one: utf8String is field 0
   * and flag 1, printableString field 1 and flag 2, and so on to bmpString at field 4 and flag 5.
   * If alternatives are added or reordered, these constants, the field list, the tag table and
   * createInstance must all move together.
   */
  public static final int utf8String_chosen = 1;
  public static final int printableString_chosen = 2;
  public static final int teletexString_chosen = 3;
  public static final int universalString_chosen = 4;
  public static final int bmpString_chosen = 5;

  /**
   * The outer Tags holds no tag numbers, so the alternatives are told apart by their own universal
   * tags: 12 UTF8String, 19 PrintableString, 20 TeletexString, 28 UniversalString and 30
   * BMPString. Every alternative declares a size range of 1 to 32768, so an empty string lies
   * outside it. PrintableString, UniversalString and BMPString also intersect that range with a
   * permitted-alphabet constraint. The TagDecoder sends tag 19 to field 1, which is flag
   * printableString_chosen, 2.
   */
  private static final ChoiceInfo c_typeinfo = new ChoiceInfo(new Tags(null,
      new XTags(0, null, "CHOICE", null)),
      new QName("com.telrenex.asn1comp.pkix1explicit88", "GivenName_WITH_SYNTAX"),
      new QName("builtin", "CHOICE"), 18, null,
      new Fields(new FieldInfo[] {
          new FieldInfo(
              new TypeInfoRef(
                  new VectorInfo(
                      new Tags(new short[]{12,}, new XTags(0, null, "UTF8String", null)),
                      new QName("com.obvivia.asn1", "UTF8String16"),
                      new QName("builtin", "UTF8String16"),
                      18,
                      new SizeConstraint(
                          new ValueRangeConstraint(
                              new AbstractBounds(
                                  new INTEGER(1),
                                  new INTEGER(32768), 0))), null)),
              "utf8String", 0, 2),
          new FieldInfo(
              new TypeInfoRef(
                  new KMCStringInfo(
                      new Tags(new short[]{19,}, new XTags(0, null, "PrintableString", null)),
                      new QName("com.obvivia.asn1", "PrintableString"),
                      new QName("builtin", "PrintableString"),
                      18,
                      new Intersection(
                          new SizeConstraint(
                              new ValueRangeConstraint(
                                  new AbstractBounds(
                                      new INTEGER(1),
                                      new INTEGER(32768), 0))),
                          new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)),
                      new Bounds(
                          new Long(1),
                          new Long(32768)),
                      PrintableStringPAInfo.paInfo)),
              "printableString", 1, 2),
          new FieldInfo(
              new TypeInfoRef(
                  new VectorInfo(
                      new Tags(new short[]{20,}, new XTags(0, null, "TeletexString", null)),
                      new QName("com.obvivia.asn1", "TeletexString"),
                      new QName("builtin", "TeletexString"),
                      18,
                      new SizeConstraint(
                          new ValueRangeConstraint(
                              new AbstractBounds(
                                  new INTEGER(1),
                                  new INTEGER(32768), 0))),
                      new Bounds(
                          new Long(1),
                          new Long(32768)))),
              "teletexString", 2, 2),
          new FieldInfo(
              new TypeInfoRef(
                  new KMCStringInfo(
                      new Tags(new short[]{28,}, new XTags(0, null, "UniversalString", null)),
                      new QName("com.obvivia.asn1", "UniversalString"),
                      new QName("builtin", "UniversalString"),
                      18,
                      new Intersection(
                          new SizeConstraint(
                              new ValueRangeConstraint(
                                  new AbstractBounds(
                                      new INTEGER(1),
                                      new INTEGER(32768), 0))),
                          new PermittedAlphabetConstraint(UniversalStringPAInfo.pa)),
                      new Bounds(
                          new Long(1),
                          new Long(32768)),
                      UniversalStringPAInfo.paInfo)),
              "universalString", 3, 2),
          new FieldInfo(
              new TypeInfoRef(
                  new KMCStringInfo(
                      new Tags(new short[]{30,}, new XTags(0, null, "BMPString", null)),
                      new QName("com.obvivia.asn1", "BMPString"),
                      new QName("builtin", "BMPString"),
                      18,
                      new Intersection(
                          new SizeConstraint(
                              new ValueRangeConstraint(
                                  new AbstractBounds(
                                      new INTEGER(1),
                                      new INTEGER(32768), 0))),
                          new PermittedAlphabetConstraint(BMPStringPAInfo.pa)),
                      new Bounds(
                          new Long(1),
                          new Long(32768)),
                      BMPStringPAInfo.paInfo)),
              "bmpString", 4, 2)}),
      0,
      new TagDecoder(new TagDecoderElement[]{
          new TagDecoderElement((short)12, 0),
          new TagDecoderElement((short)19, 1),
          new TagDecoderElement((short)20, 2),
          new TagDecoderElement((short)28, 3),
          new TagDecoderElement((short)30, 4)}), null);

  /**
   * Returns a new choice already holding the UTF8String alternative. The four other create methods
   * below follow the same two steps for their own types.
   */
  public static GivenName_WITH_SYNTAX createGivenName_WITH_SYNTAXWithUtf8String(UTF8String16 namedValue) {
    GivenName_WITH_SYNTAX _alt = new GivenName_WITH_SYNTAX();
    _alt.setUtf8String(namedValue);
    return _alt;
  }

  /**
   * Compares the shared flag with 1. The five constants differ, so at most one has method can
   * return true at a time, and calling another setter turns this one false.
   */
  public boolean hasUtf8String() { return getChosenFlag() == utf8String_chosen; }

  /**
   * All five setters write the same chosen-value slot, so this replaces whichever alternative was
   * held before. The flag is then set to utf8String_chosen so the has methods and the flag agree
   * with the stored value.
   */
  public void setUtf8String(UTF8String16 namedValue) {
    setChosenValue(namedValue);
    setChosenFlag(utf8String_chosen);
  }

  public static GivenName_WITH_SYNTAX createGivenName_WITH_SYNTAXWithPrintableString(PrintableString namedValue) {
    GivenName_WITH_SYNTAX _alt = new GivenName_WITH_SYNTAX();
    _alt.setPrintableString(namedValue);
    return _alt;
  }

  public boolean hasPrintableString() { return getChosenFlag() == printableString_chosen; }

  public void setPrintableString(PrintableString namedValue) {
    setChosenValue(namedValue);
    setChosenFlag(printableString_chosen);
  }

  public static GivenName_WITH_SYNTAX createGivenName_WITH_SYNTAXWithTeletexString(TeletexString namedValue) {
    GivenName_WITH_SYNTAX _alt = new GivenName_WITH_SYNTAX();
    _alt.setTeletexString(namedValue);
    return _alt;
  }

  public boolean hasTeletexString() { return getChosenFlag() == teletexString_chosen; }

  public void setTeletexString(TeletexString namedValue) {
    setChosenValue(namedValue);
    setChosenFlag(teletexString_chosen);
  }

  public static GivenName_WITH_SYNTAX createGivenName_WITH_SYNTAXWithUniversalString(UniversalString namedValue) {
    GivenName_WITH_SYNTAX _alt = new GivenName_WITH_SYNTAX();
    _alt.setUniversalString(namedValue);
    return _alt;
  }

  public boolean hasUniversalString() { return getChosenFlag() == universalString_chosen; }

  public void setUniversalString(UniversalString namedValue) {
    setChosenValue(namedValue);
    setChosenFlag(universalString_chosen);
  }

  public static GivenName_WITH_SYNTAX createGivenName_WITH_SYNTAXWithBmpString(BMPString namedValue) {
    GivenName_WITH_SYNTAX _alt = new GivenName_WITH_SYNTAX();
    _alt.setBmpString(namedValue);
    return _alt;
  }

  public boolean hasBmpString() { return getChosenFlag() == bmpString_chosen; }

  public void setBmpString(BMPString namedValue) {
    setChosenValue(namedValue);
    setChosenFlag(bmpString_chosen);
  }

  /**
   * Maps a flag to a new, empty object of that alternative's class; for example, 4 yields a
   * UniversalString. Unlike the setters, it leaves this choice's own flag and value unchanged.
   */
  public AbstractData createInstance(int chosen) {
    switch(chosen) {
      case utf8String_chosen:
        return new UTF8String16();
      case printableString_chosen:
        return new PrintableString();
      case teletexString_chosen:
        return new TeletexString();
      case universalString_chosen:
        return new UniversalString();
      case bmpString_chosen:
        return new BMPString();
    }
    // Reached for any flag outside 1 to 5, such as 0 or 6, so an unknown flag raises an
    // InternalError rather than returning null.
    throw new InternalError("Choice.createInstance()");
  }

  /**
   * Returns true unconditionally, declaring this choice a PDU type.
   */
  public boolean isPDU() { return true; }
  /**
   * The instance accessor and the static accessor below return the same shared c_typeinfo.
   * Metadata reached through an object or through the class is therefore identical.
   */
  public TypeInfo getTypeInfo() { return c_typeinfo; }
  public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
}
