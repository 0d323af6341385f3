/*
 * Holds a pair of Time values, notBefore then notAfter, as a two-member ASN.1 SEQUENCE in
 * inherited mComponents slots 0 and 1. Each Time may arrive as tag 23 (UTCTime) or tag 24
 * (GeneralizedTime). The static type info therefore gives each position its own tag decoder that
 * accepts both tags, so the slot is chosen by position and not by tag.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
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

public class Validity extends Sequence {

	// Class constructors.
	public Validity() {
		super();
		// Slots start null until a setter or initComponents fills them.
		mComponents = new AbstractData[2];
	}

	public Validity(Time notBefore, Time notAfter) {
		super();
		mComponents = new AbstractData[2];
		setNotBefore(notBefore);
		setNotAfter(notAfter);
	}

	// Component initialization method
	public void initComponents() {
		// Creates two separate Time objects so that the two bounds never share one instance.
		mComponents[0] = new Time();
		mComponents[1] = new Time();
	}

	// Component instantiator (used during decode)
	public AbstractData createInstance(int compIndex) {
		// Both indexes yield a Time, but the index must still track the field order, and any value
		// other than 0 or 1 throws InternalError.
		switch (compIndex) {
		case 0:
			return new Time();
		case 1:
			return new Time();
		default:
			throw new InternalError("AbstractCollection.createInstance()");
		}
	}

	/** Gets the notBefore component. */
	public Time getNotBefore() {
		return (Time)mComponents[0];
	}

	/** Sets the notBefore component. */
	public void setNotBefore(Time aTime) {
		// Stores the reference as given; the setters do not compare it with the other bound.
		mComponents[0] = aTime;
	}

	/** Gets the notAfter component. */
	public Time getNotAfter() {
		return (Time)mComponents[1];
	}

	/** Sets the notAfter component. */
	public void setNotAfter(Time aTime) {
		mComponents[1] = aTime;
	}

	// Type information access methods.
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	// Static type information.
	private final static SequenceInfo c_typeinfo = new SequenceInfo(new Tags(
			new short[] { 16 }, new XTags(0, null, "Validity", null)),
			new QName("com.telrenex.asn1comp.pkix1explicit88", "Validity"),
			new QName("PKIX1Explicit88", "Validity"), 18, null, new Fields(
					new SequenceFieldInfo[] { new SequenceFieldInfo(
							new TypeInfoRef(new QName(
									"com.telrenex.asn1comp.pkix1explicit88",
									"Time")), "notBefore", 0, 2, null),
							new SequenceFieldInfo(new TypeInfoRef(new QName(
									"com.telrenex.asn1comp.pkix1explicit88",
									"Time")), "notAfter", 1, 2, null) }), 0,
			new TagDecoders(new TagDecoder[] {
					new TagDecoder(new TagDecoderElement[] {
							new TagDecoderElement((short) (23), 0),
							new TagDecoderElement((short) (24), 0) }),
					new TagDecoder(new TagDecoderElement[] {
							new TagDecoderElement((short) (23), 1),
							new TagDecoderElement((short) (24), 1) }) }), 0,
			null, null);
}
// --------------------------------- end structure
// -------------------------------------------
