package com.obvivia.metadata;

import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * WITH COMPONENTS: constraints on the components of a SEQUENCE, SET or CHOICE.
 */
public class MultipleTypeConstraint extends Constraints {

	protected InnerTypeConstraint[]	mInner;
	protected boolean				mFull;

	public MultipleTypeConstraint(InnerTypeConstraint[] inner, boolean full) {
		mInner = inner;
		mFull = full;
	}

	public InnerTypeConstraint[] getInnerTypeConstraints() {
		return mInner;
	}

	/**
	 * True for a full specification, false for a partial one (... ,).
	 */
	public boolean isFullMultiType() {
		return mFull;
	}

	public ConstraintPredicate getPredicate(ConstraintChecker checker) {
		return checker.getPredicate(this);
	}
}
