/*
 * Describes an ASN.1 information object with two fields, an ASN1Type and an ObjectIdentifier,
 * stored by position in the inherited mComponents array. The static c_typeinfo names those fields
 * and fixes their positions, and the getters and setters index the array at the same positions.
 * ATTRIBUTE_2_OSET creates elements of this class.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.ASN1Type;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObject;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.InfoObjectFieldInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class ATTRIBUTE_2 extends InfoObject {
	/**
	 * Built once in the static block and shared by all instances; its field order (Type at 0, id
	 * at 1) must match the array indexes used by the accessors.
	 */
	private static final SequenceInfo c_typeinfo;

	static{
		c_typeinfo = new SequenceInfo(
			new Tags(null, new XTags(0, null, "fake", null)),
			new QName("com.telrenex.asn1comp.pkix1explicit88", "ATTRIBUTE_2"),
			new QName("PKIX1Explicit88", "ATTRIBUTE"),
			18, null,
			new Fields(new InfoObjectFieldInfo[] {
				new InfoObjectFieldInfo(
					new TypeInfoRef(
						new QName("com.obvivia.asn1", "ASN1Type")),
					"Type",
					0, 2, null),
				new InfoObjectFieldInfo(
					new TypeInfoRef(
						new QName("com.obvivia.asn1", "ObjectIdentifier")),
					"id",
					1, 66, null)
				}),
			0, null, 0, null, null);
	}

	public ATTRIBUTE_2() {
		super();

		mComponents = new AbstractData[2];
		// Position 1 is the id field, so the object identifier is the field marked unique.
		mUniqueFieldIndex = 1;
		return;
	}

	public ATTRIBUTE_2(ASN1Type Type, ObjectIdentifier id) {
		super();

		mComponents = new AbstractData[2];
		mUniqueFieldIndex = 1;
		setType(Type);
		setId(id);
		return;
	}

	public void initComponents() {
		// Replaces both slots with fresh empty values; the constructors only allocate the array,
		// so without this or the setters both slots stay null.
		mComponents[0] = new ASN1Type();
		mComponents[1] = new ObjectIdentifier();
		return;
	}

	public ASN1Type getType() {
		return (ASN1Type) mComponents[0];
	}

	public void setType(ASN1Type val) {
		mComponents[0] = val;
		return;
	}

	public ObjectIdentifier getId() {
		return (ObjectIdentifier) mComponents[1];
	}

	public void setId(ObjectIdentifier val) {
		mComponents[1] = val;
		return;
	}

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

}
