package com.obvivia.metadata;

import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * The intersection of all its operands.
 */
public class Intersections extends Constraints {

	protected Constraints[]	mOperands;

	public Intersections(Constraints[] operands) {
		mOperands = operands;
	}

	/**
	 * Returns the array field itself, not a copy, so any change a caller makes to it changes this
	 * constraint.
	 */
	public Constraints[] getOperands() {
		return mOperands;
	}

	public ConstraintPredicate getPredicate(ConstraintChecker checker) {
		return checker.getPredicate(this);
	}
}
