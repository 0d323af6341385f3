/*
 * Represents a two-member ASN.1 SEQUENCE, marked as a PDU, that pairs a HashAlgorithm with an
 * OctetString held in inherited mComponents slots 0 and 1. The static SequenceInfo lists the
 * fields in that order and gives one tag decoder per position. Position 0 expects tag 16, and
 * position 1 expects the value -32768 that also heads the OctetString field's own tag list.
 * createInstance supplies the empty objects the decoder fills, and initComponents does the same
 * for code that builds a value by hand.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OctetString;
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
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class VID extends Sequence {

	// Class constructors.
	/**
	 * Class constructor.
	 */
	public VID() {
		// Slots start null; the getters return null until a setter, the two-argument constructor
		// or initComponents fills them.
		mComponents = new AbstractData[2];
	}

	/**
	 * Class constructor.
	 */
	public VID(HashAlgorithm aHashAlg, OctetString aVirtualID) {
		mComponents = new AbstractData[2];
		setHashAlg(aHashAlg);
		setVirtualID(aVirtualID);
	}

	// Component initialization method
	public void initComponents() {
		mComponents[0] = new HashAlgorithm();
		mComponents[1] = new OctetString();
	}

	// Component instantiator (used during decode)
	public AbstractData createInstance(int compIndex) {
		// The cases must follow the field order in c_typeinfo; an index other than 0 or 1 throws
		// InternalError.
		switch (compIndex) {
		case 0:
			return new HashAlgorithm();
		case 1:
			return new OctetString();
		default:
			throw new InternalError("AbstractCollection.createInstance()");
		}
	}

	/**
	 * Gets the hashAlg component.
	 */
	public HashAlgorithm getHashAlg() {
		return (HashAlgorithm)mComponents[0];
	}

	/**
	 * Sets the hashAlg component.
	 */
	public void setHashAlg(HashAlgorithm aHashAlg) {
		// Stores the reference given, without copying it.
		mComponents[0] = aHashAlg;
	}

	/**
	 * Gets the virtualID component.
	 */
	public OctetString getVirtualID() {
		return (OctetString) mComponents[1];
	}

	/**
	 * Sets the virtualID component.
	 */
	public void setVirtualID(OctetString aVirtualID) {
		// Stores the reference given, without copying it; the OctetString is not checked against
		// any length here.
		mComponents[1] = aVirtualID;
	}

	// Type information access methods.
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	public boolean isPDU() {
		// Returning true lets a VID be encoded or decoded on its own at top level.
		return true;
	}

	// Static type information.
	private final static SequenceInfo c_typeinfo = new SequenceInfo(
			new Tags(new short[] { 16 }, new XTags(0, null, "VID", null)),
			new QName("com.telrenex.asn1comp.pkix1explicit88", "VID"), new QName(
					"PKIX1Explicit88", "VID"), 18, null, new Fields(
					new SequenceFieldInfo[] {
							new SequenceFieldInfo(new TypeInfoRef(new QName(
									"com.telrenex.asn1comp.pkix1explicit88",
									"HashAlgorithm")), "hashAlg", 0, 2, null),
							new SequenceFieldInfo(
									new TypeInfoRef(new VectorInfo(
											new Tags(new short[] { -32768, 4 },
													new XTags(0, null,
															"OCTET_STRING",
															null)), new QName(
													"com.obvivia.asn1",
													"OctetString"), new QName(
													"builtin", "OCTET STRING"),
											18, null, null)), "virtualID", 1,
									2, null) }), 0, new TagDecoders(
					new TagDecoder[] {
							new TagDecoder(
									new TagDecoderElement[] { new TagDecoderElement(
											(short) (16), 0) }),
							new TagDecoder(
									new TagDecoderElement[] { new TagDecoderElement(
											(short) (-32768), 1) }) }), 0,
			null, null);
}
// --------------------------------- end structure
// -------------------------------------------
