/*
 * Maps the Extended XML Encoding Rules to their coder. rules is one shared instance, and each
 * getCoder call builds a new EXerCoder for the project.
 */
package com.obvivia.metadata;

import com.obvivia.asn1.ASN1Project;
import com.obvivia.asn1.EncodingRules;
import com.obvivia.asn1.GenericCoder;
import com.obvivia.coders.exer.EXerCoder;

/**
 * The Extended XML Encoding Rules.
 */
public class EncodedByEXER extends EncodedBy {

	public static final EncodingRules	rules	= new EncodedByEXER();

	public GenericCoder getCoder(ASN1Project project) {
		return new EXerCoder(project);
	}
}
