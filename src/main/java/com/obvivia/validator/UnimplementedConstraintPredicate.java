package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.TypeInfo;

/**
 * This is an implementation of the predicate for a constraint the compiler did not implement:
 * nothing is checked.
 */
class UnimplementedConstraintPredicate extends ConstraintPredicate
{
    static ConstraintPredicate c_predicate = new UnimplementedConstraintPredicate();

    boolean checkPredicate(ConstraintChecker checker, AbstractData data,
                           TypeInfo info, Constraints constraints)
        throws ConstraintCheckerException
    {
        return true;
    }
}
