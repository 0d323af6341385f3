package com.obvivia.metadata;

import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * The constraints of the type named by a QName, looked up on first use.
 */
public class ConstraintsRef extends Constraints {

	protected QName			mName;
	protected Constraints	mTarget;

	public ConstraintsRef(QName name) {
		mName = name;
	}

	public Constraints getConstraints() throws MetadataException {
		if (mTarget == null)
			mTarget = mName.resolveTypeInfo().getConstraints();
		return mTarget;
	}

	public ConstraintPredicate getPredicate(ConstraintChecker checker) {
		return checker.getPredicate(this);
	}
}
