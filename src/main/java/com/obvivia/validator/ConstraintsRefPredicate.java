/*
 * Resolves a ConstraintsRef to the constraint it points to and runs that constraint's own
 * predicate on the same value and TypeInfo, so a reference acts exactly like its target.
 */
package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.ConstraintsRef;
import com.obvivia.metadata.TypeInfo;

class ConstraintsRefPredicate extends ConstraintPredicate
{
	static ConstraintPredicate c_predicate = new ConstraintsRefPredicate();

	boolean checkPredicate( ConstraintChecker classNamePattern,
									 AbstractData generatedClassObj,
									 TypeInfo generatedClassInfo,
									 Constraints constraintsObj )
		throws ConstraintCheckerException
	{
		try
		{
			ConstraintsRef c = (ConstraintsRef) constraintsObj;
			Constraints target = c.getConstraints();
			// A chain of references resolves one step per call, through recursion back into this
			// predicate.
			return classNamePattern.predicate( target).
					checkPredicate( classNamePattern, generatedClassObj, generatedClassInfo, target );
		}
		catch (Exception e)
		{
			// Failures from the target stay as they are; anything else, such as a
			// ClassCastException from the cast, becomes an _other_error.
			throw ConstraintCheckerException.wrapException( e );
		}
	}
}
