/*
 * Declares a set of ATTRIBUTE_2 information objects, with static metadata naming ATTRIBUTE_2 as
 * the element type. createInstance supplies new empty elements of that type.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObjectSet;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;

public class ATTRIBUTE_2_OSET extends InfoObjectSet {
	private static final ContainerInfo c_typeinfo;

	static{
		c_typeinfo = new ContainerInfo(
			null,
			new QName("com.telrenex.asn1comp.pkix1explicit88", "ATTRIBUTE_2_OSET"),
			new QName("PKIX1Explicit88", "ATTRIBUTE"),
			0, null, null,
			new TypeInfoRef((
				new QName("com.telrenex.asn1comp.pkix1explicit88", "ATTRIBUTE_2"))));
	}

	public ATTRIBUTE_2_OSET() {
		super();
		return;
	}

	public ATTRIBUTE_2_OSET(
		      ATTRIBUTE_2[] extras,
		int extraCount,
		String extrasSer,
		String extrasSerVersion) {
		// All four arguments go unchanged to the InfoObjectSet constructor.
		super(extras, extraCount, extrasSer, extrasSerVersion);
		return;
	}

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	public AbstractData createInstance() {
		// Always a new, empty ATTRIBUTE_2, matching the element type named in c_typeinfo.
		return new ATTRIBUTE_2();
	}

}
