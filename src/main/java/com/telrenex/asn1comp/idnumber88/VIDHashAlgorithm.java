/*
 * Names the AlgorithmIdentifier structure VIDHashAlgorithm for the IDNumber88 module while reusing
 * the inherited algorithm and parameters components. Each constructor forwards to the matching
 * superclass constructor, and the type descriptor is the only part that differs from the parent.
 */
package com.telrenex.asn1comp.idnumber88;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.metadata.FieldsRef;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecodersRef;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class VIDHashAlgorithm extends AlgorithmIdentifier {
	public VIDHashAlgorithm(ObjectIdentifier algorithm, OpenType parameters) {
		super(algorithm, parameters);
	}
	public VIDHashAlgorithm(ObjectIdentifier algorithm) {
		super(algorithm);
	}
	public VIDHashAlgorithm() { }
	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
	/**
	 * Fields and tag decoders point by name to AlgorithmIdentifier's metadata, so this type
	 * encodes and decodes with that component layout under its own name.
	 */
	private static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags( new short[]{ (short) 16 }, new XTags( (short) 0, null, "VIDHashAlgorithm", null)), new QName( "com.telrenex.asn1comp.idnumber88", "VIDHashAlgorithm"), new QName( "IDNumber88", "VIDHashAlgorithm"), (short) 18, null, new FieldsRef( new QName( "com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), (short) 0, new TagDecodersRef( new QName( "com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")), (short) 0, null, null);
}
