/*
 * Represents a choice that identifies a responder either by Name or by KeyHash, holding one chosen
 * value and a flag of 1 or 2 that says which. The set methods store the value first and then the
 * flag, and the has methods test only the flag. The two views number the alternatives differently:
 * the flags and createInstance use 1 and 2, while the field list and tag decoder in c_typeinfo
 * index them 0 and 1.
 */
package com.telrenex.asn1comp.ocsp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class ResponderID extends Choice {

	/**
	 * These are the flag values from getChosenFlag; hasByName, hasByKey and the setters use the
	 * same literals, so these constants must stay 1 and 2.
	 */
	public static final int byName_chosen = 1;
	public static final int byKey_chosen = 2;

	/**
	 * Returns a new choice already set to the Name alternative, the same as constructing one and
	 * calling setByName.
	 */
	public static ResponderID createResponderIDWithByName (com.telrenex.asn1comp.pkix1explicit88.Name source)
	{
		ResponderID value = new ResponderID();
		value.setByName (source);
		return value;
	}

	public boolean hasByName ()
	{
		return (getChosenFlag() == 1);
	}

	/**
	 * The flag is overwritten with 1, so after this call hasByKey is false whatever was chosen
	 * before.
	 */
	public void setByName (com.telrenex.asn1comp.pkix1explicit88.Name value)
	{
		setChosenValue(value);
		setChosenFlag(1);
	}

	public static ResponderID createResponderIDWithByKey (KeyHash source)
	{
		ResponderID value = new ResponderID();
		value.setByKey (source);
		return value;
	}

	public boolean hasByKey ()
	{
		return (getChosenFlag() == 2);
	}

	public void setByKey (KeyHash value)
	{
		setChosenValue(value);
		setChosenFlag(2);
	}

	/**
	 * Takes the flag value, not the field position: 1 builds a Name and 2 a KeyHash, while 0 or
	 * any other value throws InternalError.
	 */
	public AbstractData createInstance (int index)
	{
		AbstractData inst = null;
		switch (index) {
		case 1 : inst = new com.telrenex.asn1comp.pkix1explicit88.Name(); break;
		case 2 : inst = new KeyHash(); break;
		default :
			throw new InternalError("Choice.createInstance()");
		}
		return inst;
	}

	public TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}

	// implementation details
	private static final ChoiceInfo c_typeinfo =
		new ChoiceInfo(
			new Tags(null, new XTags(0,null,"ResponderID",null)),
			new QName("com.telrenex.asn1comp.ocsp","ResponderID"), new QName("OCSP","ResponderID"), 18,
			null, new Fields(
				new FieldInfo[] {
					new FieldInfo(new TypeInfoRef(new ChoiceInfo(
			new Tags(new short[]{-32767}, new XTags(0,null,"Name",null)),
			new QName("com.telrenex.asn1comp.pkix1explicit88","Name"), new QName("PKIX1Explicit88","Name"), 18,
			null, new FieldsRef(new QName("com.telrenex.asn1comp.pkix1explicit88","Name")),
			0,
			new TagDecoder(new TagDecoderElement[] {
					new TagDecoderElement((short)16,0)}),
			null)),"byName", 0, 2),
					new FieldInfo(new TypeInfoRef(new VectorInfo(
			new Tags(new short[]{-32766, 4}, new XTags(0,null,"KeyHash",null)),
			new QName("com.telrenex.asn1comp.ocsp","KeyHash"), new QName("OCSP","KeyHash"), 18,
			null, null)),"byKey", 1, 2)}),
			0,
			new TagDecoder(new TagDecoderElement[] {
					new TagDecoderElement((short)-32767,0),
					new TagDecoderElement((short)-32766,1)}),
			null);
}
