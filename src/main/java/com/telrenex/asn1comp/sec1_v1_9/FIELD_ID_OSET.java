/*
 * Holds a set of FIELD_ID information objects. Its ContainerInfo names FIELD_ID as the element
 * type, and createInstance supplies empty FIELD_ID objects. Construction is handed to
 * InfoObjectSet unchanged, including the field number and the default field and value strings.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObjectSet;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;

public class FIELD_ID_OSET extends InfoObjectSet {
	private final static ContainerInfo c_typeinfo = new ContainerInfo(
		null, 
		new QName("com.telrenex.asn1comp.sec1_v1_9", "FIELD_ID_OSET"), 
		new QName("SEC1-v1-9", "FIELD-ID"), 
		0,
		null,
		null,
		new TypeInfoRef(
			new QName("com.telrenex.asn1comp.sec1_v1_9", "FIELD_ID")));

	public FIELD_ID_OSET() {
		super();
	};

	public FIELD_ID_OSET(FIELD_ID[] infoObjects, int fieldId,
			String defField, String defValue) {
		super(infoObjects, fieldId, defField, defValue);
	};

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	};

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	};

	public AbstractData createInstance() {
		return new FIELD_ID();
	};
};
