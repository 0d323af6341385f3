/*
 * Wraps a SEQUENCE OF Challenge elements around the inherited SequenceOf storage. Its typed
 * accessors are synchronized on the instance and delegate to the untyped element methods.
 * createInstance supplies a new empty Challenge as the element object. Unlike PKIMessages,
 * c_typeinfo sets no size constraint or bounds.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class POPODecKeyChallContent extends SequenceOf {

	public POPODecKeyChallContent() {
	}

	public POPODecKeyChallContent(Challenge[] value) {
		super(value);
	}

	public synchronized void add(Challenge value) {
		super.addElement(value);
	}

	public synchronized void set(Challenge value, int index) {
		super.setElement(value, index);
	}

	/**
	 * The cast to Challenge throws ClassCastException if an element of another type was stored
	 * through the inherited untyped methods.
	 */
	public synchronized Challenge get(int index) {
		return (Challenge) super.getElement(index);
	}

	public synchronized void insert(Challenge value, int index) {
		super.insertElement(value, index);
	}

	public synchronized void remove(Challenge value) {
		super.removeElement(value);
	}

	public AbstractData createInstance() {
		return new Challenge();
	}

	private static final ContainerInfo c_typeinfo =
		new ContainerInfo(new Tags(new short [] { 16 }, new XTags(0, null, "POPODecKeyChallContent", null) ),
		new QName("com.telrenex.asn1comp.pkixcmp", "POPODecKeyChallContent"),
		new QName("PKIXCMP", "POPODecKeyChallContent"),
		18,
		null,
		null,
		new TypeInfoRef(new QName("com.telrenex.asn1comp.pkixcmp", "Challenge")));

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
}
