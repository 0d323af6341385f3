/*
 * Holds an arbitrarily large integer as a DVCS serial number, storing it through HugeInteger. A
 * shared static c_typeinfo, returned by both accessors, describes it to the runtime with tag 2 and
 * its Java and ASN.1 names.
 */
package com.telrenex.asn1comp.pkixdvcs;

import com.obvivia.asn1.HugeInteger;
import com.obvivia.metadata.HugeIntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

import java.math.BigInteger;

//
//	Class DVCSSerialNumber.
//
@SuppressWarnings("serial")
public class DVCSSerialNumber extends HugeInteger
{
	public DVCSSerialNumber()
	{
		super();
	}

	/**
	 * Passes the BigInteger straight to HugeInteger.
	 */
	public DVCSSerialNumber(BigInteger value)
	{
		super(value);
	}

	private static final HugeIntegerInfo c_typeinfo = 
		new HugeIntegerInfo(
			new Tags(
				new short[] {2},
				new XTags(0, null, "DVCSSerialNumber", null)),
			new QName("com.telrenex.asn1comp.pkixdvcs", "DVCSSerialNumber"),
			new QName("PKIXDVCS", "DVCSSerialNumber"),
			18,
			null,
			null,
			null,
			null);

	public TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}
}
