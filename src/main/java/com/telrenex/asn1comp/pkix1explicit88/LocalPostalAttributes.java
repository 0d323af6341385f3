/*
 * Gives the PDSParameter set its own type name, LocalPostalAttributes. Its constructors delegate
 * to the parent, one of them taking a PrintableString and a TeletexString together. Its SetInfo
 * uses universal tag 17, SET, and takes its fields from PDSParameter by name while supplying its
 * own tag table.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.TeletexString;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SetInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class LocalPostalAttributes extends PDSParameter {

  public LocalPostalAttributes() {
    super();
  }

  public LocalPostalAttributes(PrintableString printableString,
      TeletexString teletexString) {
    super(printableString, teletexString);
  }

  /**
   * The TagDecoder sends tag 19, PrintableString, to field 0 and tag 20, TeletexString, to field
   * 1. These indices point into PDSParameter's field list, so reordering that list needs matching
   * edits here.
   */
  private static final SetInfo c_typeinfo = new SetInfo(new Tags(new short[]{17,},
      new XTags(0, null, "LocalPostalAttributes", null)),
      new QName("com.telrenex.asn1comp.pkix1explicit88", "LocalPostalAttributes"),
      new QName("PKIX1Explicit88", "LocalPostalAttributes"), 131090, null,
      new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "PDSParameter")), 0,
      new TagDecoder(new TagDecoderElement[]{
          new TagDecoderElement((short)19, 0),
          new TagDecoderElement((short)20, 1)}), null, null);

  /**
   * Returns true, declaring this set a PDU type, which HashAlgorithm does not override.
   */
  public boolean isPDU() { return true; }
  public TypeInfo getTypeInfo() { return c_typeinfo; }
  public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
}
