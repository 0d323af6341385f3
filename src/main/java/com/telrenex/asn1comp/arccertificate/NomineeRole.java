/*
 * Represents an ASN.1 BIT STRING with universal tag 0x0003 and three named bit positions. The
 * positions are exposed as int constants and repeated by name and number in the member list of the
 * static c_typeinfo. The constructors pass raw octets, and optionally a bit length, on to the
 * inherited BitString.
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

public class NomineeRole extends BitString
{
   public NomineeRole()
   {
   }

   public NomineeRole(byte[] octets)
   {
      super(octets);
   }

   public NomineeRole(byte[] octets, int lenbits)
   {
      super(octets, lenbits);
   }

   public TypeInfo getTypeInfo()
   {
      return c_typeinfo;
   }

   public static TypeInfo getStaticTypeInfo()
   {
      return c_typeinfo;
   }

   /**
    * These are bit positions, not masks: onlyForNominee is bit 0, readDocument bit 1 and
    * downloadDocument bit 2, matching the numbers in the member list below, which must change with
    * them.
    */
   public static final int onlyForNominee = (int)0;
   public static final int readDocument = (int)1;
   public static final int downloadDocument = (int)2;

   private static final BitStringInfo c_typeinfo =
   // static type information
   new BitStringInfo(
      new Tags(
         new short[] { (short)0x0003 },
         new XTags(0,
            null,
            "NomineeRole",
            null)),
      new QName("com.telrenex.asn1comp.arccertificate", "NomineeRole"),
      new QName("ARCCertificate", "NomineeRole"),
      18,
      null, // constraints
      null, // named bits => default
      new MemberList(new MemberListElement[] {
         new MemberListElement("onlyForNominee", (long)0),
         new MemberListElement("readDocument", (long)1),
         new MemberListElement("downloadDocument", (long)2) }));

}
