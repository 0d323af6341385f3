/*
 * A binary union node of a constraint tree: the checker reads both operands through the getters
 * and builds the combined predicate.
 */
package com.obvivia.metadata;

import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * operand1 UNION operand2 (written | in ASN.1).
 */
public class Union extends Constraints {

	protected Constraints	mOperand1;
	protected Constraints	mOperand2;

	public Union(Constraints operand1, Constraints operand2) {
		mOperand1 = operand1;
		mOperand2 = operand2;
	}

	public Constraints getOperand1() {
		return mOperand1;
	}

	public Constraints getOperand2() {
		return mOperand2;
	}

	/**
	 * Each operand is itself a Constraints tree, possibly another Union.
	 */
	public ConstraintPredicate getPredicate(ConstraintChecker checker) {
		return checker.getPredicate(this);
	}
}
