/*
 * Checks that a value lies inside the bounds of a ValueRange constraint. checkPredicate takes the
 * bounds from the constraint and hands them to checkRange, which compares the value with each
 * bound that exists. compare picks how to compare from the operand types: BigInteger when either
 * side is a HugeInteger, long arithmetic for INTEGER and Enumerated pairs, otherwise the value's
 * own abstractCompareTo.
 */
package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Enumerated;
import com.obvivia.asn1.HugeInteger;
import com.obvivia.asn1.INTEGER;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.util.ExceptionDescriptor;

import java.math.BigInteger;

/**
 * This is an implementation of the predicate for the ValueRange constraint.
 */
class ValueRangeConstraintPredicate extends ConstraintPredicate
{
    /**
     * The one shared instance; the class keeps no state, so one object serves every check.
     */
    static ConstraintPredicate c_predicate = new ValueRangeConstraintPredicate();

    boolean checkPredicate(ConstraintChecker checker, AbstractData data,
                           TypeInfo info, Constraints constraints)
        throws ConstraintCheckerException
    {
        // Any Constraints type other than ValueRangeConstraint fails here with ClassCastException.
        return checkRange(data, ((ValueRangeConstraint)constraints).getBounds(),
                          ExceptionDescriptor._valueRange);
    }

    /**
     * Throws ConstraintCheckerException with the given reason when the value lies outside the
     * bounds; an open bound excludes its own value.
     */
    static boolean checkRange(AbstractData data, AbstractBounds bounds,
                              ExceptionDescriptor reason)
        throws ConstraintCheckerException
    {
        // With null bounds nothing is compared and the value passes.
        if (bounds != null)
        {
            if (bounds.hasLowerBound())
            {
                int r = compare(data, bounds.getLowerBound());
                // Example: with a closed lower bound of 5, the value 5 gives r == 0 and passes;
                // with that bound open, the same value throws.
                if (r < 0 || (r == 0 && bounds.isLowerOpen()))
                    throw new ConstraintCheckerException(reason, null, data.toString());
            }
            if (bounds.hasUpperBound())
            {
                int r = compare(data, bounds.getUpperBound());
                // Example: with an open upper bound of 10, the value 10 throws, while 9 gives r <
                // 0 and passes.
                if (r > 0 || (r == 0 && bounds.isUpperOpen()))
                    throw new ConstraintCheckerException(reason, null, data.toString());
            }
        }
        return true;
    }

    /**
     * Compares a value with a bound or single value of the same type: numbers by value, other
     * types by their own abstractCompareTo.
     */
    static int compare(AbstractData data, AbstractData bound)
    {
        // If either side is huge, both are widened to BigInteger, so a large value is compared
        // against a long bound without overflow.
        if (data instanceof HugeInteger || bound instanceof HugeInteger)
            return toBigInteger(data).compareTo(toBigInteger(bound));
        if (isNumber(data) && isNumber(bound))
        {
            long a = toLong(data), b = toLong(bound);
            // An explicit comparison is used rather than a - b, whose sign would be wrong on
            // overflow, for example Long.MIN_VALUE against 1.
            return a < b ? -1 : (a == b ? 0 : 1);
        }
        // Any other value must implement the library's Comparable, or the cast throws
        // ClassCastException.
        return ((com.obvivia.asn1.Comparable)data).abstractCompareTo(bound);
    }

    private static boolean isNumber(AbstractData d)
    {
        return d instanceof INTEGER || d instanceof Enumerated;
    }

    private static long toLong(AbstractData d)
    {
        // Only an INTEGER or an Enumerated can reach this point; anything else fails the cast.
        return (d instanceof INTEGER) ? ((INTEGER)d).longValue() : ((Enumerated)d).longValue();
    }

    private static BigInteger toBigInteger(AbstractData d)
    {
        // A value that is not a HugeInteger goes through toLong, so it must be an INTEGER or an
        // Enumerated.
        return (d instanceof HugeInteger) ? ((HugeInteger)d).bigIntegerValue()
                                          : BigInteger.valueOf(toLong(d));
    }
}
