/*
 * Defines OPPMsg as a named OCTET STRING subtype that keeps the byte handling of OctetString and
 * supplies its own descriptor, carrying universal tag 4 and the IDNumber88 name.
 */
package com.telrenex.asn1comp.idnumber88;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class OPPMsg extends OctetString {
	
	public OPPMsg(byte[] octets) {
		super(octets);
	}
	public OPPMsg() { }
	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
	private static final VectorInfo c_typeinfo = new VectorInfo(new Tags( new short[]{ (short) 4 }, new XTags( (short) 0, null, "OPPMsg", null)), new QName( "com.telrenex.asn1comp.idnumber88", "OPPMsg"), new QName( "IDNumber88", "OPPMsg"), (short) 18, null, null);
}
