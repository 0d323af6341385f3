/*
 * Checks a value against the lower and upper bounds of a DurationRange constraint. For an
 * ISO8601String, the value and both bounds are parsed into time objects and compared with
 * abstractCompareTo; any other data is compared through compare. checkPredicate reads the bounds
 * once. It tests the lower bound first and the upper bound only if the lower one passed. Every
 * failure becomes a ConstraintCheckerException, so the method returns true or throws and never
 * returns false. The class has no instance fields, so the shared c_predicate instance keeps no
 * state between calls.
 */
package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractISO8601Time;
import com.obvivia.asn1.GenericISO8601Value;
import com.obvivia.asn1.ISO8601String;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.DurationRangeConstraint;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.ExceptionDescriptor;

/**
 * 
 * This is an implementation of the predicate for the DurationRange constraint.
 * 
 */
class DurationRangeConstraintPredicate extends ConstraintPredicate
{
    
    /**
     * Single shared instance of this predicate; it carries no per-call state.
     */
    static ConstraintPredicate c_predicate = 
        new DurationRangeConstraintPredicate();
    
    /**
     * Package-private, so instances can only be created from within com.obvivia.validator, as
     * c_predicate is.
     */
    DurationRangeConstraintPredicate()
    {
    }
    
    /**
     * 
     * Evaluates the predicate for a DurationRange constraint on the given 
     * ISO8601 time interface object.
     * 
     * @param   ConstraintChecker  checker     The ConstraintChecker object.
     * 
     * @param   AbstractData       data            The AbstractData object.
     * 
     * @param   TypeInfo           info           The corresponding TypeInfo 
     *                                             object.
     * 
     * @param   Constraints        constraints     The DurationRange constraint 
     *                                            to check against.
     * 
     * @return  True if the data object is valid with respect to the DurationRange constraint
     * 
     * @exception   com.obvivia.validator.ConstraintCheckerException  Thrown if the 
     *              data object is not valid with respect to the DurationRange Constraint
     */
    boolean checkPredicate(ConstraintChecker checker,
                                   AbstractData data,
                                   TypeInfo info,
                                   Constraints constraints)
        throws ConstraintCheckerException
    {
        // Holds whichever bound is being parsed in the ISO8601String branch, so the
        // accuracy-mismatch message can name it.
        AbstractData a_bound;
        // Starts true, so a range with neither bound passes.
        boolean result = true;
        AbstractBounds bounds = 
            ((DurationRangeConstraint)constraints).getBounds();
        // A null bound set means no range was given; the method then returns true without looking
        // at the data.
        if (null != bounds)
        {
            //
            //It may need to convert an ISO8601String to a GenericISO8601Value
            //
            if (data instanceof ISO8601String)
            {
                GenericISO8601Value durationValue = new GenericISO8601Value();
                com.obvivia.asn1.AbstractISO8601Time dur;
                
                try
                {
                    // Parses the text and takes its first duration. Text that yields no duration
                    // makes getDuration1 return null, which is reported as malformed. A
                    // BadTimeFormatException from setValue is wrapped by the catch below.
                    durationValue.setValue(((ISO8601String)data).stringValue());
                    dur = (AbstractISO8601Time)durationValue.getDuration1();
                    if (null == dur)
                    {
                        throw new ConstraintCheckerException(
                            ExceptionDescriptor._duration_range_constraint,
                                    null,
                                    "Malformed duration value" 
                                    + data.toString());
                    }
                }
                catch(BadTimeFormatException btfe)
                {
                    // Parse errors are rethrown as ConstraintCheckerException, so that is the only
                    // checked exception the method declares.
                    throw ConstraintCheckerException.wrapException(btfe);
                }
                //
                //check lower bound
                //
                if (bounds.hasLowerBound())
                {
                    a_bound = bounds.getLowerBound();
                    GenericISO8601Value boundValue = new GenericISO8601Value();
                    AbstractISO8601Time bdur;
                    
                    try
                    {
                        // In this branch each bound must also be an ISO8601String, because it is
                        // cast and parsed the same way as the value.
                        boundValue.setValue(((ISO8601String)a_bound).stringValue());
                    }
                    catch(BadTimeFormatException btfe)
                    {
                        throw ConstraintCheckerException.wrapException(btfe);
                    }
                    // compareTimeSetting must accept the pair before any ordering is computed. If
                    // it rejects them, an exception is thrown instead of a false result.
                    bdur = (AbstractISO8601Time)boundValue.getDuration1();
                    //
                    //check component setting
                    //
                    if (dur.compareTimeSetting(bdur))
                    {
                        // Only exactly 1 (value above the bound) passes outright, and 0 passes
                        // only for a closed lower bound. Example: with an open lower bound, a
                        // value equal to it gives comp 0 and sets result to false.
                        int comp = dur.abstractCompareTo(bdur);
                        if ((1 == comp) || 
                            ((!bounds.isLowerOpen()) && (0 == comp)))
                        {
                            result = true;
                        }
                        else
                        {
                            result = false;
                        }
                    }
                    else
                    {
                        //
                        //durations have to have the same accuracy and differ 
                        //only in the least significant position
                        //therefore an exception is thrown here
                        //
                        throw new ConstraintCheckerException(
                            ExceptionDescriptor._duration_range_constraint,
                            null,
                            "Durations must have the same accuracy and differ only in the least significant time components: " 
                            + a_bound.toString()
                            + " and " + data.toString() );
                    }
                }
                //
                //check upper bound
                //
                if ((result) && (bounds.hasUpperBound()))
                {
                    // Reached only when the lower-bound test passed or was absent, because the
                    // enclosing test requires result to still be true.
                    a_bound = bounds.getUpperBound();
                    GenericISO8601Value boundValue = new GenericISO8601Value();
                    AbstractISO8601Time bdur;
                    
                    try
                    {
                        boundValue.setValue(((ISO8601String)a_bound).stringValue());
                    }
                    catch(BadTimeFormatException btfe)
                    {
                        throw ConstraintCheckerException.wrapException(btfe);
                    }
                    bdur = (AbstractISO8601Time)boundValue.getDuration1();
                    
                    //
                    //check component setting
                    //
                    if (dur.compareTimeSetting(bdur))
                    {
                        // Mirror of the lower test: exactly -1 passes, and 0 passes only when the
                        // upper bound is closed.
                        int comp = dur.abstractCompareTo(bdur);
                        if ((-1 == comp) || 
                            ((!bounds.isUpperOpen()) && (0 == comp)))
                        {
                            result = true;
                        }
                        else
                        {
                            result = false;
                        }
                    }
                    else
                    {
                        //
                        //durations have to have the same accuracy and differ 
                        //only in the least significant position
                        //therefore an exception is thrown here
                        //
                        throw new ConstraintCheckerException(
                            ExceptionDescriptor._duration_range_constraint,
                            null,
                            "Durations must have the same accuracy and differ only in the least significant time components: " 
                            + a_bound.toString()
                            + " and " + data.toString() );
                    }
                }

            }
            else
            {
                // Other data must implement com.obvivia.asn1.Comparable; any exception here, including
                // a failed cast, is wrapped as a ConstraintCheckerException.
                try
                {
                    //
                    //check lower bound
                    //
                    if (bounds.hasLowerBound())
                    {
                        // Same acceptance rule as the string branch: comp must be exactly 1, or 0
                        // with a closed lower bound.
                        int comp = compare(data, bounds.getLowerBound());
                        if ((1 == comp) || ((!bounds.isLowerOpen()) && (0 == comp)))
                        {
                            result = true;
                        }
                        else
                        {
                            result = false;
                        }
                    }
                    //
                    //check upper bound
                    //
                    if ((result) && (bounds.hasUpperBound()))
                    {
                        // Skipped once the lower bound has failed. An open upper bound rejects a
                        // value that compares equal (0).
                        int comp = compare(data, bounds.getUpperBound());
                        if ((-1 == comp) || 
                            ((!bounds.isUpperOpen()) && (0 == comp)))
                        {
                            result = true;
                        }
                        else
                        {
                            result = false;
                        }
                    }
                }
                catch(Exception e)
                {
                    throw ConstraintCheckerException.wrapException(e);
                }
            }
            
            // Every bound failure from either branch ends here, so callers get a thrown exception
            // carrying the value's text rather than a false return.
            if (!result)
            {
                throw new ConstraintCheckerException(
                                    ExceptionDescriptor._duration_range_constraint,
                                    null,
                                    data.toString());
            }
        }
        // Only true can reach this line: either there were no bounds or the value lies within the
        // range.
        return result;
    }
    
    /**
     * Compares the value with a bound through the library's own Comparable interface, not
     * java.lang.Comparable. The bound is passed as AbstractData and interpreted by the value's own
     * implementation.
     */
    private int compare(AbstractData data, AbstractData bound)
        throws ConstraintCheckerException
    {
        return ((com.obvivia.asn1.Comparable)data).abstractCompareTo(bound);
    }
}
