/*
 * Wraps a SEQUENCE OF PKIMessage elements around the inherited SequenceOf storage. Its typed add,
 * set, get, insert and remove methods delegate to the untyped element methods and cast on read.
 * Each typed accessor is synchronized on the instance, and createInstance supplies a new empty
 * PKIMessage as the element object. c_typeinfo declares a size constraint with a lower bound of 1
 * and no upper bound.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

public class PKIMessages extends SequenceOf {

	public PKIMessages() {
	}

	public PKIMessages(PKIMessage[] value) {
		super(value);
	}

	public synchronized void add(PKIMessage value) {
		super.addElement(value);
	}

	public synchronized void set(PKIMessage value, int index) {
		super.setElement(value, index);
	}

	/**
	 * Casts the stored element to PKIMessage; an element of another type stored through the
	 * inherited untyped methods would fail here with ClassCastException.
	 */
	public synchronized PKIMessage get(int index) {
		return (PKIMessage) super.getElement(index);
	}

	public synchronized void insert(PKIMessage value, int index) {
		super.insertElement(value, index);
	}

	public synchronized void remove(PKIMessage value) {
		super.removeElement(value);
	}

	public AbstractData createInstance() {
		return new PKIMessage();
	}

	private static final ContainerInfo c_typeinfo =
		new ContainerInfo(new Tags(new short [] { 16 }, new XTags(0, null, "PKIMessages", null) ),
		new QName("com.telrenex.asn1comp.pkixcmp", "PKIMessages"),
		new QName("PKIXCMP", "PKIMessages"),
		18,
		new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
		new Bounds(new Long(1L), null),
		new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "PKIMessage")));

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	public boolean isPDU() {
		return true;
	}
}
