package com.obvivia.metadata;

import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * A type constraint on an open type: its value has the given type.
 */
public class TypeConstraint extends Constraints {

	protected TypeInfoRef	mType;

	public TypeConstraint(TypeInfoRef type) {
		mType = type;
	}

	public TypeInfo getTypeInfo() throws MetadataException {
		return mType.getTypeInfo();
	}

	public ConstraintPredicate getPredicate(ConstraintChecker checker) {
		return checker.getPredicate(this);
	}
}
