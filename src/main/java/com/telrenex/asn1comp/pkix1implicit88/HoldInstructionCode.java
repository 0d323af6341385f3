/*
 * Represents an object identifier under its own type info named HoldInstructionCode and reports
 * itself as a PDU through isPDU. Construction from a string or a byte array is delegated to
 * ObjectIdentifier.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.BadObjectIdentifierException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class HoldInstructionCode extends ObjectIdentifier {
  private static final VectorInfo c_typeinfo = new VectorInfo(new Tags(new short[] {(short)6}, new XTags(0, null, "HoldInstructionCode", null)), new QName("com.telrenex.asn1comp.pkix1implicit88", "HoldInstructionCode"), new QName("PKIX1Implicit88", "HoldInstructionCode"), 18, null, null);

  public HoldInstructionCode() {}

  /**
   * Throws BadObjectIdentifierException when ObjectIdentifier rejects the string.
   */
  public HoldInstructionCode(String s) throws BadObjectIdentifierException {
    super(s);
  }

  public HoldInstructionCode(byte[] b) {
    super(b);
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
