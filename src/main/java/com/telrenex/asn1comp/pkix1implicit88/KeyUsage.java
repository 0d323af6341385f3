/*
 * Defines a bit string type with nine named bit positions. It exposes them both as int constants
 * and as a member list in its static metadata. Both use the same names and numbers, so a change to
 * one must be mirrored in the other.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.BitString;
import com.obvivia.metadata.BitStringInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

// digitalSignature(0), -- 0x8000
// nonRepudiation (1), -- 0x4000
// keyEncipherment(2), -- 0x2000
// dataEncipherment(3), -- 0x1000
// keyAgreement(4), -- 0x0800
// keyCertSign (5), -- 0x0400
// cRLSign (6), -- 0x0200
// encipherOnly (7), -- 0x0100
// decipherOnly (8) -- 0x0080

public class KeyUsage extends BitString {

    /**
     * The values are bit positions counted from 0, not masks. digitalSignature is position 0, and
     * decipherOnly is position 8, the ninth bit. For example, keyCertSign is 5 here and also
     * appears as member "keyCertSign" with 5 in c_typeinfo.
     */
    public static final int digitalSignature = 0;
    public static final int nonRepudiation = 1;
    public static final int keyEncipherment = 2;
    public static final int dataEncipherment = 3;
    public static final int keyAgreement = 4;
    public static final int keyCertSign = 5;
    public static final int cRLSign = 6;
    public static final int encipherOnly = 7;
    public static final int decipherOnly = 8;

//--------------------------------------------------------------------------------

	public KeyUsage() {
	}

//--------------------------------------------------------------------------------

	public KeyUsage(byte[] asn1_bytes)  {
		// Forwards only the bytes; unlike the two-argument form, it passes no bit count.
		super(asn1_bytes);
	}

//--------------------------------------------------------------------------------

    public KeyUsage(byte[] asn1_bytes, int numbits)  {
        // Forwards the bytes and the explicit bit count to BitString without checking either one.
        super(asn1_bytes,numbits);
    }

//--------------------------------------------------------------------------------

	private static final BitStringInfo c_typeinfo =
		new BitStringInfo(
			new Tags(new short[]{3}, new XTags(0, null, "KeyUsage", null)),
			new QName("com.telrenex.asn1comp.pkix1implicit88", "KeyUsage"),
			new QName("PKIX1Implicit88", "KeyUsage"),
			18, null, null, new MemberList(new MemberListElement[] {
			new MemberListElement("digitalSignature", 0L),
			new MemberListElement("nonRepudiation", 1L),
			new MemberListElement("keyEncipherment", 2L),
			new MemberListElement("dataEncipherment", 3L),
			new MemberListElement("keyAgreement", 4L),
			new MemberListElement("keyCertSign", 5L),
			new MemberListElement("cRLSign", 6L),
			new MemberListElement("encipherOnly", 7L),
			new MemberListElement("decipherOnly", 8L)
		})
		);

//--------------------------------------------------------------------------------

	public TypeInfo getTypeInfo() {
		// Returns the static metadata, whose member list matches the constants above.
		return c_typeinfo;
	}

//--------------------------------------------------------------------------------

	public static TypeInfo getStaticTypeInfo() {
		// Returns the same object as getTypeInfo, without needing an instance.
		return c_typeinfo;
	}

//--------------------------------------------------------------------------------

	public boolean isPDU() {
		// Returns true for every instance.
		return true;
	}

}
