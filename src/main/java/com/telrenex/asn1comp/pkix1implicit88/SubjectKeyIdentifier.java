/*
 * Subclasses KeyIdentifier under the name SubjectKeyIdentifier, keeping its byte-array value
 * handling and replacing only the metadata. getTypeInfo and getStaticTypeInfo return one static
 * VectorInfo with tag 4 whose last two settings are null, and isPDU returns true.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class SubjectKeyIdentifier extends KeyIdentifier {
   public SubjectKeyIdentifier() {
   }

   public SubjectKeyIdentifier(byte[] value) {
      super(value);
   }

   public TypeInfo getTypeInfo() {
      return c_typeinfo;
   }

   // ASN.1 metadata: OCTET STRING
   private static final VectorInfo c_typeinfo = new VectorInfo(
      new Tags(
         new short[]{(short) 4},
         new XTags(0, null, "SubjectKeyIdentifier", null)
      ),
      new QName("com.telrenex.asn1comp.pkix1implicit88", "SubjectKeyIdentifier"),
      new QName("PKIX1Implicit88", "SubjectKeyIdentifier"),
      18,
      null,
      null
   );

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   public boolean isPDU() {
      return true;
   }
}
