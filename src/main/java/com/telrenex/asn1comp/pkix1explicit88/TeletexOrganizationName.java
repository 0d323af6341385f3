/*
 * Gives TeletexString its own named type, TeletexOrganizationName; the constructors only forward a
 * String or char array to TeletexString. The static c_typeinfo carries the type name and a size
 * limit of 1 to 64 characters for the library's metadata-driven code, reached through getTypeInfo
 * or getStaticTypeInfo.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.TeletexString;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

/** 
 *  TeletexOrganizationName
 */
public class TeletexOrganizationName extends TeletexString {

	/**
	 *Constructs a TeletexOrganizationName with default values.
 	 **/
	public TeletexOrganizationName() { 
	}
	
	/**
	 * Constructs a TeletexOrganizationName with initial field values.
 	 **/
	public TeletexOrganizationName(String s) {
		super(s);
	}
	
	/**
	 * Constructs a TeletexOrganizationName with initial field values.
 	 **/
	public TeletexOrganizationName(char[] s) {
		super(s);
	}
	
 	/**
 	 * The SizeConstraint and the Bounds both state 1 to 64; nothing in the constructors checks the
 	 * length of the text passed in.
 	 */
 	private static final VectorInfo c_typeinfo = new VectorInfo(
			new Tags(new short[]{(short)0x0014} , new XTags(0, null, "TeletexOrganizationName", null)),
			new QName("com.telrenex.asn1comp.pkix1explicit88", "TeletexOrganizationName"), new QName("PKIX1Explicit88","TeletexOrganizationName"),
			18,
			new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(64), 0))),
			new Bounds(1l,64l)
			);
	
	public TypeInfo getTypeInfo(){ return getStaticTypeInfo(); }
	
	public static TypeInfo getStaticTypeInfo(){ return c_typeinfo; }
	public boolean  isPDU(){ return true; }}
