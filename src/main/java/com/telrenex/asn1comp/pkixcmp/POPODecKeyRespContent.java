/*
 * Wraps a SEQUENCE OF plain INTEGER elements around the inherited SequenceOf storage, with
 * synchronized typed accessors that delegate to the untyped element methods. The element type info
 * refers to the runtime's own INTEGER rather than a named type in this package. createInstance
 * returns a new INTEGER, and no size constraint or bounds are set.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class POPODecKeyRespContent extends SequenceOf {

	public POPODecKeyRespContent() {
	}

	public POPODecKeyRespContent(INTEGER[] value) {
		super(value);
	}

	public synchronized void add(INTEGER value) {
		super.addElement(value);
	}

	public synchronized void set(INTEGER value, int index) {
		super.setElement(value, index);
	}

	public synchronized INTEGER get(int index) {
		return (INTEGER) super.getElement(index);
	}

	public synchronized void insert(INTEGER value, int index) {
		super.insertElement(value, index);
	}

	public synchronized void remove(INTEGER value) {
		super.removeElement(value);
	}

	/**
	 * Returns a new INTEGER from its no-argument constructor on each call, so elements created
	 * this way never share an instance.
	 */
	public AbstractData createInstance() {
		return new INTEGER();
	}

	private static final ContainerInfo c_typeinfo =
		new ContainerInfo(new Tags(new short [] { 16 }, new XTags(0, null, "POPODecKeyRespContent", null) ),
		new QName("com.telrenex.asn1comp.pkixcmp", "POPODecKeyRespContent"),
		new QName("PKIXCMP", "POPODecKeyRespContent"),
		18,
		null,
		null,
		new TypeInfoRef(new QName("com.obvivia.asn1", "INTEGER")));

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
}
