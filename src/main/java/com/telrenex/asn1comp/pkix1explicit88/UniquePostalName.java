/*
 * Reuses the two members and the constructors of PDSParameter and changes only the type info. That
 * type info is a SET with tag 17 whose fields are referenced from PDSParameter by name, plus a tag
 * decoder that sends a PrintableString (tag 19) to component 0 and a TeletexString (tag 20) to
 * component 1.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.PrintableString;
import com.obvivia.asn1.TeletexString;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SetInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class UniquePostalName extends PDSParameter {

	public UniquePostalName() {
		super();
	}

	public UniquePostalName(PrintableString aPrintableString,
			TeletexString aTeletexString) {
		// The PrintableString and TeletexString arguments follow the order of components 0 and 1
		// in the tag decoder below.
		super(aPrintableString, aTeletexString);
	}

	// Type information access methods.
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * Marks this subtype as a top-level PDU in its own right, apart from its parent type.
	 */
	public boolean isPDU() {
		return true;
	}

	// Static type information.
	private final static SetInfo c_typeinfo = new SetInfo(new Tags(new short[] { 17 }, new XTags(0, null, "UniquePostalName", null)), new QName("com.telrenex.asn1comp.pkix1explicit88",
			"UniquePostalName"), new QName("PKIX1Explicit88",
			"UniquePostalName"), 131090, null, new FieldsRef(new QName(
			"com.telrenex.asn1comp.pkix1explicit88", "PDSParameter")), 0,
			new TagDecoder(new TagDecoderElement[] {
					new TagDecoderElement((short) (19), 0),
					new TagDecoderElement((short) (20), 1) }), null, null);
}
