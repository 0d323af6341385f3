/*
 * Maps aligned PER to a PerCoder. The coder is built by the reflective helper in
 * EncodedByPERUnaligned, which is passed the aligned variant, and rules is one shared instance.
 */
package com.obvivia.metadata;

import com.obvivia.asn1.ASN1Project;
import com.obvivia.asn1.EncodingRules;
import com.obvivia.asn1.GenericCoder;
import com.obvivia.coders.per.PerCoder;

/**
 * The aligned Packed Encoding Rules.
 */
public class EncodedByPERAligned extends EncodedBy {

	public static final EncodingRules	rules	= new EncodedByPERAligned();

	public GenericCoder getCoder(ASN1Project project) {
		return EncodedByPERUnaligned.createPerCoder(project, PerCoder.PER_ALIGNED);
	}
}
