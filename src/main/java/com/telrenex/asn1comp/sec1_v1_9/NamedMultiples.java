/*
 * Pairs an OBJECT IDENTIFIER, multiples, with a list of ECPoint values, points, as a two-field
 * sequence. The values sit in mComponents slots 0 and 1, in the same order as the field table, the
 * tag decoders and createInstance. The nested Points list wraps the inherited SequenceOf storage
 * with methods typed to ECPoint and synchronized, and its createInstance supplies empty ECPoint
 * elements.
 */
package com.telrenex.asn1comp.sec1_v1_9;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.Sequence;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class NamedMultiples extends Sequence {
	/**
	 * The decoders work by position: OBJECT IDENTIFIER tag 6 selects field 0 and SEQUENCE tag 16
	 * selects field 1. Both fields carry marker 2, the same as the non-deletable fields of
	 * ECPrivateKey, and this class has no has or delete accessors.
	 */
	private final static SequenceInfo c_typeinfo = new SequenceInfo(
		new Tags(new short[] {
			16
		}, new XTags(0, null, "NamedMultiples", null)), 
		new QName("com.telrenex.asn1comp.sec1_v1_9", "NamedMultiples"), 
		new QName("SEC1-v1-9", "NamedMultiples"), 
		18,
		null,
		new Fields(new SequenceFieldInfo[] {
			new SequenceFieldInfo(
				new TypeInfoRef(
					new QName("com.obvivia.asn1", "ObjectIdentifier")),
					"multiples", 0, 2, null), 
			new SequenceFieldInfo(new TypeInfoRef(
				new QName("com.telrenex.asn1comp.sec1_v1_9", "NamedMultiples$Points")),
				"points", 1, 2, null)}),
		0,
		new TagDecoders(new TagDecoder[] {
			new TagDecoder(new TagDecoderElement[] {
				new TagDecoderElement(
					(short)6, 0)}), 
			new TagDecoder(new TagDecoderElement[] {
				new TagDecoderElement(
					(short)16, 1)})}),
		0, null, null); 
	
	/**
	 * Each wrapper is synchronized on the Points instance, so calls made through these wrappers do
	 * not interleave with each other. The get method casts the stored element to ECPoint.
	 */
	public static class Points extends SequenceOf {
		private static final ContainerInfo c_typeinfo = new ContainerInfo(
			new Tags(new short[] {
				16
			}, new XTags(0, null, "SEQUENCE_OF", null)), 
			new QName("com.telrenex.asn1comp.sec1_v1_9", "NamedMultiples$Points"), 
			new QName("builtin", "SEQUENCE OF"), 
			18,
			null,
			null,
			new TypeInfoRef(
				new QName("com.telrenex.asn1comp.sec1_v1_9", "ECPoint")));

		public Points() {
			super();
		};

		public Points(ECPoint[] elements) {
			super(elements);
		};

		public synchronized void add(ECPoint value) {
			super.addElement(value);
		};

		/**
		 * The value and elementId are passed unchanged to the inherited methods; no bounds check
		 * happens in this class.
		 */
		public synchronized void set(ECPoint value, int elementId) {
			super.setElement(value, elementId);
		};

		public synchronized ECPoint get(int elementId) {
			return (ECPoint)super.getElement(elementId);
		};

		public synchronized void insert(ECPoint value, int elementId) {
			super.insertElement(value, elementId);
		};

		/**
		 * Removes by value, not by position.
		 */
		public synchronized void remove(ECPoint value) {
			super.removeElement(value);
		};

		public TypeInfo getTypeInfo() {
			return c_typeinfo;
		};

		public static TypeInfo getStaticTypeInfo() {
			return c_typeinfo;
		};

		public AbstractData createInstance() {
			return new ECPoint();
		};
	};

	/**
	 * Leaves both slots null until the setters or initComponents fill them.
	 */
	public NamedMultiples() {
		super();
		mComponents = new AbstractData[2];
	};

	public NamedMultiples(ObjectIdentifier multiples, Points points) {
		super();
		mComponents = new AbstractData[2];
		setMultiples(multiples);
		setPoints(points);
	};

	/**
	 * Replaces both slots with an empty ObjectIdentifier and an empty Points list, discarding any
	 * values set earlier.
	 */
	public void initComponents() {
		mComponents[0] = new ObjectIdentifier();
		mComponents[1] = new Points();
	};

	/**
	 * Index 0 gives an ObjectIdentifier and index 1 gives a Points list; any other index throws
	 * InternalError.
	 */
	public AbstractData createInstance(int index) {
		switch(index) {
	        case 0: {
	            return new ObjectIdentifier();
	        }
	        case 1: {
	            return new Points();
	        }
	        default : {
	            throw new InternalError("AbstractCollection.createInstance()");
	        }
	    }
	};

	/**
	 * Getters cast their slot and return null when it was never set; setters store the reference
	 * as given.
	 */
	public ObjectIdentifier getMultiples() {
		return (ObjectIdentifier)mComponents[0];
	};

	public void setMultiples(ObjectIdentifier value) {
		mComponents[0] = value;
	};

	public Points getPoints() {
		return (Points)mComponents[1];
	};

	public void setPoints(Points value) {
		mComponents[1] = value;
	};

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
}
