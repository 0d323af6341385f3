package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.Union;

/**
 * This is an implementation of the predicate for the Union constraint: the value must meet one
 * of the operands.
 */
class UnionConstraintPredicate extends ConstraintPredicate
{
    static ConstraintPredicate c_predicate = new UnionConstraintPredicate();

    boolean checkPredicate(ConstraintChecker checker, AbstractData data,
                           TypeInfo info, Constraints constraints)
        throws ConstraintCheckerException
    {
        Union union = (Union)constraints;
        return UnionsConstraintPredicate.checkAny(checker, data, info,
            new Constraints[] { union.getOperand1(), union.getOperand2() });
    }
}
