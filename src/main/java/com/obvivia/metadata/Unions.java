/*
 * An n-ary form of Union: getOperands returns the very array the constructor received, not a copy.
 */
package com.obvivia.metadata;

import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * The union of all its operands.
 */
public class Unions extends Constraints {

	protected Constraints[]	mOperands;

	public Unions(Constraints[] operands) {
		mOperands = operands;
	}

	public Constraints[] getOperands() {
		return mOperands;
	}

	public ConstraintPredicate getPredicate(ConstraintChecker checker) {
		return checker.getPredicate(this);
	}
}
