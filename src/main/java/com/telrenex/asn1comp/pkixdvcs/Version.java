package com.telrenex.asn1comp.pkixdvcs;

import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.IntegerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

/**
 * Represents the ASN.1 type <code>Version</code> defined in the ASN.1 module 
 * <code>PKIXDVCS</code>.
 * &nbsp;
 * This type definition is unconstrained.
 */
public class Version
	extends INTEGER
{
	/**
	 * Constructs a <code>Version</code>.
	 */
	public Version ()
	{
	}

	/**
	 * Constructs a <code>Version</code> and initializes it with the specified value.
	 * @param value value of type <code>short</code>
	 */
	public Version (short value)
	{
		super (value);
	}

	/**
	 * Constructs a <code>Version</code> and initializes it with the specified value.
	 * @param value value of type <code>int</code>
	 */
	public Version (int value)
	{
		super (value);
	}

	/**
	 * Constructs a <code>Version</code> and initializes it with the specified value.
	 * @param value value of type <code>long</code>
	 */
	public Version (long value)
	{
		super (value);
	}

	public TypeInfo getTypeInfo ()
	{
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo ()
	{
		return c_typeinfo;
	}

	/**
	 * Reported as a PDU, as BindingInfo is.
	 */
	public boolean isPDU ()
	{
		return true;
	}

	/**
	 * No value range and no named numbers are declared. Unlike BindingInfo.Version, this type has
	 * no v1 constant, and any INTEGER value fits.
	 */
	private static final IntegerInfo c_typeinfo = new IntegerInfo (
		new Tags (new short[] {0x2}, new XTags (0, null, "Version", null)) /* universal 2 */ , new QName ("com.telrenex.asn1comp.pkixdvcs", "Version") , new QName ("PKIXDVCS", "Version") , 18 , null, null, null);
}
