/*
 * Defines a NumericString type (universal tag 18) whose type info limits values to 1 to 16
 * characters from the NumericString alphabet, with both limits combined in one Intersection; the
 * constructors only pass the value on to NumericString.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.NumericString;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.NumericStringPAInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class X121Address extends NumericString {

	// Class constructors.
	public X121Address() {
		super();
	}

	public X121Address(String value) {
		// The length and alphabet limits live in c_typeinfo, and this class adds no check of its
		// own on the String or char array it receives.
		super(value);
	}

	public X121Address(char[] value) {
		super(value);
	}

	// Type information access methods.
	public TypeInfo getTypeInfo() {
		// Instance and static accessors return one shared KMCStringInfo, whose Bounds of 1 to 16
		// repeat the size constraint.
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	// Static type information.
	private final static KMCStringInfo c_typeinfo = new KMCStringInfo(new Tags(
			new short[] { 18 }, new XTags(0, null, "X121Address", null)), new QName(
			"com.telrenex.asn1comp.pkix1explicit88", "X121Address"), new QName(
			"PKIX1Explicit88", "X121Address"), 18, new Intersection(
			new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(
					new INTEGER(1), new INTEGER(16), (byte) (0)))),
			new PermittedAlphabetConstraint(NumericStringPAInfo.pa)),
			new Bounds(new Long(1), new Long(16)), NumericStringPAInfo.paInfo);
}
