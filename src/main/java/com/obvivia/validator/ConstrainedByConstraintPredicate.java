/*
 * Checks a CONSTRAINED BY constraint by passing the value to the external checker held by the
 * constraint.
 */
package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ExternalChecker;
import com.obvivia.asn1.UserValidateFailedException;
import com.obvivia.metadata.ConstrainedByConstraint;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

class ConstrainedByConstraintPredicate
  extends ConstraintPredicate
{
	
static ConstraintPredicate c_predicate = 
	new ConstrainedByConstraintPredicate();

boolean
checkPredicate(ConstraintChecker tc,
			   AbstractData data,
			   TypeInfo type,
			   Constraints constraints)
    throws ConstraintCheckerException
{   
    ConstrainedByConstraint cbc = (ConstrainedByConstraint)constraints;
    ExternalChecker external = cbc.getExternalChecker();

    try {
	// A false verdict is returned as it is rather than thrown.
	return external.isValid(data);
    } catch (UserValidateFailedException e) {
	// A user validation failure becomes a constrainedBy exception that carries the failure's
	// message and is wrapped together with the original exception.
	throw ConstraintCheckerException.wrapException
	    (new ConstraintCheckerException(
			 ExceptionDescriptor._constrainedBy, 
			 null,
			 e.getMessage()), e);
    }
}

}
