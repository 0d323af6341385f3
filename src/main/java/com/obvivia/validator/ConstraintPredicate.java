/*
 * Test for one kind of constraint. ConstraintChecker.predicate picks the shared instance by
 * constraint class, and checkPredicate reports whether a value meets it.
 */
package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.TypeInfo;

public abstract class ConstraintPredicate 
{
	abstract boolean checkPredicate( ConstraintChecker classNamePattern,
									 AbstractData generatedClassObj,
									 TypeInfo generatedClassInfo,
									 Constraints constraintsObj )
		throws ConstraintCheckerException;
}
