/*
 * Models an ASN.1 SEQUENCE of an attribute type identifier and a SET OF values, where the nested
 * Values class holds open-type elements and requires at least one of them. The type identifier is
 * constrained by column 1 of PKIX1Explicit88.supportedAttributes. Each element of Values is
 * constrained by column 0 of that table, through a relation to field 0 of Attribute_1, so the
 * identifier chosen governs every value in the set. The outer class keeps the identifier at
 * position 0 and the Values container at position 1.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SetOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ComponentRelation;
import com.obvivia.metadata.ComponentRelationConstraint;
import com.obvivia.metadata.ComponentRelations;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.FieldInfoRef;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.OpenTypeInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TableConstraint;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class Attribute_1 extends Sequence {
	private static final SequenceInfo c_typeinfo;

	static{
		// Tag decoders exist for both positions: 0x0006, the universal OBJECT IDENTIFIER tag, for
		// the type, and 0x0011, the universal SET tag, for the values container.
		c_typeinfo = new SequenceInfo(
			new Tags(
				new short[] {0x0010},
				new XTags(0, null, "Attribute", null)),
			new QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1"),
			new QName("PKIX1Explicit88", "Attribute"),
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
						new QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1$Values")),
					"values",
					1, 2, null)
				}),
			0,
			new TagDecoders(
				new TagDecoder[] {
					new TagDecoder(
						new TagDecoderElement[] {
							new TagDecoderElement((short) 0x0006, 0)
							}),
					new TagDecoder(
						new TagDecoderElement[] {
							new TagDecoderElement((short) 0x0011, 1)
							})}),
			0, null, null);
	}

	public Attribute_1() {
		super();

		mComponents = new AbstractData[2];
		return;
	}

	public Attribute_1(ObjectIdentifier type, Values values) {
		super();

		mComponents = new AbstractData[2];
		setType(type);
		setValues(values);
		return;
	}

	public void initComponents() {
		mComponents[0] = new ObjectIdentifier();
		mComponents[1] = new Values();
		return;
	}

	/**
	 * Takes a field position: 0 gives an ObjectIdentifier, 1 an empty Values set, and any other
	 * value throws InternalError.
	 */
	public AbstractData createInstance(int willBeChosen) {
		AbstractData willBeChosenValue;

		switch (willBeChosen) {
			case 0:
				willBeChosenValue = new ObjectIdentifier();
				break;
			case 1:
				willBeChosenValue = new Values();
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

	public Values getValues() {
		return (Values) mComponents[1];
	}

	public void setValues(Values val) {
		mComponents[1] = val;
		return;
	}

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * Holds the set of attribute values as open-type elements and delegates storage to SetOf. The
	 * typed wrappers are synchronized, so calls on one instance run one at a time.
	 */
	public static class Values extends SetOf {
		private static final ContainerInfo c_typeinfo;

		static{
			// The size constraint has a lower bound of 1 and a null upper bound, so an empty set
			// violates it while any larger count is allowed.
			c_typeinfo = new ContainerInfo(
				new Tags(
					new short[] {0x0011},
					new XTags(0, null, "SET_OF", null)),
				new QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1$Values"),
				new QName("builtin", "SET OF"),
				18,
				new SizeConstraint(
					new ValueRangeConstraint(
						new AbstractBounds(
							new INTEGER((long) 0x1),
							null,
							0))),
				new Bounds(
					new java.lang.Long((long) 0x1),
					null),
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
											new QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1")), 0),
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
											new QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1")), 0),
										1)
									})))));
		}

		public Values() {
			super();
			return;
		}

		/**
		 * Passes the array straight to SetOf; this class does not copy or check it.
		 */
		public Values(OpenType val[]) {
			super(val);
			return;
		}

		public synchronized void add(OpenType val) {
			super.addElement(val);
			return;
		}

		/**
		 * The element goes at the given index; the range rules for that index are those of
		 * SetOf.setElement.
		 */
		public synchronized void set(OpenType val, int index) {
			super.setElement(val, index);
			return;
		}

		public synchronized OpenType get(int index) {
			return (OpenType) super.getElement(index);
		}

		public synchronized void insert(OpenType val, int index) {
			super.insertElement(val, index);
			return;
		}

		/**
		 * Removal is by the element object, through SetOf.removeElement, not by index.
		 */
		public synchronized void remove(OpenType val) {
			super.removeElement(val);
			return;
		}

		/**
		 * Always a new empty OpenType, the only element type of this set.
		 */
		public AbstractData createInstance() {
			return new OpenType();
		}

		public TypeInfo getTypeInfo() {
			return c_typeinfo;
		}

		public static TypeInfo getStaticTypeInfo() {
			return c_typeinfo;
		}

	}

}
