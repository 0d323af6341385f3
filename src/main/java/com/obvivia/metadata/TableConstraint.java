package com.obvivia.metadata;

import com.obvivia.asn1.InfoObjectSet;
import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * A simple table constraint: the value must be in one column of an information object set.
 */
public class TableConstraint extends Constraints {

	protected Object	mInfoObjectSet;
	protected int		mLookupFieldIndex;

	public TableConstraint(Object infoObjectSet, int lookupFieldIndex) {
		mInfoObjectSet = infoObjectSet;
		mLookupFieldIndex = lookupFieldIndex;
	}

	public InfoObjectSet getInfoObjectSet() {
		return (InfoObjectSet) mInfoObjectSet;
	}

	public int getLookupFieldIndex() {
		return mLookupFieldIndex;
	}

	public ConstraintPredicate getPredicate(ConstraintChecker checker) {
		return checker.getPredicate(this);
	}
}
