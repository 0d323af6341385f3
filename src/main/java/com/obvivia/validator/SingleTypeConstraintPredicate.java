/*
 * Applies the inner constraint of a WITH COMPONENT constraint to each element of a collection in
 * order. It uses the element type from the container's type info and the predicate the checker
 * selects for the inner constraint.
 */
package com.obvivia.validator;

import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.SingleTypeConstraint;
import com.obvivia.metadata.TypeInfo;

/**
 * This is an implementation of the predicate for the SingleType (WITH COMPONENT) constraint:
 * every element of the SEQUENCE OF or SET OF must meet it.
 */
class SingleTypeConstraintPredicate extends ConstraintPredicate
{
    static ConstraintPredicate c_predicate = new SingleTypeConstraintPredicate();

    boolean checkPredicate(ConstraintChecker checker, AbstractData data,
                           TypeInfo info, Constraints constraints)
        throws ConstraintCheckerException
    {
        Constraints inner = ((SingleTypeConstraint)constraints).getConstraints();
        AbstractContainer container = (AbstractContainer)data;
        // With no inner constraint, the elements are not visited.
        if (inner == null)
            return true;
        try
        {
            TypeInfo elementType = ((ContainerInfo)info).getElementType();
            ConstraintPredicate p = checker.predicate(inner);
            for (int i = 0; i < container.getSize(); i++)
            {
                // Stops at the first element whose predicate returns false; a predicate that
                // throws also ends the loop.
                if (!p.checkPredicate(checker, container.getElement(i), elementType, inner))
                    return false;
            }
            return true;
        }
        catch (ConstraintCheckerException e)
        {
            // Rethrown unchanged so the element's own reason is kept; only other exceptions, such
            // as a failed cast of the type info, are wrapped.
            throw e;
        }
        catch (Exception e)
        {
            throw ConstraintCheckerException.wrapException(e);
        }
    }
}
