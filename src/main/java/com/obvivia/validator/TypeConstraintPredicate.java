package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractOpenType;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.TypeConstraint;
import com.obvivia.metadata.TypeInfo;

/**
 * This is an implementation of the predicate for the Type constraint of an open type: a decoded
 * value must meet the constraints of the given type.
 */
class TypeConstraintPredicate extends ConstraintPredicate
{
    static ConstraintPredicate c_predicate = new TypeConstraintPredicate();

    boolean checkPredicate(ConstraintChecker checker, AbstractData data,
                           TypeInfo info, Constraints constraints)
        throws ConstraintCheckerException
    {
        AbstractData decoded = (data instanceof AbstractOpenType)
            ? ((AbstractOpenType)data).getDecodedValue() : data;
        if (decoded == null)
            return true;
        try
        {
            return checker.isValid(decoded, ((TypeConstraint)constraints).getTypeInfo());
        }
        catch (Exception e)
        {
            throw ConstraintCheckerException.wrapException(e);
        }
    }
}
