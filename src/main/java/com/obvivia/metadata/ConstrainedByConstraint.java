/*
 * Carries the checker the application supplies for a CONSTRAINED BY clause. The constraint checker
 * builds the predicate for this node and reaches the application's check through
 * getExternalChecker.
 */
package com.obvivia.metadata;

import com.obvivia.asn1.ExternalChecker;
import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * CONSTRAINED BY: a check supplied by the application.
 */
public class ConstrainedByConstraint extends Constraints {

	protected ExternalChecker	mChecker;

	public ConstrainedByConstraint(ExternalChecker checker) {
		mChecker = checker;
	}

	public ExternalChecker getExternalChecker() {
		return mChecker;
	}

	public ConstraintPredicate getPredicate(ConstraintChecker checker) {
		return checker.getPredicate(this);
	}
}
