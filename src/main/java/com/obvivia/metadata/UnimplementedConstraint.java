package com.obvivia.metadata;

import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * A constraint the compiler did not implement; it is not checked.
 */
public class UnimplementedConstraint extends Constraints {

	public UnimplementedConstraint() {
	}

	public ConstraintPredicate getPredicate(ConstraintChecker checker) {
		return checker.getPredicate(this);
	}
}
