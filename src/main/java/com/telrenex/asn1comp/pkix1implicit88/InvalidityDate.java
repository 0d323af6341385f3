/*
 * Holds a generalized time value under its own type info named InvalidityDate and reports itself
 * as a PDU. Every constructor forwards to GeneralizedTime unchanged, so parsing and field checks
 * happen there.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;
import com.obvivia.util.BadTimeFormatException;

public class InvalidityDate extends GeneralizedTime {
  private static final TypeInfo c_typeinfo = new TypeInfo(new Tags(new short[] {(short)24}, new XTags(0, null, "InvalidityDate", null)), new QName("com.telrenex.asn1comp.pkix1implicit88", "InvalidityDate"), new QName("PKIX1Implicit88", "InvalidityDate"), 18, null);

  public InvalidityDate() {}

  /**
   * Arguments pass through in the same order, microsecond before millisecond, and useUTC is passed
   * as given.
   */
  public InvalidityDate(int year, int month, int day, int hour, int minute, int second, int microsecond, int millisecond, boolean useUTC) {
    super(year, month, day, hour, minute, second, microsecond, millisecond, useUTC);
  }

  public InvalidityDate(int[] parts, boolean useUTC) {
    super(parts, useUTC);
  }

  /**
   * Throws BadTimeFormatException when GeneralizedTime rejects the text.
   */
  public InvalidityDate(String s) throws BadTimeFormatException {
    super(s);
  }

  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  public boolean isPDU() {
    return true;
  }
}
