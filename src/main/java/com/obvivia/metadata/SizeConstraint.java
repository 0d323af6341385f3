package com.obvivia.metadata;

import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * SIZE (constraint): the constraint applies to the number of elements, characters, bits or octets.
 */
public class SizeConstraint extends Constraints {

	protected Constraints	mConstraints;

	public SizeConstraint(Constraints constraints) {
		mConstraints = constraints;
	}

	public Constraints getConstraints() {
		return mConstraints;
	}

	public ConstraintPredicate getPredicate(ConstraintChecker checker) {
		return checker.getPredicate(this);
	}
}
