/*
 * Defines the OCSP response status as an enumeration with six constants whose values run from 0 to
 * 3 and then 5 and 6. valueOf, cNamedNumbers and the static c_typeinfo member list all describe
 * the same six name and value pairs, so adding or renumbering a status means changing all three
 * together.
 */
package com.telrenex.asn1comp.ocsp;

import com.obvivia.asn1.Enumerated;
import com.obvivia.metadata.EnumeratedInfo;
import com.obvivia.metadata.MemberList;
import com.obvivia.metadata.MemberListElement;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public final class OCSPResponseStatus extends Enumerated {

	// public static final constant enumeration members
	public static final OCSPResponseStatus successful = new OCSPResponseStatus(0);
	/**
	 * These constants are declared above cNamedNumbers and c_typeinfo, so static initialization
	 * builds them first and the array and metadata see non-null members.
	 */
	public static final OCSPResponseStatus malformedRequest = new OCSPResponseStatus(1);
	public static final OCSPResponseStatus internalError = new OCSPResponseStatus(2);
	public static final OCSPResponseStatus tryLater = new OCSPResponseStatus(3);
	/**
	 * The value 4 is skipped, so positions in cNamedNumbers differ from values: sigRequired sits
	 * at index 4 but holds 5.
	 */
	public static final OCSPResponseStatus sigRequired = new OCSPResponseStatus(5);
	public static final OCSPResponseStatus unauthorized = new OCSPResponseStatus(6);

	/**
	 * Protected rather than private, and the class is final, so only code in this package can call
	 * it, with any value, including one outside the six listed.
	 */
	protected OCSPResponseStatus (long value)
	{
		super(value);
	}

	/**
	 * Returns the class's own array rather than a copy, so callers must not modify it.
	 */
	public Enumerated[] getNamedNumbers ()
	{
		return cNamedNumbers;
	}

	// linear value flag
	protected static final boolean cLinearNumbers = false;

	/**
	 * False because the values are not consecutive: after tryLater at 3 the next value is
	 * sigRequired at 5.
	 */
	public boolean hasLinearNumbers ()
	{
		return cLinearNumbers;
	}

	// first number value
	protected static final long cFirstNumber = 0;

	/**
	 * Zero is the value of successful, the lowest member.
	 */
	public long getFirstNumber ()
	{
		return cFirstNumber;
	}

	// convenience valueOf method
	public static OCSPResponseStatus valueOf (long number)
	{
		// The lookup runs through the successful constant as receiver, and its result is cast to
		// this type.
		return (OCSPResponseStatus)successful.lookupValue(number);
	}

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}

	// enumeration members in numeric order
	private static final OCSPResponseStatus[] cNamedNumbers = {
			successful,
			malformedRequest,
			internalError,
			tryLater,
			sigRequired,
			unauthorized};

	// prevent construction of an illegal instance
	private OCSPResponseStatus() { super(0); }

	// enumeration type information
	private static final EnumeratedInfo c_typeinfo =
		new EnumeratedInfo(
			new Tags(new short[]{10}, new XTags(0,null,"OCSPResponseStatus",null)),
			new QName("com.telrenex.asn1comp.ocsp","OCSPResponseStatus"), new QName("OCSP","OCSPResponseStatus"), 18,
			null, new MemberList(
				new MemberListElement[] {
					new MemberListElement("successful",0),
					new MemberListElement("malformedRequest",1),
					new MemberListElement("internalError",2),
					new MemberListElement("tryLater",3),
					new MemberListElement("sigRequired",5),
					new MemberListElement("unauthorized",6)}),
			0,
			successful);
}
