package com.obvivia.metadata;

import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * A node of the constraint tree of a type. Each kind returns, through the checker, the predicate
 * that evaluates it (double dispatch on the kind).
 */
public abstract class Constraints {

	public abstract ConstraintPredicate getPredicate(ConstraintChecker checker);
}
