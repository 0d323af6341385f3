/*
 * Models an ASN.1 integer with a single named value, v1, equal to 0, which c_typeinfo also lists
 * by name. getNamedNumbers, getFirstNumber and hasLinearNumbers expose that list and its numbering
 * to INTEGER. The numeric constructors pass any value through unchanged.
 */
package com.telrenex.asn1comp.attributecertificateversion1;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * ASN.1 Type Name: AttCertVersionV1
 */
public class AttCertVersionV1 extends INTEGER {
  public static final AttCertVersionV1 v1 = new AttCertVersionV1(0);

  
  /**
   * Must stay after v1: static fields initialize in source order, so moving this array above v1
   * would store null in it.
   */
  private static final AttCertVersionV1[] cNamedNumbers = {
    AttCertVersionV1.v1
  };

  private static final IntegerInfo c_typeinfo = new IntegerInfo(
    new Tags(
      new short[] { 0x0002 },
      new XTags(0, null, "AttCertVersionV1", null)
    ),
    new QName("com.telrenex.asn1comp.attributecertificateversion1", "AttCertVersionV1"),
    new QName("AttributeCertificateVersion1", "AttCertVersionV1"),
    18,
    null,
    null,
    new MemberList(
      new MemberListElement[] {
        new MemberListElement("v1", 0L)
      }
    )
  );

  /**
   * Numbering starts at 0, matching v1, and is reported as not linear.
   */
  protected static final long cFirstNumber = 0L;
  protected static final boolean cLinearNumbers = false;

  public AttCertVersionV1() { }

  public AttCertVersionV1(short value) { super(value); }
  public AttCertVersionV1(int value) { super(value); }
  public AttCertVersionV1(long value) { super(value); }
  public INTEGER[] getNamedNumbers() { return(cNamedNumbers); }
  public boolean hasLinearNumbers() { return(cLinearNumbers); }
  public long getFirstNumber() { return(cFirstNumber); }
  public TypeInfo getTypeInfo() { return(c_typeinfo); }
  public static TypeInfo getStaticTypeInfo() { return(c_typeinfo); }


}
