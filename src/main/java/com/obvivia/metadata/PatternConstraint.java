package com.obvivia.metadata;

import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * PATTERN: the string must match a regular expression.
 */
public class PatternConstraint extends Constraints {

	protected String	mRegexp;

	public PatternConstraint(String regexp) {
		mRegexp = regexp;
	}

	/**
	 * Returns the regular expression, in the form REMatcher compiles.
	 */
	public Object getRegexpDump() {
		return mRegexp;
	}

	public ConstraintPredicate getPredicate(ConstraintChecker checker) {
		return checker.getPredicate(this);
	}
}
