/*
 * Checks a character string against a permitted alphabet by testing each character in index order
 * and failing on the first one the alphabet lacks.
 */
package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.PAInfo;
import com.obvivia.metadata.PermittedAlphabetConstraint;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * This is an implementation of the predicate for the PermittedAlphabet constraint: every
 * character of the string must be in the alphabet.
 */
class PermittedAlphabetConstraintPredicate extends ConstraintPredicate
{
    static ConstraintPredicate c_predicate = new PermittedAlphabetConstraintPredicate();

    boolean checkPredicate(ConstraintChecker checker, AbstractData data,
                           TypeInfo info, Constraints constraints)
        throws ConstraintCheckerException
    {
        PAInfo alphabet = ((PermittedAlphabetConstraint)constraints).getAlphabet();
        AbstractString s = (AbstractString)data;
        // An empty string has no characters to test and passes.
        int n = s.getSize();
        for (int i = 0; i < n; i++)
        {
            // The message names the first offending character and its zero-based index; later
            // characters are not examined.
            if (!alphabet.contains(s.getChar(i)))
                throw new ConstraintCheckerException(ExceptionDescriptor._oPA_constraint, null,
                                                     "character " + s.getChar(i) + " at " + i);
        }
        // Reaching here means every character passed; a violation throws and never returns false.
        return true;
    }
}
