/*
 * Models the PKCS-8 RandomData type as a BIT STRING (universal tag 3) with no constraints. It is
 * built from raw bytes and reports itself as a PDU.
 */
package com.telrenex.asn1comp.pkcs_8;

import com.obvivia.asn1.BitString;
import com.obvivia.metadata.TypeInfo;

public class RandomData extends BitString {

/* Initialization of type information */

   private static final com.obvivia.metadata.BitStringInfo c_typeinfo = new com.obvivia.metadata.BitStringInfo (new com.obvivia.metadata.Tags(new short[] {3}, new com.obvivia.metadata.XTags(0, null, "RandomData",null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8","RandomData"), new com.obvivia.metadata.QName("PKCS-8","RandomData"), 18, null, null, null);

/* Constructors */

public RandomData() { }
public RandomData(byte[] bytes) {
super(bytes);
}
public RandomData(byte[] bytes, int unused) {
// Forwards the bytes and the unused value unchanged to the two-argument BitString constructor.
super(bytes,unused);
}
/* Methods */
public TypeInfo getTypeInfo() { return c_typeinfo; }

public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
public boolean isPDU() { return true; }
}
