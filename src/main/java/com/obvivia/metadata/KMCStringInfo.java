package com.obvivia.metadata;

/**
 * Type information of a known-multiplier character string type (NumericString, PrintableString,
 * VisibleString, IA5String, BMPString, UniversalString) with the index table of its alphabet.
 */
public class KMCStringInfo extends VectorInfo {

	protected PAInfo	mPAInfo;

	public KMCStringInfo(Tags tags, QName javaName, QName asn1Name, int flags,
			Constraints constraints, Bounds bounds, PAInfo paInfo) {
		super(tags, javaName, asn1Name, flags, constraints, bounds);
		mPAInfo = paInfo;
	}

	public PAInfo getPAInfo() {
		return mPAInfo;
	}
}
