package com.obvivia.metadata;

import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * The constraint on one component inside WITH COMPONENTS: its presence and its value constraint.
 */
public class InnerTypeConstraint extends Constraints {

	public static final int	cNONE		= 0;
	public static final int	cPRESENT	= 1;
	public static final int	cABSENT		= 2;
	public static final int	cOPTIONAL	= 3;

	protected int			mFieldIndex;
	protected int			mPresence;
	protected Constraints	mConstraints;

	public InnerTypeConstraint(int fieldIndex, int presence, Constraints constraints) {
		mFieldIndex = fieldIndex;
		mPresence = presence;
		mConstraints = constraints;
	}

	/**
	 * Returns the constraint of a component a full specification leaves out: it must be absent.
	 */
	public static InnerTypeConstraint MissingConstraint(int fieldIndex) {
		return new InnerTypeConstraint(fieldIndex, cABSENT, null);
	}

	public int getFieldIndex() {
		return mFieldIndex;
	}

	public Constraints getConstraints() {
		return mConstraints;
	}

	public boolean mustBePresent() {
		return mPresence == cPRESENT;
	}

	public boolean mustBeAbsent() {
		return mPresence == cABSENT;
	}

	public boolean isOptional() {
		return mPresence == cOPTIONAL;
	}

	public ConstraintPredicate getPredicate(ConstraintChecker checker) {
		return checker.getPredicate(this);
	}
}
