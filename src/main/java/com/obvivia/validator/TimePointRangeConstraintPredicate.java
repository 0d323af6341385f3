package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.TimePointRangeConstraint;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * This is an implementation of the predicate for the TimePointRange constraint; time points are
 * compared by their own abstractCompareTo.
 */
class TimePointRangeConstraintPredicate extends ConstraintPredicate
{
    static ConstraintPredicate c_predicate = new TimePointRangeConstraintPredicate();

    boolean checkPredicate(ConstraintChecker checker, AbstractData data,
                           TypeInfo info, Constraints constraints)
        throws ConstraintCheckerException
    {
        return ValueRangeConstraintPredicate.checkRange(data,
            ((TimePointRangeConstraint)constraints).getBounds(),
            ExceptionDescriptor._valueRange);
    }
}
