package com.obvivia.metadata;

import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * An extensible constraint (root, ..., additions). A value outside both stays valid, so it adds no check.
 */
public class ExtensibleConstraint extends Constraints {

	protected Constraints	mRoot;
	protected Constraints	mAdditions;

	public ExtensibleConstraint(Constraints root, Constraints additions) {
		mRoot = root;
		mAdditions = additions;
	}

	public ConstraintPredicate getPredicate(ConstraintChecker checker) {
		return checker.getPredicate(this);
	}
}
