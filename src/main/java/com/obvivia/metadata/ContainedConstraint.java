package com.obvivia.metadata;

import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * A contained subtype constraint: the value must be valid for the named type.
 */
public class ContainedConstraint extends Constraints {

	protected TypeInfoRef	mType;

	public ContainedConstraint(TypeInfoRef type) {
		mType = type;
	}

	public TypeInfo getTypeInfo() throws MetadataException {
		return mType.getTypeInfo();
	}

	public ConstraintPredicate getPredicate(ConstraintChecker checker) {
		return checker.getPredicate(this);
	}
}
