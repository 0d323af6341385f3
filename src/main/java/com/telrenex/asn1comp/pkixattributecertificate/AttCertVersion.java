/*
 * Models an ASN.1 INTEGER type with one named value, v2, equal to 1. It exposes the named-number
 * table, its first number and a non-linear flag for the INTEGER base class to query.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class AttCertVersion extends INTEGER {

  /**
   * Must stay declared above cNamedNumbers, because static initializers run in text order and the
   * array would otherwise capture null.
   */
  public static final AttCertVersion v2 = new AttCertVersion(1);
  
  public AttCertVersion() { 
    super();
  }

  public AttCertVersion(short value) {
    super(value);
  }
  
  public AttCertVersion(int value) {
    super(value);
  }
  
  public AttCertVersion(long value) {
    super(value);
  }

  protected static final boolean cLinearNumbers = false;
  protected static final long    cFirstNumber = 1;
  private static final AttCertVersion cNamedNumbers[] = {v2};

  /**
   * Returns the static array itself, shared by all instances, not a copy.
   */
  public INTEGER[] getNamedNumbers() { 
    return cNamedNumbers; 
  }

  public boolean hasLinearNumbers() {
    return cLinearNumbers;
  }

  public long getFirstNumber() {
    return cFirstNumber;
  }

  public TypeInfo getTypeInfo() { 
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
  
  /**
   * The member list repeats the named value, v2 as 1L, and must agree with v2 and cNamedNumbers.
   */
  private static final IntegerInfo c_typeinfo =
  new IntegerInfo(
  new Tags(new short[] {0x02},
  new XTags(0, null, "AttCertVersion", null)),
  new QName("com.telrenex.asn1comp.pkixattributecertificate", "AttCertVersion"),
  new QName("PKIXAttributeCertificate", "AttCertVersion"),
  18,
  null,
  null,
  new MemberList(new MemberListElement[] {
    new MemberListElement("v2", 1L)}));

}
