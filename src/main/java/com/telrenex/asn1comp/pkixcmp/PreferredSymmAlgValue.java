/*
 * Gives AlgorithmIdentifier a separate PKIXCMP type name while reusing its structure. The
 * constructors only delegate to the parent. The static SequenceInfo points at
 * AlgorithmIdentifier's fields and tag decoders by name instead of listing its own, and isPDU
 * reports true.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class PreferredSymmAlgValue extends AlgorithmIdentifier
{
   public PreferredSymmAlgValue()
   {
   }

   public PreferredSymmAlgValue(ObjectIdentifier algorithm,
                                OpenType parameters)
   {
      super(algorithm, parameters);
   }

   public PreferredSymmAlgValue(ObjectIdentifier algorithm)
   {
      super(algorithm);
   }

   public TypeInfo getTypeInfo()
   {
      return c_typeinfo;
   }

   public static TypeInfo getStaticTypeInfo()
   {
      return c_typeinfo;
   }

   private static final SequenceInfo c_typeinfo;

   static
   {
      c_typeinfo = new SequenceInfo(
         new Tags(new short[] { 16 },
                  new XTags(0, null, "PreferredSymmAlgValue", null)),
         new QName("com.telrenex.asn1comp.pkixcmp", "PreferredSymmAlgValue"),
         new QName("PKIXCMP", "PreferredSymmAlgValue"), 18, null,
         new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
         0,
         new TagDecodersRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
         0, null, null);
   }

   public boolean isPDU()
   {
      return true;
   }
}
