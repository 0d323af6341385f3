/*
 * Maps canonical XER to an XerCoder. rules is one shared instance, and each getCoder call builds a
 * new coder.
 */
package com.obvivia.metadata;

import com.obvivia.asn1.ASN1Project;
import com.obvivia.asn1.EncodingRules;
import com.obvivia.asn1.GenericCoder;
import com.obvivia.coders.xer.XerCoder;

/**
 * The canonical XML Encoding Rules.
 */
public class EncodedByCanonicalXER extends EncodedBy {

	public static final EncodingRules	rules	= new EncodedByCanonicalXER();

	public GenericCoder getCoder(ASN1Project project) {
		XerCoder coder = new XerCoder(project);
		// The basic rules use the same XerCoder class, so this variant setting is what makes the
		// coder apply canonical XER.
		coder.setVariant(XerCoder.cCANONICAL_XER);
		return coder;
	}
}
