/*
 * Reuses the TYPE_IDENTIFIER class from the pkcs_12 package under the name FIELD-ID. Both
 * constructors pass straight to the superclass, and the SequenceInfo takes its fields by reference
 * to TYPE_IDENTIFIER, so only the reported type names differ. The metadata gives this type no
 * tags.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.telrenex.asn1comp.pkcs_12.TYPE_IDENTIFIER;
import com.obvivia.asn1.ASN1Type;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class FIELD_ID extends TYPE_IDENTIFIER {
	private final static SequenceInfo c_typeinfo = new SequenceInfo(
		new Tags(null, new XTags(0, null, "fake", null)), 
		new QName("com.telrenex.asn1comp.sec1_v1_9", "FIELD_ID"), 
		new QName("SEC1-v1-9", "FIELD-ID"), 
		18,
		null,
		new FieldsRef(new QName("com.telrenex.asn1comp.pkcs_12", "TYPE_IDENTIFIER")),
		0, null, 0, null, null);

	public FIELD_ID() {
		super();
	};

	public FIELD_ID(ObjectIdentifier type_id, ASN1Type value) {
		super(type_id, value);
	};
	
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	};

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	};
};
