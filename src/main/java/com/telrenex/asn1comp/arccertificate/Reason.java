/*
 * Holds a named-bit ASN.1 bit string. The value bytes and the optional unused-bit count go
 * straight to BitString, and the int constants give the bit positions that the descriptor's member
 * list names.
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

public class Reason extends BitString {
  public Reason() {
    super();
  }

  public Reason(byte[] value) {
    super(value);
  }

  public Reason(byte[] value, int numUnusedBits) {
    super(value, numUnusedBits);
  }


  public TypeInfo getTypeInfo() {
    return (TypeInfo) c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return (TypeInfo) c_typeinfo;
  }

  /**
   * Each constant equals the position paired with the same name in c_typeinfo's MemberList, so
   * expired (2) and the member named expired refer to one bit; keep the two lists in step.
   */
  public static final int userRequest = 0;
  public static final int arcRequest = 1;
  public static final int expired = 2;
  private static final BitStringInfo c_typeinfo =
    new BitStringInfo(
      // TypeInfoSpecification
      new Tags(
        // Tags
        new short[] {
          0x03
        },
        new XTags(
          0,
          // XTags
          null,
          "Reason",
          null)),
      new QName(
        "com.telrenex.asn1comp.arccertificate",
        "Reason"), // QName
      new QName(
        "ARCCertificate",
        "Reason"), // QName
      18,
      null,
      null,
      new MemberList(
        // MemberList
        new MemberListElement[] {
          new MemberListElement(
            "userRequest",
            0),
          new MemberListElement(
            "arcRequest",
            1),
          new MemberListElement(
            "expired",
            2)
        })
    );
}
