package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.TypeInfo;

/**
 * This is an implementation of the predicate for the Extensible constraint.
 * 
 */
class ExtensibleConstraintPredicate extends ConstraintPredicate
{
    
    /**
     * Shared instance. checkPredicate always returns true and never throws, so an Extensible node
     * adds no condition of its own.
     */
    static ConstraintPredicate c_predicate = new ExtensibleConstraintPredicate();
    
    ExtensibleConstraintPredicate()
    {
    }
    
    /**
     * Evaluates the predicate for a Extensible constraint on the given data
     * object.
     * 
     * @param checker The ConstraintChecker object.
     * 
     * @param data The AbstractData object.
     * 
     * @param info The corresponding TypeInfo object.
     * 
     * @param constraints The Extensible constraint to check against.
     * 
     * @return True if the data object is valid with respect to the Extensible
     *         constraint.
     * 
     * @exception com.obvivia.validator.ConstraintCheckerException Thrown if the
     *            data object is not valid with respect to the Extensible
     *            constraint
     */
    boolean checkPredicate(ConstraintChecker checker, AbstractData data,
            TypeInfo info, Constraints constraints)
            throws ConstraintCheckerException
    {
        //
        //nothing to be checked here
        //
        return true;
    }
}
