/*
 * Checks a compound constraint by passing the value and its type metadata to the checker primitive
 * chosen for that value, which applies the constraint's inner constraints.
 */
package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.CompoundConstraint;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.TypeInfo;

class CompoundConstraintPredicate
  extends ConstraintPredicate
{
	
static ConstraintPredicate c_predicate = 
	new CompoundConstraintPredicate();

boolean
checkPredicate(ConstraintChecker tc,
			   AbstractData data,
			   TypeInfo type,
			   Constraints constraints)
    throws ConstraintCheckerException
{   
    CompoundConstraint cc = (CompoundConstraint)constraints;

    try {
	ConstraintCheckerPrimitive cchecker;
	cchecker = tc.primitive(data);
	return cchecker.checkConstraints(tc, data, type, cc.getConstraints());
    } catch (Exception e) {
	// Failures from choosing or running the primitive are reported through wrapException.
	throw ConstraintCheckerException.wrapException(e);
    }
}

}
