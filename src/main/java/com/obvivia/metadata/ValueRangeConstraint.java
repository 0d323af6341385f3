/*
 * Wraps the bounds of a value range; passing this selects the checker's ValueRangeConstraint
 * overload, which turns them into the predicate.
 */
package com.obvivia.metadata;

import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * A range of values (lower..upper).
 */
public class ValueRangeConstraint extends Constraints {

	protected AbstractBounds	mBounds;

	public ValueRangeConstraint(AbstractBounds bounds) {
		mBounds = bounds;
	}

	public AbstractBounds getBounds() {
		return mBounds;
	}

	public ConstraintPredicate getPredicate(ConstraintChecker checker) {
		return checker.getPredicate(this);
	}
}
