/*
 * Defines a BIT STRING type (universal tag 3) that inherits all data handling from BitString and
 * whose type info adds no constraints.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.BitString;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class UniqueIdentifier extends BitString {

	// Class constructors.
	public UniqueIdentifier() {
		super();
	}

	public UniqueIdentifier(byte[] value) {
		super(value);
	}

	/**
	 * Hands both the byte array and the length to BitString, which decides how that length applies
	 * to the bytes.
	 */
	public UniqueIdentifier(byte[] value, int valueLength) {
		super(value, valueLength);
	}

	// Type information access methods.
	public TypeInfo getTypeInfo() {
		// Instance and static accessors share one BitStringInfo object.
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	// Static type information.
	private final static BitStringInfo c_typeinfo = new BitStringInfo(new Tags(new short[] { 3 }, new XTags(0, null, "UniqueIdentifier", null)), new QName("com.telrenex.asn1comp.pkix1explicit88",
			"UniqueIdentifier"), new QName("PKIX1Explicit88",
			"UniqueIdentifier"), 18, null, null, null);
}
