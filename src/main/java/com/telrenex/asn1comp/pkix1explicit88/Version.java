/*
 * Defines an INTEGER type with three named values, v1 = 0, v2 = 1 and v3 = 2, exposed both as
 * shared constants and as the MemberList of its type info. The getters hand the runtime the
 * named-number array and the two constants that go with it.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class Version extends INTEGER {

	// Named numbers.
	public final static Version v1 = new Version(0);
	public final static Version v2 = new Version(1);
	public final static Version v3 = new Version(2);

	/**
	 * The order follows the values 0, 1 and 2 and matches the MemberList entries in c_typeinfo, so
	 * adding a named value means updating both.
	 */
	private final static Version[] cNamedNumbers = { v1, v2, v3, };
	protected final static boolean cLinearNumbers = false;
	protected final static long cFirstNumber = (long) (0);

	// Class constructors.
	/**
	 * Class constructor.
	 */
	public Version() {
		super();
	}

	/**
	 * Class constructor.
	 */
	public Version(short aValue) {
		super(aValue);
	}

	/**
	 * Class constructor.
	 */
	public Version(int aValue) {
		super(aValue);
	}

	/**
	 * Class constructor.
	 */
	public Version(long aValue) {
		super(aValue);
	}

	public INTEGER[] getNamedNumbers() {
		// Returns the shared static array, not a copy; callers must not modify it.
		return cNamedNumbers;
	}

	public boolean hasLinearNumbers() {
		// Returns the fixed constant false for this type.
		return cLinearNumbers;
	}

	public long getFirstNumber() {
		return cFirstNumber;
	}

	// Type information access methods.
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	// Static type information.
	private final static IntegerInfo c_typeinfo = new IntegerInfo(new Tags(
			new short[] { 2 }, new XTags(0, null, "Version", null)),
			new QName("com.telrenex.asn1comp.pkix1explicit88", "Version"),
			new QName("PKIX1Explicit88", "Version"), 18, null, null,
			new MemberList(new MemberListElement[] {
					new MemberListElement("v1", 0L),
					new MemberListElement("v2", 1L),
					new MemberListElement("v3", 2L) }));
}
