/*
 * Holds a set of named flags as a bit string, with int constants for the nine named positions 0 to
 * 8. The same names and numbers appear again in the metadata's member list. The constructors hand
 * raw bytes, and in one form a bit count, to BitString. The metadata gives tag 3, the universal
 * BIT STRING number.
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

// ReasonFlags ::= BIT STRING (RFC 5280)
// unused(0)
// keyCompromise(1)
// cACompromise(2)
// affiliationChanged(3)
// superseded(4)
// cessationOfOperation(5)
// certificateHold(6)
// privilegeWithdrawn(7)
// aACompromise(8)

public class ReasonFlags extends BitString {

    /**
     * Bit positions, the numbers of the member list of c_typeinfo.
     */
    public static final int unused = 0;
    /**
     * The constants and the MemberList in c_typeinfo are written separately, so adding or
     * renumbering a position means changing both to keep names and numbers in step.
     */
    public static final int keyCompromise = 1;
    public static final int cACompromise = 2;
    public static final int affiliationChanged = 3;
    public static final int superseded = 4;
    public static final int cessationOfOperation = 5;
    public static final int certificateHold = 6;
    public static final int privilegeWithdrawn = 7;
    /**
     * The highest position is 8, so a value that sets aACompromise spans at least nine bits, more
     * than one byte.
     */
    public static final int aACompromise = 8;

//--------------------------------------------------------------------------------

	public ReasonFlags() {
	}

//--------------------------------------------------------------------------------

	public ReasonFlags(byte[] asn1_bytes)  {
		super(asn1_bytes);
	}

//--------------------------------------------------------------------------------

    public ReasonFlags(byte[] asn1_bytes, int numbits)  {
        // Passes numbits along with the bytes, unlike the one-argument form, which leaves the bit
        // count to BitString.
        super(asn1_bytes,numbits);
    }

//--------------------------------------------------------------------------------

	private static final BitStringInfo c_typeinfo =
		new BitStringInfo(
			new Tags(new short[]{3}, new XTags(0, null, "ReasonFlags", null)),
			new QName("com.telrenex.asn1comp.pkix1implicit88", "ReasonFlags"),
			new QName("PKIX1Implicit88", "ReasonFlags"),
			18, null, null, new MemberList(new MemberListElement[] {
			new MemberListElement("unused", 0L),
			new MemberListElement("keyCompromise", 1L),
			new MemberListElement("cACompromise", 2L),
			new MemberListElement("affiliationChanged", 3L),
			new MemberListElement("superseded", 4L),
			new MemberListElement("cessationOfOperation", 5L),
			new MemberListElement("certificateHold", 6L),
			new MemberListElement("privilegeWithdrawn", 7L),
			new MemberListElement("aACompromise", 8L)
		})
		);

//--------------------------------------------------------------------------------

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

//--------------------------------------------------------------------------------

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

//--------------------------------------------------------------------------------

	public boolean isPDU() {
		// Answers true, as SafeContents does; PolicyQualifierInfo and PolicyQualifierInfos leave
		// this method to their base classes.
		return true;
	}

}
