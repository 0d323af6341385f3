/*
 * Models the ASN.1 SEQUENCE of a mandatory algorithm object identifier and optional parameters of
 * open type. Components sit in a two-slot array at fixed positions, 0 for algorithm and 1 for
 * parameters. The shared c_typeinfo describes these fields and a per-position tag decoder, and
 * createInstance builds an empty value for a given position.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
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

public class AlgorithmIdentifier extends Sequence {
	private static final SequenceInfo c_typeinfo;

	static{
		// The outer tag 0x0010 is the universal SEQUENCE tag. Only position 0 has a tag decoder,
		// matching the universal OBJECT IDENTIFIER tag 0x0006; position 1 has none because an open
		// type carries no fixed tag.
		c_typeinfo = new SequenceInfo(
			new Tags(
				new short[] {0x0010},
				new XTags(0, null, "AlgorithmIdentifier", null)),
			new QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier"),
			new QName("PKIX1Explicit88", "AlgorithmIdentifier"),
			18, null,
			new Fields(new SequenceFieldInfo[] {
				new SequenceFieldInfo(
					new TypeInfoRef(
						new QName("com.obvivia.asn1", "ObjectIdentifier")),
					"algorithm",
					0, 2, null),
				new SequenceFieldInfo(
					new TypeInfoRef(
						new QName("com.obvivia.asn1", "OpenType")),
					"parameters",
					1, 3, null)
				}),
			0,
			new TagDecoders(
				new TagDecoder[] {
					new TagDecoder(
						new TagDecoderElement[] {
							new TagDecoderElement((short) 0x0006, 0)
							}),
					null}),
			0, null, null);
	}

	public AlgorithmIdentifier() {
		super();

		mComponents = new AbstractData[2];
		return;
	}

	public AlgorithmIdentifier(ObjectIdentifier algorithm, OpenType parameters) {
		super();

		mComponents = new AbstractData[2];
		setAlgorithm(algorithm);
		setParameters(parameters);
		return;
	}

	/**
	 * Sets only the algorithm, so the parameters slot stays null.
	 */
	public AlgorithmIdentifier(ObjectIdentifier algorithm) {
		super();

		mComponents = new AbstractData[2];
		setAlgorithm(algorithm);
		return;
	}

	public void initComponents() {
		mComponents[0] = new ObjectIdentifier();
		mComponents[1] = new OpenType();
		return;
	}

	/**
	 * Unlike AdministrationDomainName, the argument here is a field position: 0 gives an
	 * ObjectIdentifier, 1 an OpenType, and any other value throws InternalError.
	 */
	public AbstractData createInstance(int willBeChosen) {
		AbstractData willBeChosenValue;

		switch (willBeChosen) {
			case 0:
				willBeChosenValue = new ObjectIdentifier();
				break;
			case 1:
				willBeChosenValue = new OpenType();
				break;
			default:
				throw new InternalError("AbstractCollection.createInstance()");
		}

		return willBeChosenValue;
	}

	public ObjectIdentifier getAlgorithm() {
		return (ObjectIdentifier) mComponents[0];
	}

	public void setAlgorithm(ObjectIdentifier val) {
		mComponents[0] = val;
		return;
	}

	public OpenType getParameters() {
		return (OpenType) mComponents[1];
	}

	public void setParameters(OpenType val) {
		mComponents[1] = val;
		return;
	}

	/**
	 * Presence is decided by the Sequence base class for slot 1; this method adds no check of its
	 * own.
	 */
	public boolean hasParameters() {
		return componentIsPresent(1);
	}

	public void deleteParameters() {
		setComponentAbsent(1);
		return;
	}

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

}
