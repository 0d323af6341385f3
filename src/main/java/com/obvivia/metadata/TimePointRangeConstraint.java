/*
 * Wraps the bounds of a time point range; the checker's getPredicate overload for this class
 * builds the test from them.
 */
package com.obvivia.metadata;

import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * A range of time points.
 */
public class TimePointRangeConstraint extends Constraints {

	protected AbstractBounds	mBounds;

	public TimePointRangeConstraint(AbstractBounds bounds) {
		mBounds = bounds;
	}

	public AbstractBounds getBounds() {
		return mBounds;
	}

	public ConstraintPredicate getPredicate(ConstraintChecker checker) {
		return checker.getPredicate(this);
	}
}
