/*
 * A constraint node for ALL EXCEPT that holds its operand.
 */
package com.obvivia.metadata;

import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * ALL EXCEPT operand.
 */
public class AllExcept extends Constraints {

	protected Constraints	mOperand;

	public AllExcept(Constraints operand) {
		mOperand = operand;
	}

	public Constraints getOperand() {
		return mOperand;
	}

	/**
	 * Passing this selects the checker's getPredicate overload for AllExcept by its static type.
	 */
	public ConstraintPredicate getPredicate(ConstraintChecker checker) {
		return checker.getPredicate(this);
	}
}
