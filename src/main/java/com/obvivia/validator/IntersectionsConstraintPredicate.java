package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.Intersections;
import com.obvivia.metadata.TypeInfo;

/**
 * 
 * This is an implementation of the predicate for the Intersections constraint.
 * 
 */
public class IntersectionsConstraintPredicate extends ConstraintPredicate
{
    
    /**
     * Shared instance; the predicate holds no state.
     */
    static ConstraintPredicate c_predicate = 
        new IntersectionsConstraintPredicate();
    
    /**
     * 
     * Evaluates the predicate for a Intersections constraint on the given data 
     * object.
     * 
     * @param   ConstraintChecker  checker     The ConstraintChecker object.
     * 
     * @param   AbstractData       data            The AbstractData object.
     * 
     * @param   TypeInfo           info           The corresponding TypeInfo 
     *                                             object.
     * 
     * @param   Constraints        constraints     The Intersections constraint 
     *                                            to check against.
     * 
     * @return  True if the data object is valid with respect to the Intersections constraint.
     * 
     * @exception   com.obvivia.validator.ConstraintCheckerException  Thrown if the 
     *              data object is not valid with respect to the Intersections constraint.
     */
    public boolean checkPredicate(ConstraintChecker checker,
                                   AbstractData data,
                                   TypeInfo info,
                                   Constraints constraints)
        throws ConstraintCheckerException
    {
        boolean result = true;
        Intersections intersections = (Intersections)constraints;
        // The array must be non-null. Null entries are skipped, and an empty array yields true.
        Constraints operands[] = intersections.getOperands();
        for (int i = 0; i < operands.length; i++)
        {
            if (null != operands[i])
            {
                // Once result is false the loop keeps running, but short-circuiting skips the
                // remaining predicates.
                result = (result && checker.predicate(operands[i]).checkPredicate(checker, data, info, operands[i])) ? true : false;
            }
        }
            
        return result;
    }
}
