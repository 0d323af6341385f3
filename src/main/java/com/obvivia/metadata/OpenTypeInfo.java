package com.obvivia.metadata;

/**
 * Type information of an open type. The effective type constraint (a TypeConstraint or a
 * ComponentRelationConstraint) tells which type the value has.
 */
public class OpenTypeInfo extends TypeInfo {

	protected Constraints	mEffectiveTypeConstraint;

	public OpenTypeInfo(Tags tags, QName javaName, QName asn1Name, int flags,
			Constraints constraints, Constraints effectiveTypeConstraint) {
		super(tags, javaName, asn1Name, flags, constraints);
		mEffectiveTypeConstraint = effectiveTypeConstraint;
	}

	public Constraints getEffectiveTypeConstraint() {
		return mEffectiveTypeConstraint;
	}
}
