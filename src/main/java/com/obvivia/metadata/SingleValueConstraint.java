/*
 * Holds the value of a single value constraint and passes itself to the constraint checker, which
 * builds the predicate that compares values against it.
 */
package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;
import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * A single value: the value must equal it.
 */
public class SingleValueConstraint extends Constraints {

	protected AbstractData	mValue;

	public SingleValueConstraint(AbstractData value) {
		mValue = value;
	}

	public AbstractData getValue() {
		return mValue;
	}

	public ConstraintPredicate getPredicate(ConstraintChecker checker) {
		return checker.getPredicate(this);
	}
}
