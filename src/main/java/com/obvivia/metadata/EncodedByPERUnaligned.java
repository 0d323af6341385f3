/*
 * Maps unaligned PER to a PerCoder. The aligned rules share createPerCoder and differ only in the
 * variant they pass.
 */
package com.obvivia.metadata;

import com.obvivia.asn1.ASN1Project;
import com.obvivia.asn1.EncodingRules;
import com.obvivia.asn1.GenericCoder;
import com.obvivia.coders.per.PerCoder;

/**
 * The unaligned Packed Encoding Rules.
 */
public class EncodedByPERUnaligned extends EncodedBy {

	public static final EncodingRules	rules	= new EncodedByPERUnaligned();

	public GenericCoder getCoder(ASN1Project project) {
		return createPerCoder(project, PerCoder.PER_UNALIGNED);
	}

	/**
	 * PerCoder's project constructor is package-private, so it is reached by reflection.
	 */
	static GenericCoder createPerCoder(ASN1Project project, int variant) {
		try {
			java.lang.reflect.Constructor c = PerCoder.class.getDeclaredConstructor(new Class[] {ASN1Project.class});
			// Without this call, newInstance would refuse to call a constructor outside this
			// class's reach.
			c.setAccessible(true);
			PerCoder coder = (PerCoder) c.newInstance(new Object[] {project});
			// The variant is set after construction, so one helper serves both the aligned and the
			// unaligned rules.
			coder.setVariant(variant);
			return coder;
		} catch (Exception e) {
			// Any failure in finding, opening or calling the constructor becomes an unchecked
			// exception that carries the cause's text, so getCoder declares nothing.
			throw new IllegalStateException("cannot create a PER coder: " + e);
		}
	}
}
