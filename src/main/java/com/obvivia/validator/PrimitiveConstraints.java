package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;

/**
 * The constraint checker primitive of simple types, and of the constraints a structured value
 * has as a whole: it evaluates the constraint tree with the predicate of each node.
 */
public class PrimitiveConstraints extends ConstraintCheckerPrimitive
{
    static ConstraintCheckerPrimitive c_primitive = new PrimitiveConstraints();

    /**
     * Returns true when the value meets the constraints; a value without constraints passes.
     * A predicate that finds a violation throws ConstraintCheckerException with its reason.
     */
    public boolean checkConstraints(ConstraintChecker checker, AbstractData data,
                                    TypeInfo info, Constraints constraints)
        throws ConstraintCheckerException, MetadataException
    {
        if (constraints == null)
            return true;
        return checker.predicate(constraints).checkPredicate(checker, data, info, constraints);
    }
}
