/*
 * Reuses SkipCerts for the integer value but replaces its type info with one named
 * InhibitAnyPolicy, which has a lower bound of 0 and no upper bound, and reports itself as a PDU.
 * The short, int and long constructors all pass the value straight to SkipCerts.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class InhibitAnyPolicy extends SkipCerts {
  /**
   * The lower-bound object is itself an InhibitAnyPolicy, built while this class is initializing.
   */
  private static final IntegerInfo c_typeinfo = new IntegerInfo(new Tags(new short[] {(short)2}, new XTags(0, null, "InhibitAnyPolicy", null)), new QName("com.telrenex.asn1comp.pkix1implicit88", "InhibitAnyPolicy"), new QName("PKIX1Implicit88", "InhibitAnyPolicy"), 18, new ValueRangeConstraint(new AbstractBounds(new InhibitAnyPolicy(0), null, 0)), new Bounds(new Long(0L), null), null);

  public InhibitAnyPolicy() {}

  public InhibitAnyPolicy(short s) {
    super(s);
  }

  public InhibitAnyPolicy(int i) {
    super(i);
  }

  public InhibitAnyPolicy(long l) {
    super(l);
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
