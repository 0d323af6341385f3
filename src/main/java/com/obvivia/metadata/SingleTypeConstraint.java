package com.obvivia.metadata;

import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * WITH COMPONENT constraint: applies to each element of a SEQUENCE OF or SET OF.
 */
public class SingleTypeConstraint extends Constraints {

	protected Constraints	mConstraints;

	public SingleTypeConstraint(Constraints constraints) {
		mConstraints = constraints;
	}

	public Constraints getConstraints() {
		return mConstraints;
	}

	public ConstraintPredicate getPredicate(ConstraintChecker checker) {
		return checker.getPredicate(this);
	}
}
