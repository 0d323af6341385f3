package com.obvivia.metadata;

import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * A range of the number of recurrences of a recurring interval.
 */
public class RecurrenceRangeConstraint extends Constraints {

	protected AbstractBounds	mBounds;

	public RecurrenceRangeConstraint(AbstractBounds bounds) {
		mBounds = bounds;
	}

	public AbstractBounds getBounds() {
		return mBounds;
	}

	public ConstraintPredicate getPredicate(ConstraintChecker checker) {
		return checker.getPredicate(this);
	}
}
