/*
 * Represents an ASN.1 ENUMERATED with universal tag 0x000A and four named values, register 0,
 * issue 1, transfer 2 and delete 3, each a shared constant instance. The inherited Enumerated code
 * reaches them through getNamedNumbers, hasLinearNumbers and getFirstNumber. valueOf turns a
 * number into an instance through the inherited lookupValue. The static c_typeinfo repeats the
 * names and numbers and passes register as its last argument.
 */
package com.telrenex.asn1comp.arccertificate;

import com.obvivia.asn1.Enumerated;
import com.obvivia.metadata.EnumeratedInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public final class OperationType extends Enumerated
{
   public static final OperationType register = new OperationType((long)0);
   public static final OperationType issue = new OperationType((long)1);
   public static final OperationType transfer = new OperationType((long)2);
   public static final OperationType delete = new OperationType((long)3);

   /**
    * Order matches the member list in c_typeinfo; getNamedNumbers returns this array itself.
    */
   private static final OperationType[] cNamedNumbers = {
      register, issue, transfer, delete
   };

   /**
    * Private, so code outside this class cannot create an instance through it; the four public
    * constants are made with the protected constructor below.
    */
   private OperationType()
   {
      super((long)0);
   }

   protected OperationType(long value)
   {
      super(value);
   }

   public Enumerated[] getNamedNumbers()
   {
      return cNamedNumbers;
   }

   public boolean hasLinearNumbers()
   {
      return cLinearNumbers;
   }

   public long getFirstNumber()
   {
      return cFirstNumber;
   }

   /**
    * register serves only as an instance on which to call the inherited lookupValue; the result is
    * cast to OperationType.
    */
   public static OperationType valueOf(long value)
   {
      return (OperationType)register.lookupValue(value);
   }

   public TypeInfo getTypeInfo()
   {
      return c_typeinfo;
   }

   public static TypeInfo getStaticTypeInfo()
   {
      return c_typeinfo;
   }

   protected static final long cFirstNumber = (long)0;

   protected static final boolean cLinearNumbers = false;

   private static final EnumeratedInfo c_typeinfo =
   // static type information
   new EnumeratedInfo(
      new Tags(
         new short[] { (short)0x000A },
         new XTags(0,
            null,
            "OperationType",
            null)),
      new QName("com.telrenex.asn1comp.arccertificate", "OperationType"),
      new QName("ARCCertificate", "OperationType"),
      18,
      null, // constraints
      new MemberList(new MemberListElement[] {
         new MemberListElement("register", (long)0),
         new MemberListElement("issue", (long)1),
         new MemberListElement("transfer", (long)2),
         new MemberListElement("delete", (long)3) }),
      0,
      register);

}
