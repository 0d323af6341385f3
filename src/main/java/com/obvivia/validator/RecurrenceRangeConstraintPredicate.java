package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.ISO8601String;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.RecurrenceRangeConstraint;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * This is an implementation of the predicate for the RecurrenceRange constraint: the number of
 * recurrences of a recurring interval ("Rn/...") must lie in the range. A recurrence without a
 * number is unbounded and fails any upper bound.
 */
class RecurrenceRangeConstraintPredicate extends ConstraintPredicate
{
    static ConstraintPredicate c_predicate = new RecurrenceRangeConstraintPredicate();

    boolean checkPredicate(ConstraintChecker checker, AbstractData data,
                           TypeInfo info, Constraints constraints)
        throws ConstraintCheckerException
    {
        AbstractBounds bounds = ((RecurrenceRangeConstraint)constraints).getBounds();
        String s = (data instanceof ISO8601String) ? ((ISO8601String)data).stringValue() : null;
        if (bounds == null || s == null || !s.startsWith("R"))
            return true;
        int slash = s.indexOf('/');
        String count = s.substring(1, slash < 0 ? s.length() : slash);
        if (count.length() == 0)
        {
            if (bounds.hasUpperBound())
                throw new ConstraintCheckerException(ExceptionDescriptor._valueRange, null, s);
            return true;
        }
        try
        {
            return ValueRangeConstraintPredicate.checkRange(new INTEGER(Long.parseLong(count)),
                bounds, ExceptionDescriptor._valueRange);
        }
        catch (NumberFormatException e)
        {
            throw new ConstraintCheckerException(ExceptionDescriptor._bad_time, null, s);
        }
    }
}
