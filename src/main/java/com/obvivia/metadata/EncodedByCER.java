/*
 * Maps the Canonical Encoding Rules to their coder. rules is one shared instance, and each
 * getCoder call builds a new CerCoder for the given project.
 */
package com.obvivia.metadata;

import com.obvivia.asn1.ASN1Project;
import com.obvivia.asn1.EncodingRules;
import com.obvivia.asn1.GenericCoder;
import com.obvivia.coders.cer.CerCoder;

/**
 * The Canonical Encoding Rules.
 */
public class EncodedByCER extends EncodedBy {

	public static final EncodingRules	rules	= new EncodedByCER();

	public GenericCoder getCoder(ASN1Project project) {
		return new CerCoder(project);
	}
}
