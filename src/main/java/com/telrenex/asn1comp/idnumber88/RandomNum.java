/*
 * Wraps an ASN.1 CHOICE with a single alternative, a BitString, selected by the flag
 * bitstring_chosen. The factory method and setBitstring store the value and then set the flag, and
 * hasBitstring compares the current flag with that constant.
 */
package com.telrenex.asn1comp.idnumber88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.Choice;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class RandomNum extends Choice {
	public RandomNum() { }
	public static RandomNum createRandomNumWithBitstring(BitString comp) {
		RandomNum newDatum = new RandomNum();
		newDatum.setBitstring(comp);
		return newDatum;
	}
	public boolean hasBitstring() {
		boolean present = (getChosenFlag() == bitstring_chosen);
		return present;
	}
	public void setBitstring(BitString comp) {
		setChosenValue(comp);
		setChosenFlag(bitstring_chosen);
	}
	/**
	 * Returns an empty BitString for flag 1; any other flag, such as 0 or 2, throws InternalError.
	 */
	public AbstractData createInstance(int chosenFlag) {
		AbstractData newData = null;
		switch (chosenFlag) {
		case bitstring_chosen:
			newData = (AbstractData) new BitString();
			return newData;
		}
		throw new InternalError("Choice.createInstance()");
	}
	public boolean isPDU() {
		return true;
	}
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
	public static final int bitstring_chosen = 1;
	/**
	 * Tags is null because a CHOICE carries no tag of its own; the decoder maps universal tag 3
	 * (BIT STRING) to field 0, the bitstring alternative.
	 */
	private static final ChoiceInfo c_typeinfo = new ChoiceInfo(new Tags( null, new XTags( (short) 0, null, "RandomNum", null)), new QName( "com.telrenex.asn1comp.idnumber88", "RandomNum"), new QName( "IDNumber88", "RandomNum"), (short) 18, null, new Fields( new FieldInfo[]{new FieldInfo(new TypeInfoRef(new QName( "com.obvivia.asn1", "BitString")), "bitstring", (short) 0, (short) 2)}), (short) 0, new TagDecoder( new TagDecoderElement[]{new TagDecoderElement( (short) 3, (short) 0)}), null);
}
