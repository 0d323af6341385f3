/*
 * Wraps one constraint so the checker can evaluate it as a single unit. getPredicate passes this
 * node to the checker's overload for this kind, which reaches the inner constraint through
 * getConstraints.
 */
package com.obvivia.metadata;

import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * A constraint in parentheses, applied as a whole.
 */
public class CompoundConstraint extends Constraints {

	protected Constraints	mConstraints;

	public CompoundConstraint(Constraints constraints) {
		mConstraints = constraints;
	}

	public Constraints getConstraints() {
		return mConstraints;
	}

	public ConstraintPredicate getPredicate(ConstraintChecker checker) {
		return checker.getPredicate(this);
	}
}
