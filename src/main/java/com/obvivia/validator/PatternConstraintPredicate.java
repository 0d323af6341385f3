package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.asn1.UTF8String;
import com.obvivia.asn1.UTF8String32;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.PatternConstraint;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.util.UTF8Reader;

import java.io.UTFDataFormatException;

/**
 * This is an implementation of the predicate for the Pattern constraint.
 * 
 */
class PatternConstraintPredicate extends ConstraintPredicate
{
    
    /**
     * Shared instance; the predicate holds no state.
     */
    static ConstraintPredicate c_predicate = new PatternConstraintPredicate();
    
    PatternConstraintPredicate()
    {
    }
    
    /**
     * Evaluates the predicate for a Pattern constraint on the given data 
     * object.
     * 
     * @param checker    The ConstraintChecker object.
     * 
     * @param data       The AbstractData object.
     * 
     * @param info       The corresponding TypeInfo object.
     * 
     * @param constraints The Pattern constraint to check against.
     * 
     * @return True if the data object is valid with respect to the Pattern 
     * constraint.
     * 
     * @exception com.obvivia.validator.ConstraintCheckerException Thrown if the 
     * data object is not valid with respect to the Pattern constraint.
     */
    boolean checkPredicate(
                           ConstraintChecker checker,
                           AbstractData data,
                           TypeInfo info,
                           Constraints constraints)
            throws ConstraintCheckerException
    {
        PatternConstraint pc = (PatternConstraint)constraints;
        AbstractString stringData = null;
        boolean result = false;
        
        if (data instanceof UTF8String)
        {
            // The string is walked one character at a time. charWidth gives the number of units
            // the character spans starting at pos, and readChar assembles it into one int. The
            // matcher then sees whole characters.
            String s = ((AbstractString16)data).stringValue();
            // A null string value passes without the pattern being tried.
            if (s == null)
                return true;
            int len = s.length();
            // The unit count is an upper bound on the character count. Example: 5 units forming 3
            // characters give n = 3, and only those 3 entries are copied below.
            int buf[] = new int[len];
            int pos = 0;
            int n = 0;
            while (pos < len)
            {
                try
                {
                    int charWidth = UTF8Reader.charWidth(s.charAt(pos));
                    buf[n] = UTF8Reader.readChar(s, pos, charWidth);
                    pos += charWidth;
                    n++;
                }
                catch (UTFDataFormatException e)
                {
                    // A malformed sequence is reported with the _oPA_constraint descriptor, not
                    // the pattern one.
                    throw new ConstraintCheckerException(
                            ExceptionDescriptor._oPA_constraint,
                            e.getMessage());
                }
            }
            int ia[] = new int[n];
            for (int i = 0; i < n; i++)
                ia[i] = buf[i];
            stringData = new UTF8String32(ia);
        }
        else
        {
            // Any other data must be an AbstractString, or a ClassCastException escapes unwrapped.
            stringData = (AbstractString)data;
        }
        
        result = checker.getMatcher(pc).matches(stringData);

        if (!result)
        {
            throw new ConstraintCheckerException(
                    ExceptionDescriptor._pattern_constraint,
                    null,
                    data.toString());
        }
        // Always true here; a failed match has already thrown.
        return result;
    }
}
