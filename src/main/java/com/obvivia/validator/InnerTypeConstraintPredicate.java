package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.InnerTypeConstraint;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * 
 * This is an implementation of the predicate for the InnerTypeConstraint.
 * 
 */
class InnerTypeConstraintPredicate extends ConstraintPredicate
{
    
    /**
     * Shared instance; the predicate holds no state.
     */
    static ConstraintPredicate c_predicate = 
        new InnerTypeConstraintPredicate();
    
    InnerTypeConstraintPredicate()
    {
    }
    
    /**
     * 
     * Evaluates the predicate for a constraint on the given data object.
     * 
     * @param   ConstraintChecker   checker         The ConstraintChecker 
     *                                              object.
     * 
     * @param   AbstractData        data            The AbstractData object.
     * 
     * @param   TypeInfo            info            The corresponding TypeInfo 
     *                                              object.
     * 
     * @param   Constraints         constraints     The InnerTypeConstraint 
     *                                              to check against.
     * 
     * @return  True if the data object is valid with respect to the constraint.
     * 
     * @exception   com.obvivia.validator.ConstraintCheckerException  Thrown if the 
     *              data object is not valid with respect to the constraint.
     */
    boolean checkPredicate(ConstraintChecker checker,
                                   AbstractData data,
                                   TypeInfo info,
                                   Constraints constraints)
        throws ConstraintCheckerException
    {
        boolean result = true;
        InnerTypeConstraint ic = (InnerTypeConstraint)constraints;
        //
        //1.If data is null, it must be allowed to be absent or be optional.
        //2.If data is present, it must not be required to be absent.
        //3.Check the inner constraints with the primitive for the data.
        //
        if (data == null)
        {
            // A null value stands for an absent field. It is accepted when absence is required or
            // the field is optional; otherwise a presence exception is thrown.
            if ((ic.mustBeAbsent()) || (ic.isOptional()))
            {
                result = true;
            }
            else
            {
                //
                //throw ConstraintException
                //
                throw new ConstraintCheckerException(
                                    ExceptionDescriptor._presence_constraint,
                                    null);
            }
        }
        else
        {
            // A present value fails at once when absence is required; its inner constraints are
            // then never checked.
            if (ic.mustBeAbsent())
            {
                //
                //throw ConstraintCheckerException
                //
                throw new ConstraintCheckerException(
                                    ExceptionDescriptor._absence_constraint,
                                    null);
            }
            try
            {
                ConstraintCheckerPrimitive primitive = 
                    checker.primitive(data);
                // The primitive is chosen from the data's runtime type, and the field's info is
                // passed with the inner constraints. Any exception, including MetadataException,
                // is rewrapped.
                result = primitive.checkConstraints(checker, data, info, ic.getConstraints());
                    
            }
            catch(Exception e)
            {
                throw ConstraintCheckerException.wrapException(e);
            }
        }
        return result;
    }
}
