/*
 * Represents an ASN.1 OCTET STRING under its own type name with its own static VectorInfo
 * descriptor; the byte-array constructor hands the array to OctetString unchanged and no behaviour
 * is added.
 */
package com.telrenex.asn1comp.ocsp;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/*
KeyHash ::= OCTET STRING
*/
public class KeyHash extends OctetString {

   private static final VectorInfo c_typeinfo = new VectorInfo(new Tags(new short[] {(short) 4},
      new XTags(0, null, "KeyHash", null)),
      new QName("com.telrenex.asn1comp.ocsp", "KeyHash"), new QName("OCSP", "KeyHash"), (short)18, null,
      null);

   public KeyHash() {}

   public KeyHash(byte[] value) {
      super(value);
   }

   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }
}
