/*
 * Gives an octet string its own CMS type name and type info, while OctetString holds the bytes.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/**
 * An OCTET STRING (universal tag 4) with no size constraint, so any length, empty included, fits
 * the type info.
 */
public class MessageAuthenticationCode extends OctetString {
  private static final VectorInfo c_typeinfo = new VectorInfo(
    new Tags(new short[] {4}, new XTags(0, null, "MessageAuthenticationCode", null)),
    new QName("com.telrenex.asn1comp.cms", "MessageAuthenticationCode"),
    new QName("CMS", "MessageAuthenticationCode"),
    18,
    null,
    null
  );

  public MessageAuthenticationCode() {
    return;
  }

  /**
   * The array goes to OctetString with no length check here, so an empty array is accepted.
   */
  public MessageAuthenticationCode(byte[] oct) {
    super(oct);
    return;
  }

  public TypeInfo getTypeInfo() {
    // Instance and static lookups return the same shared object.
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
}
