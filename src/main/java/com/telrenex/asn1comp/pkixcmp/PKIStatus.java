/*
 * Models a status code as an ASN.1 INTEGER with seven named values, from 0 accepted through 6
 * keyUpdateWarning, each exposed as a shared static instance. The names and numbers appear twice:
 * in cNamedNumbers, which getNamedNumbers returns, and in the MemberList of c_typeinfo. Adding a
 * value therefore means editing both lists together.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class PKIStatus extends INTEGER {

	public PKIStatus() {
	}

	public PKIStatus(short value) {
		super(value);
	}

	public PKIStatus(int value) {
		super(value);
	}

	public PKIStatus(long value) {
		super(value);
	}

	public static final PKIStatus accepted = new PKIStatus(0);

	public static final PKIStatus grantedWithMods = new PKIStatus(1);

	public static final PKIStatus rejection = new PKIStatus(2);

	public static final PKIStatus waiting = new PKIStatus(3);

	public static final PKIStatus revocationWarning = new PKIStatus(4);

	public static final PKIStatus revocationNotification = new PKIStatus(5);

	public static final PKIStatus keyUpdateWarning = new PKIStatus(6);

	/**
	 * Listed in value order, so the element at position n has value n for every n from 0 to 6.
	 */
	private static final PKIStatus[] cNamedNumbers = new PKIStatus[] {
		accepted,
		grantedWithMods,
		rejection,
		waiting,
		revocationWarning,
		revocationNotification,
		keyUpdateWarning
	};

	public INTEGER[] getNamedNumbers() {
		return cNamedNumbers;
	}

	/**
	 * hasLinearNumbers reports this false flag and getFirstNumber reports 0; both are fixed
	 * constants of the class and are not derived from the named values above.
	 */
	protected static final boolean cLinearNumbers = false;

	public boolean hasLinearNumbers() {
		return cLinearNumbers;
	}

	protected static final long cFirstNumber = 0L;

	public long getFirstNumber() {
		return cFirstNumber;
	}

	private static final IntegerInfo c_typeinfo =
		new IntegerInfo(new Tags(new short [] { 2 }, new XTags(0, null, "PKIStatus", null) ),
		new QName("com.telrenex.asn1comp.pkixcmp", "PKIStatus"),
		new QName("PKIXCMP", "PKIStatus"),
		18,
		null,
		null,
		new MemberList(new MemberListElement[] { new MemberListElement("accepted", 0L), new MemberListElement("grantedWithMods", 1L), new MemberListElement("rejection", 2L), new MemberListElement("waiting", 3L), new MemberListElement("revocationWarning", 4L), new MemberListElement("revocationNotification", 5L), new MemberListElement("keyUpdateWarning", 6L) }));

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
}
