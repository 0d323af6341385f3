package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.Unions;
import com.obvivia.util.ExceptionDescriptor;

/**
 * This is an implementation of the predicate for the Unions constraint: the value must meet one
 * of the operands.
 */
class UnionsConstraintPredicate extends ConstraintPredicate
{
    static ConstraintPredicate c_predicate = new UnionsConstraintPredicate();

    boolean checkPredicate(ConstraintChecker checker, AbstractData data,
                           TypeInfo info, Constraints constraints)
        throws ConstraintCheckerException
    {
        return checkAny(checker, data, info, ((Unions)constraints).getOperands());
    }

    /**
     * Null operands are skipped; with no operand left every value passes. An operand is met when
     * its predicate returns true; a false result or an exception means it is not.
     */
    static boolean checkAny(ConstraintChecker checker, AbstractData data, TypeInfo info,
                            Constraints[] operands)
        throws ConstraintCheckerException
    {
        boolean any = false;
        for (int i = 0; i < operands.length; i++)
        {
            if (operands[i] == null)
                continue;
            any = true;
            try
            {
                if (checker.predicate(operands[i]).checkPredicate(checker, data, info, operands[i]))
                    return true;
            }
            catch (ConstraintCheckerException e)
            {
                // not met; try the next operand
            }
        }
        if (any)
            throw new ConstraintCheckerException(ExceptionDescriptor._constraint_violated, null,
                                                 data.toString());
        return true;
    }
}
