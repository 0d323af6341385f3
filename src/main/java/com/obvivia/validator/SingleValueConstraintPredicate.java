package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.SingleValueConstraint;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * This is an implementation of the predicate for the SingleValue constraint.
 */
class SingleValueConstraintPredicate extends ConstraintPredicate
{
    static ConstraintPredicate c_predicate = new SingleValueConstraintPredicate();

    boolean checkPredicate(ConstraintChecker checker, AbstractData data,
                           TypeInfo info, Constraints constraints)
        throws ConstraintCheckerException
    {
        AbstractData value = ((SingleValueConstraint)constraints).getValue();
        // Numbers compare by value, so a value of a named INTEGER type equals a plain INTEGER.
        boolean equal;
        try
        {
            equal = ValueRangeConstraintPredicate.compare(data, value) == 0;
        }
        catch (ClassCastException e)
        {
            equal = data.abstractEqualTo(value);
        }
        if (!equal)
            throw new ConstraintCheckerException(ExceptionDescriptor._singleValue, null,
                                                 data.toString());
        return true;
    }
}
