/*
 * Wraps a byte array as an OCTET STRING, tag 4, reported under its own FieldElement type name.
 * Storage and encoding come from OctetString; this class adds only the metadata returned by both
 * getTypeInfo methods.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class FieldElement extends OctetString {
	private final static VectorInfo c_typeinfo = new VectorInfo(
		new Tags(new short[] {
			4
		}, new XTags(0, null, "FieldElement", null)), 
		new QName("com.telrenex.asn1comp.sec1_v1_9", "FieldElement"), 
		new QName("SEC1-v1-9", "FieldElement"), 
		18,
		null,
		null);
	
	public FieldElement() {
		super();
	}
	
	public FieldElement(byte[] value) {
		super(value);
	}
	
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	};

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	};
}
