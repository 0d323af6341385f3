/*
 * Models an ASN.1 bit string whose named bits are online, mobile and paperEnable at positions 0, 1
 * and 2. The int constants repeat the positions listed in c_typeinfo's member list. The
 * constructors hand raw bytes, optionally with an explicit bit count, straight to BitString.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.BitString;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * ASN.1 Type Name: UsageType
 */
public class UsageType extends BitString {
  public static final int online = 0;
  public static final int mobile = 1;
  public static final int paperEnable = 2;
  
  private static final BitStringInfo c_typeinfo = new BitStringInfo(
    new Tags(
      new short[] { 0x0003 },
      new XTags(0, null, "UsageType", null)
    ),
    new QName("com.telrenex.asn1comp.arccertificate", "UsageType"),
    new QName("ARCCertificate", "UsageType"),
    18,
    null,
    null,
    new MemberList(
      new MemberListElement[] {
        new MemberListElement("online", 0L),
        new MemberListElement("mobile", 1L),
        new MemberListElement("paperEnable", 2L)
      }
    )
  );

  
  public UsageType() {
    super();
  }

  public UsageType(byte[] bytes) {
    super(bytes);
  }

  /**
   * Passes an explicit bit count along with the bytes, for example 3 to cover only the three named
   * positions.
   */
  public UsageType(byte[] bitsInBytes, int numBits) {
    super(bitsInBytes, numBits);
  }

  public TypeInfo getTypeInfo() { return(c_typeinfo); }
  public static TypeInfo getStaticTypeInfo() { return(c_typeinfo); }
  public boolean isPDU() { return(true); }


}
