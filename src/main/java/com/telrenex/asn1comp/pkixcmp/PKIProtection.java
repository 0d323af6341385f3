/*
 * Represents the protection value as a BIT STRING with universal tag 3 and no constraints; the
 * constructors pass a byte array, optionally with a starting bit, straight to BitString.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.BitString;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class PKIProtection extends BitString {

	public PKIProtection() {
	}

	public PKIProtection(byte[] value) {
		super(value);
	}

	public PKIProtection(byte[] value, int startBit) {
		super(value, startBit);
	}

	/**
	 * Holds only the universal tag 3; when this type is used as PKIMessage's protection field, the
	 * extra leading tag comes from PKIMessage's own field metadata.
	 */
	private static final BitStringInfo c_typeinfo =
		new BitStringInfo(new Tags(new short [] { 3 }, new XTags(0, null, "PKIProtection", null) ),
		new QName("com.telrenex.asn1comp.pkixcmp", "PKIProtection"),
		new QName("PKIXCMP", "PKIProtection"),
		18,
		null,
		null,
		null);

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
}
