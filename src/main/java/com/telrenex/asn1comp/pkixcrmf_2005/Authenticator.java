/*
 * Models an ASN.1 UTF8String type as a subclass of UTF8String16. It can be built empty, from a
 * String, or from a char array. c_typeinfo is a VectorInfo carrying universal tag 12 (UTF8String)
 * and module PKIXCRMF-2005, and isPDU reports the type as a PDU.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

import com.obvivia.metadata.TypeInfo;

public class Authenticator extends com.obvivia.asn1.UTF8String16 {
   
   
   
   // ******************************************************************
   // Constructors
   // ******************************************************************
   public Authenticator() {
      super();
   }

   public Authenticator(
      String data
   ) {
      // Hands the String to the UTF8String16 constructor unchanged; this class stores nothing of
      // its own.
      super(data);
   }

   public Authenticator(
      char[] data
   ) {
      // Same as the String form, but takes the characters as an array.
      super(data);
   }

   // ******************************************************************
   // Metadata access
   // ******************************************************************
   private static final com.obvivia.metadata.VectorInfo c_typeinfo =
      new com.obvivia.metadata.VectorInfo(
         // Tag Information
         new com.obvivia.metadata.Tags(
            new short[] { 12 },
            new com.obvivia.metadata.XTags( 0, null, "Authenticator", null)
         ),
         new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "Authenticator"),
         new com.obvivia.metadata.QName("PKIXCRMF-2005", "Authenticator"),
         18,
         null, null
      );

   public TypeInfo getTypeInfo() {
      // Instance and static accessors return the same shared metadata object.
      return c_typeinfo;
   }

   public static TypeInfo getStaticTypeInfo() {
      return c_typeinfo;
   }

   // ******************************************************************
   // PDU
   // ******************************************************************
   public boolean isPDU() {
      // Always true, whatever the value.
      return true;
   }

}
