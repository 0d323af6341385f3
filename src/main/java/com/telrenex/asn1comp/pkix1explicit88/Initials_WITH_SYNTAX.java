/*
 * Holds one of five ASN.1 string alternatives, tracked by an integer flag from 1 to 5. Factory
 * methods build an empty instance and call a setter, and setters write the value before the flag.
 * The has methods compare the flag with a constant. Apart from the type name, the static
 * ChoiceInfo matches GivenName_WITH_SYNTAX's alternatives, tags and constraints. createInstance
 * maps a flag back to an empty object of the right class.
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

public class Initials_WITH_SYNTAX extends Choice {
  /**
   * Flags are one higher than the zero-based field indices in c_typeinfo; bmpString, for instance,
   * is field 4 and flag 5. The has methods, the setters and createInstance all rely on these exact
   * values.
   */
  public static final int utf8String_chosen = 1;
  public static final int printableString_chosen = 2;
  public static final int teletexString_chosen = 3;
  public static final int universalString_chosen = 4;
  public static final int bmpString_chosen = 5;

  /**
   * The alternatives are distinguished by universal tags 12, 19, 20, 28 and 30, listed in field
   * order. The TagDecoder maps each tag to its field index, so tag 30 gives field 4, which is
   * bmpString_chosen, 5. Each alternative declares a size range of 1 to 32768. PrintableString,
   * UniversalString and BMPString also intersect it with an alphabet constraint. The UTF8String
   * entry passes null as its last argument where TeletexString passes Bounds of 1 and 32768.
   */
  private static final ChoiceInfo c_typeinfo = new ChoiceInfo(new Tags(null,
      new XTags(0, null, "CHOICE", null)),
      new QName("com.telrenex.asn1comp.pkix1explicit88", "Initials_WITH_SYNTAX"),
      new QName("builtin", "CHOICE"), 18, null,
      new Fields(new FieldInfo[] {
          new FieldInfo(
              new TypeInfoRef(
                  new VectorInfo(
                      new Tags(new short[]{12}, new XTags(0, null, "UTF8String", null)),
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
                      new Tags(new short[]{19}, new XTags(0, null, "PrintableString", null)),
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
                      new Tags(new short[]{20}, new XTags(0, null, "TeletexString", null)),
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
                      new Tags(new short[]{28}, new XTags(0, null, "UniversalString", null)),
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
                      new Tags(new short[]{30}, new XTags(0, null, "BMPString", null)),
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
      0, new TagDecoder(new TagDecoderElement[]{
          new TagDecoderElement((short)12, 0),
          new TagDecoderElement((short)19, 1),
          new TagDecoderElement((short)20, 2),
          new TagDecoderElement((short)28, 3),
          new TagDecoderElement((short)30, 4)}), null);

  /**
   * Creates an empty choice and sets the UTF8String alternative on it. The other four create
   * methods repeat this for their own types.
   */
  public static Initials_WITH_SYNTAX createInitials_WITH_SYNTAXWithUtf8String(UTF8String16 namedValue) {
    Initials_WITH_SYNTAX _alt = new Initials_WITH_SYNTAX();
    _alt.setUtf8String(namedValue);
    return _alt;
  }

  /**
   * True only while the flag equals 1; any other setter overwrites the same flag, so this then
   * returns false.
   */
  public boolean hasUtf8String() { return getChosenFlag() == utf8String_chosen; }

  /**
   * Value first, flag second. The single chosen-value slot is shared by all five setters, so the
   * previous alternative, of whatever type, is replaced.
   */
  public void setUtf8String(UTF8String16 namedValue) {
    setChosenValue(namedValue);
    setChosenFlag(utf8String_chosen);
  }

  public static Initials_WITH_SYNTAX createInitials_WITH_SYNTAXWithPrintableString(PrintableString namedValue) {
    Initials_WITH_SYNTAX _alt = new Initials_WITH_SYNTAX();
    _alt.setPrintableString(namedValue);
    return _alt;
  }

  public boolean hasPrintableString() { return getChosenFlag() == printableString_chosen; }

  public void setPrintableString(PrintableString namedValue) {
    setChosenValue(namedValue);
    setChosenFlag(printableString_chosen);
  }

  public static Initials_WITH_SYNTAX createInitials_WITH_SYNTAXWithTeletexString(TeletexString namedValue) {
    Initials_WITH_SYNTAX _alt = new Initials_WITH_SYNTAX();
    _alt.setTeletexString(namedValue);
    return _alt;
  }

  public boolean hasTeletexString() { return getChosenFlag() == teletexString_chosen; }

  public void setTeletexString(TeletexString namedValue) {
    setChosenValue(namedValue);
    setChosenFlag(teletexString_chosen);
  }

  public static Initials_WITH_SYNTAX createInitials_WITH_SYNTAXWithUniversalString(UniversalString namedValue) {
    Initials_WITH_SYNTAX _alt = new Initials_WITH_SYNTAX();
    _alt.setUniversalString(namedValue);
    return _alt;
  }

  public boolean hasUniversalString() { return getChosenFlag() == universalString_chosen; }

  public void setUniversalString(UniversalString namedValue) {
    setChosenValue(namedValue);
    setChosenFlag(universalString_chosen);
  }

  public static Initials_WITH_SYNTAX createInitials_WITH_SYNTAXWithBmpString(BMPString namedValue) {
    Initials_WITH_SYNTAX _alt = new Initials_WITH_SYNTAX();
    _alt.setBmpString(namedValue);
    return _alt;
  }

  public boolean hasBmpString() { return getChosenFlag() == bmpString_chosen; }

  /**
   * As with the other setters, the passed object is stored as given under flag 5. The size and
   * alphabet limits live in c_typeinfo, and nothing here checks them.
   */
  public void setBmpString(BMPString namedValue) {
    setChosenValue(namedValue);
    setChosenFlag(bmpString_chosen);
  }

  /**
   * Returns a new, empty instance of the class belonging to the given flag; 1 yields a
   * UTF8String16 and 5 a BMPString. It does not change this object's flag or value.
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
    // Any flag other than 1 to 5 falls through the switch and raises an InternalError, so no null
    // is ever returned.
    throw new InternalError("Choice.createInstance()");
  }

  /**
   * Always returns true, marking this choice as a PDU type.
   */
  public boolean isPDU() { return true; }
  /**
   * The instance accessor and the static one share the single c_typeinfo object.
   */
  public TypeInfo getTypeInfo() { return c_typeinfo; }
  public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
}
