/*
 * Gives an octet string its own type info named Hash; the byte array constructor passes the bytes
 * straight to OctetString.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class Hash extends OctetString {
  private static final VectorInfo c_typeinfo = new VectorInfo(new Tags(new short[] {(short)4}, new XTags(0, null, "Hash", null)), new QName("com.telrenex.asn1comp.pkix1implicit88", "Hash"), new QName("PKIX1Implicit88", "Hash"), 18, null, null);

  public Hash() {}

  public Hash(byte[] b) {
    super(b);
  }

  /**
   * Both lookups return the same static instance, so per-object and class-level type info match.
   */
  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }
}
