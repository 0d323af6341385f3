package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.Except;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * 
 * This is an implementation of the predicate for the Except constraint.
 * 
 */
public class ExceptConstraintPredicate extends ConstraintPredicate
{
    /**
     * Shared instance; the predicate holds no state.
     */
    static ConstraintPredicate c_predicate = new ExceptConstraintPredicate();
    
    /**
     * 
     * Evaluates the predicate for a Except constraint on the given data object.
     * 
     * @param   ConstraintChecker  checker    The ConstraintChecker object.
     * 
     * @param   AbstractData       data       The AbstractData object.
     * 
     * @param   TypeInfo           info       The corresponding TypeInfo object.
     * 
     * @param   Constraints        constraints The Except constraint to check against.
     * 
     * @return  True if the data object is valid with respect to the Except constraint.
     * 
     * @exception   com.obvivia.validator.ConstraintCheckerException  Thrown if the 
     *              data object is not valid with respect to the Except constraint.
     */
    public boolean checkPredicate(ConstraintChecker checker,
                                   AbstractData data,
                                   TypeInfo info,
                                   Constraints constraints)
        throws ConstraintCheckerException
    {
        // Valid when operand1 holds and operand2 does not. Operand2 is evaluated first and only
        // records whether it matched.
        boolean result = false;
        Except except = (Except)constraints;
        Constraints operand1 = except.getOperand1();
        Constraints operand2 = except.getOperand2();
        boolean opTwoSucceeded = false;
        //
        //three cases are of interest for this predicate:
        //1.operand1 != null and operand2 == null
        //2.operand1 == null and operand2 != null
        //3.operan1 != null and operand2 != null
        //
        if (null != operand2)
        {
            // Predicates report failure by throwing, so an exception here means the data is
            // outside the excluded set, which is the wanted outcome.
            try
            {
                if(checker.predicate(operand2).checkPredicate(checker, data, info, operand2))
                {
                    opTwoSucceeded = true;
                }
            }
            catch(ConstraintCheckerException cce)
            {
                opTwoSucceeded = false;
            }
        }
        // Exceptions from operand1 propagate. When operand1 is null the result is true unless
        // operand2 matched.
        if (null != operand1)
        {
            if (checker.predicate(operand1).checkPredicate(checker, data, info, operand1))
            {
                if (!opTwoSucceeded)
                {
                    result = true;
                }
            }
        }
        else
            result = !opTwoSucceeded;
        
        if (!result)
        {
            throw new ConstraintCheckerException(
                                    ExceptionDescriptor._singleValue,
                                    null,
                                    data.toString());
        }
        // Always true here; every false result has already thrown.
        return result;
    }
}
