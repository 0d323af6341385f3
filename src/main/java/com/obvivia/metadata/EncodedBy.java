package com.obvivia.metadata;

import com.obvivia.asn1.ASN1Project;
import com.obvivia.asn1.EncodingRules;
import com.obvivia.asn1.GenericCoder;

/**
 * Encoding rules named by ENCODED BY (or used by a coder), able to create the coder that applies
 * them.
 */
public abstract class EncodedBy extends EncodingRules {

	/**
	 * Returns a new coder for these rules, working for the given project.
	 */
	public abstract GenericCoder getCoder(ASN1Project project);

	/**
	 * True when the coder is one of this runtime's coders, which take the settings of the coder
	 * that asks for them.
	 */
	public boolean isImplementedByOSS() {
		return true;
	}
}
