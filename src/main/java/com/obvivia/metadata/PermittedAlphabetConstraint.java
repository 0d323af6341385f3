/*
 * Carries the PAInfo of a FROM constraint; the checker turns it into a predicate through the
 * double dispatch below.
 */
package com.obvivia.metadata;

import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * FROM alphabet: every character must be in the alphabet.
 */
public class PermittedAlphabetConstraint extends Constraints {

	protected PAInfo	mAlphabet;

	public PermittedAlphabetConstraint(PAInfo alphabet) {
		mAlphabet = alphabet;
	}

	public PAInfo getAlphabet() {
		return mAlphabet;
	}

	/**
	 * Passing this selects the checker's PermittedAlphabetConstraint overload.
	 */
	public ConstraintPredicate getPredicate(ConstraintChecker checker) {
		return checker.getPredicate(this);
	}
}
