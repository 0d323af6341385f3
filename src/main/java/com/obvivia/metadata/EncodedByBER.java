/*
 * Maps the Basic Encoding Rules to their coder. rules is one shared instance, and each getCoder
 * call builds a new BerCoder for the given project.
 */
package com.obvivia.metadata;

import com.obvivia.asn1.ASN1Project;
import com.obvivia.asn1.EncodingRules;
import com.obvivia.asn1.GenericCoder;
import com.obvivia.coders.ber.BerCoder;

/**
 * The Basic Encoding Rules.
 */
public class EncodedByBER extends EncodedBy {

	public static final EncodingRules	rules	= new EncodedByBER();

	public GenericCoder getCoder(ASN1Project project) {
		return new BerCoder(project);
	}
}
