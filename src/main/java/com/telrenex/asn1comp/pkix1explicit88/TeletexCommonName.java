/*
 * Gives TeletexString its own named type, TeletexCommonName; the constructors only pass text
 * through to TeletexString. The static c_typeinfo attaches the type name and a size constraint of
 * 1 to 64 characters, which the library's metadata-driven code reads through getTypeInfo.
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
 *  TeletexCommonName
 */
public class TeletexCommonName extends TeletexString {

	/**
	 *Constructs a TeletexCommonName with default values.
 	 **/
	public TeletexCommonName() { 
	}
	
	/**
	 * Constructs a TeletexCommonName with initial field values.
 	 **/
	public TeletexCommonName(String s) {
		super(s);
	}
	
	/**
	 * Constructs a TeletexCommonName with initial field values.
 	 **/
	public TeletexCommonName(char[] s) {
		super(s);
	}
	
 	/**
 	 * The SizeConstraint and the Bounds both state the same 1 to 64 range; the constructors do not
 	 * check length themselves.
 	 */
 	private static final VectorInfo c_typeinfo = new VectorInfo(
			new Tags(new short[]{(short)0x0014} , new XTags(0, null, "TeletexCommonName", null)),
			new QName("com.telrenex.asn1comp.pkix1explicit88", "TeletexCommonName"), new QName("PKIX1Explicit88","TeletexCommonName"),
			18,
			new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(64), 0))),
			new Bounds(1l,64l)
			);
	
	public TypeInfo getTypeInfo(){ return getStaticTypeInfo(); }
	
	public static TypeInfo getStaticTypeInfo(){ return c_typeinfo; }
	public boolean  isPDU(){ return true; }}
