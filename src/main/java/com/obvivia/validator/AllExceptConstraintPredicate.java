package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.AllExcept;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/** 
 * 
 * The class that provides a predicate to check AllExcept constraints.
 */
public class AllExceptConstraintPredicate
  extends ConstraintPredicate
{
	
static ConstraintPredicate c_predicate = 
	new AllExceptConstraintPredicate();

/**
 * Checks that the value does not satisfy the operand of the AllExcept
 * constraint. If the predicate of the operand succeeds for the value, the
 * method is terminated with a ConstraintCheckerException exception.
 * @param tc A ConstraintChecker object instance or subclass instance used to report check results.
 * @param data A type instance corresponding to the AllExcept constraint
 * @param type The metadata corresponding to <code>data</code>
 * @param constraints The <code>AllExcept</code> constraint block.
 * @exception ConstraintCheckerException  The value satisfies the operand of the constraint
 */
public boolean
checkPredicate(ConstraintChecker tc,
			   AbstractData data,
			   TypeInfo type,
			   Constraints constraints)
    throws ConstraintCheckerException
{   
    AllExcept allExcept = (AllExcept)constraints;
    Constraints operand = allExcept.getOperand();
    if (operand != null) {
	// Only an exception from the operand's predicate counts as a mismatch. A normal return, even
	// false, is taken as a match and leads to the violation below.
	try {
	    ConstraintPredicate cp = tc.predicate(operand);
	    cp.checkPredicate(tc, data, type, operand);
	} catch (ConstraintCheckerException e) {
	    return true;
	}
		
	throw new ConstraintCheckerException(
	    ExceptionDescriptor._constraint_violated, null, data.toString());
    }
    // With no operand nothing is excluded, so every value passes.
    return true;	
}

}
