/*
 * Models the PKCS-8 Version INTEGER (universal tag 2). Its metadata allows only the value 0, named
 * v1, through an extensible single-value constraint and bounds of 0 to 0. The named-number methods
 * answer from the static constants declared below.
 */
package com.telrenex.asn1comp.pkcs_8;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.TypeInfo;

public class Version extends INTEGER {

/* Constants */

protected final static long cFirstNumber = 0;
/**
 * hasLinearNumbers returns this false value and getFirstNumber returns cFirstNumber, which is 0.
 */
protected final static boolean cLinearNumbers = false; 
/**
 * Shared instance holding 0; it is the only entry of cNamedNumbers and matches the "v1" member
 * name in c_typeinfo.
 */
public final static Version v1 = new Version(0);
private final static Version[] cNamedNumbers = { v1 };

/* Initialization of type information */

   private static final com.obvivia.metadata.IntegerInfo c_typeinfo = new com.obvivia.metadata.IntegerInfo (new com.obvivia.metadata.Tags(new short[] {2}, new com.obvivia.metadata.XTags(0, null, "Version",null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8","Version"), new com.obvivia.metadata.QName("PKCS-8","Version"), 22, new com.obvivia.metadata.ExtensibleConstraint(new com.obvivia.metadata.SingleValueConstraint(new Version(0)), null), new com.obvivia.metadata.Bounds(new Long(0), new Long(0)), new com.obvivia.metadata.MemberList(new com.obvivia.metadata.MemberListElement[] { new com.obvivia.metadata.MemberListElement("v1", 0) }));

/* Constructors */

public Version() { super(); }
/**
 * Any short, int or long is accepted; the 0-only rule lives in the metadata and is not checked by
 * these constructors.
 */
public Version(short for_value) {
super(for_value);
}
public Version(int for_value) {
super(for_value);
}
public Version(long for_value) {
super(for_value);
}
/* Methods */
public INTEGER[] getNamedNumbers() { return cNamedNumbers; }
public boolean hasLinearNumbers() { return cLinearNumbers; }
public long getFirstNumber() { return cFirstNumber; }
public TypeInfo getTypeInfo() { return c_typeinfo; }

public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
}
