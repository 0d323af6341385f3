/*
 * Checks a SIZE constraint by measuring the value, wrapping the count in an INTEGER and evaluating
 * the inner constraint on it with the predicate the checker picks; every failure is reported as a
 * size violation.
 */
package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.Sizeable;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * This is an implementation of the predicate for the Size constraint: the inner constraint is
 * checked against the number of elements, characters, bits or octets of the value.
 */
class SizeConstraintPredicate extends ConstraintPredicate
{
    static ConstraintPredicate c_predicate = new SizeConstraintPredicate();

    boolean checkPredicate(ConstraintChecker checker, AbstractData data,
                           TypeInfo info, Constraints constraints)
        throws ConstraintCheckerException
    {
        Constraints inner = ((SizeConstraint)constraints).getConstraints();
        if (inner == null)
            return true;
        long size = size(data);
        boolean result;
        try
        {
            // The inner constraint sees the size, not the value: a 7-character string under a 1..5
            // range is checked as INTEGER 7.
            result = checker.predicate(inner).checkPredicate(checker, new INTEGER(size), info, inner);
        }
        catch (ConstraintCheckerException e)
        {
            // A violation thrown by the inner predicate is swallowed and replaced below by
            // _sizeConstraint with "size 7", so the inner reason is lost.
            result = false;
        }
        if (!result)
            throw new ConstraintCheckerException(ExceptionDescriptor._sizeConstraint, null,
                                                 "size " + size);
        return true;
    }

    /**
     * Tries Sizeable first, then strings and bit strings, and finally casts to OctetString; any
     * other type fails there with ClassCastException.
     */
    static long size(AbstractData data)
    {
        if (data instanceof Sizeable)
            return ((Sizeable)data).getSize();
        if (data instanceof AbstractString)
            return ((AbstractString)data).getSize();
        if (data instanceof BitString)
            return ((BitString)data).getSize();
        return ((OctetString)data).getSize();
    }
}
