/*
 * Models an ASN.1 SEQUENCE that pairs an object identifier with a value of open type. The type
 * field is constrained by the PKIX1Explicit88.supportedAttributes table, and the value's
 * constraint ties it back to the type field through a component relation. This way the identifier
 * chosen in field 0 governs what field 1 may hold. Components sit in a two-slot array at positions
 * 0 and 1.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.ComponentRelation;
import com.obvivia.metadata.ComponentRelationConstraint;
import com.obvivia.metadata.ComponentRelations;
import com.obvivia.metadata.FieldInfoRef;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.OpenTypeInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TableConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class AttributeTypeAndValue extends Sequence {
	private static final SequenceInfo c_typeinfo;

	static{
		// The outer tag 0x0010 is the universal SEQUENCE tag, and the field tag 0x0006 is the
		// universal OBJECT IDENTIFIER tag.
		c_typeinfo = new SequenceInfo(
			new Tags(
				new short[] {0x0010},
				new XTags(0, null, "AttributeTypeAndValue", null)),
			new QName("com.telrenex.asn1comp.pkix1explicit88", "AttributeTypeAndValue"),
			new QName("PKIX1Explicit88", "AttributeTypeAndValue"),
			530, null,
			new Fields(new SequenceFieldInfo[] {
				new SequenceFieldInfo(
					new TypeInfoRef(
						new VectorInfo(
							new Tags(
								new short[] {0x0006},
								new XTags(0, null, "OBJECT_IDENTIFIER", null)),
							new QName("com.obvivia.asn1", "ObjectIdentifier"),
							new QName("builtin", "OBJECT IDENTIFIER"),
							18,
							new TableConstraint(
								PKIX1Explicit88.supportedAttributes, 1),
							null)),
					"type",
					0, 274, null),
				new SequenceFieldInfo(
					new TypeInfoRef(
						new OpenTypeInfo(
							new Tags(null, new XTags(0, null, "OPEN_TYPE", null)),
							new QName("com.obvivia.asn1", "OpenType"),
							new QName("builtin", "OpenType"),
							18,
							new ComponentRelationConstraint(
								new TableConstraint(
									PKIX1Explicit88.supportedAttributes, 0),
								new ComponentRelations(
									new ComponentRelation[] {
										new ComponentRelation(
											1,
											new FieldInfoRef((
												new QName("com.telrenex.asn1comp.pkix1explicit88", "AttributeTypeAndValue")), 0),
											1)
										})),
							new ComponentRelationConstraint(
								new TableConstraint(
									PKIX1Explicit88.supportedAttributes, 0),
								new ComponentRelations(
									new ComponentRelation[] {
										new ComponentRelation(
											1,
											new FieldInfoRef((
												new QName("com.telrenex.asn1comp.pkix1explicit88", "AttributeTypeAndValue")), 0),
											1)
										})))),
					"value",
					1, 2, null)
				}),
			0,
			new TagDecoders(
				new TagDecoder[] {
					new TagDecoder(
						new TagDecoderElement[] {
							new TagDecoderElement((short) 0x0006, 0)
							}),
					null}),
			0, null, null);
	}

	public AttributeTypeAndValue() {
		super();

		mComponents = new AbstractData[2];
		return;
	}

	public AttributeTypeAndValue(ObjectIdentifier type, OpenType value) {
		super();

		mComponents = new AbstractData[2];
		setType(type);
		setValue(value);
		return;
	}

	/**
	 * Replaces both slots with new empty values; the two-argument constructor instead stores
	 * whatever objects it is given, including null.
	 */
	public void initComponents() {
		mComponents[0] = new ObjectIdentifier();
		mComponents[1] = new OpenType();
		return;
	}

	/**
	 * Takes a field position: 0 gives an ObjectIdentifier, 1 an OpenType, and any other value
	 * throws InternalError.
	 */
	public AbstractData createInstance(int willBeChosen) {
		AbstractData willBeChosenValue;

		switch (willBeChosen) {
			case 0:
				willBeChosenValue = new ObjectIdentifier();
				break;
			case 1:
				willBeChosenValue = new OpenType();
				break;
			default:
				throw new InternalError("AbstractCollection.createInstance()");
		}

		return willBeChosenValue;
	}

	public ObjectIdentifier getType() {
		return (ObjectIdentifier) mComponents[0];
	}

	public void setType(ObjectIdentifier val) {
		mComponents[0] = val;
		return;
	}

	public OpenType getValue() {
		return (OpenType) mComponents[1];
	}

	public void setValue(OpenType val) {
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
