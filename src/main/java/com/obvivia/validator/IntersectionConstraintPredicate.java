package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.Intersection;
import com.obvivia.metadata.TypeInfo;

/**
 * 
 * This is an implementation of the predicate for the Intersection constraint.
 * 
 */
public class IntersectionConstraintPredicate extends ConstraintPredicate
{
    
    /**
     * Shared instance; the predicate holds no state.
     */
    static ConstraintPredicate c_predicate = 
        new IntersectionConstraintPredicate();
    
    /**
     * 
     * Evaluates the predicate for a Intersection constraint on the given data 
     * object.
     * 
     * @param   ConstraintChecker   checker     The ConstraintChecker object.
     * 
     * @param   AbstractData        data            The AbstractData object.
     * 
     * @param   TypeInfo            info            The corresponding TypeInfo 
     *                                              object.
     * 
     * @param   Constraints         constraints     The Intersection constraint 
     *                                              to check against.
     * 
     * @return  True if the data object is valid with respect to the Intersection constraint.
     * 
     * @exception   com.obvivia.validator.ConstraintCheckerException  Thrown if the 
     *              data object is not valid with respect to the Intersection 
     *              constraint.
     */
    public boolean checkPredicate(ConstraintChecker checker,
                                   AbstractData data,
                                   TypeInfo info,
                                   Constraints constraints)
        throws ConstraintCheckerException
    {
        boolean result = true;
        boolean op1Succeeded = true;
        Intersection intersect = (Intersection)constraints;
        Constraints operand1 = intersect.getOperand1();
        Constraints operand2 = intersect.getOperand2();
        //
        //three cases are of interest for this predicate:
        //1.operand1 != null and operand2 == null
        //2.operand1 == null and operand2 != null
        //3.operan1 != null and operand2 != null
        //
        if (null != operand1)
        {
            // Operand1 is always evaluated when present, and its exceptions propagate. With both
            // operands null the result is true.
            op1Succeeded = checker.predicate(operand1).checkPredicate(checker, data, info, operand1);
        }
        if (null != operand2)
        {
            // Because of short-circuiting, operand2 is evaluated only when operand1 returned true.
            result = (op1Succeeded && 
                      checker.predicate(operand2).checkPredicate(checker, data, info, operand2))
                      ? true
                      : false;
        }
        else
            result = op1Succeeded;
            
        return result;
    }
}
