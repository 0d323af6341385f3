/*
 * Gives TeletexString its own named type, TeletexOrganizationalUnitName; the constructors only
 * forward a String or char array to TeletexString. The static c_typeinfo carries the type name and
 * a size limit of 1 to 32 characters, half the 64 used for the organization and common names.
 * Unlike those two types, this class declares no isPDU override.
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
 *  TeletexOrganizationalUnitName
 */
public class TeletexOrganizationalUnitName extends TeletexString {

	/**
	 *Constructs a TeletexOrganizationalUnitName with default values.
 	 **/
	public TeletexOrganizationalUnitName() { 
	}
	
	/**
	 * Constructs a TeletexOrganizationalUnitName with initial field values.
 	 **/
	public TeletexOrganizationalUnitName(String s) {
		super(s);
	}
	
	/**
	 * Constructs a TeletexOrganizationalUnitName with initial field values.
 	 **/
	public TeletexOrganizationalUnitName(char[] s) {
		super(s);
	}
	
 	/**
 	 * The SizeConstraint and the Bounds both state 1 to 32; the length of text given to the
 	 * constructors is not checked here.
 	 */
 	private static final VectorInfo c_typeinfo = new VectorInfo(
			new Tags(new short[]{(short)0x0014} , new XTags(0, null, "TeletexOrganizationalUnitName", null)),
			new QName("com.telrenex.asn1comp.pkix1explicit88", "TeletexOrganizationalUnitName"), new QName("PKIX1Explicit88","TeletexOrganizationalUnitName"),
			18,
			new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(32), 0))),
			new Bounds(1l,32l)
			);
	
	public TypeInfo getTypeInfo(){ return getStaticTypeInfo(); }
	
	public static TypeInfo getStaticTypeInfo(){ return c_typeinfo; }
	}
