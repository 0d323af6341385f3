/*
 * Wraps a byte array as the PKCS-8 IVData type, an OCTET STRING (universal tag 4) whose metadata
 * adds no constraint and which reports itself as a PDU.
 */
package com.telrenex.asn1comp.pkcs_8;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.TypeInfo;

public class IVData extends OctetString {

/* Initialization of type information */

   private static final com.obvivia.metadata.VectorInfo c_typeinfo = new com.obvivia.metadata.VectorInfo (new com.obvivia.metadata.Tags(new short[] {4}, new com.obvivia.metadata.XTags(0, null, "IVData",null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8","IVData"), new com.obvivia.metadata.QName("PKCS-8","IVData"), 18, null, null);

/* Constructors */

public IVData() { }
public IVData(byte[] for_value) {
// Hands the bytes to OctetString unchanged.
super(for_value);
}
/* Methods */
public TypeInfo getTypeInfo() { return c_typeinfo; }

public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
public boolean isPDU() { return true; }
}
