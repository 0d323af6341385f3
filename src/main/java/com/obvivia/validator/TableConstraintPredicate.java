package com.obvivia.validator;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.InfoObjectSet;
import com.obvivia.metadata.Constraints;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.TableConstraint;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This is an implementation of the predicate for the simple Table constraint: the value must
 * appear in its column of the information object set, unless the set is extensible.
 * A value of a component that component relations refer to is recorded in the current scope,
 * where ComponentRelationConstraintPredicate looks it up.
 */
class TableConstraintPredicate extends ConstraintPredicate
{
    static ConstraintPredicate c_predicate = new TableConstraintPredicate();

    boolean checkPredicate(ConstraintChecker checker, AbstractData data,
                           TypeInfo info, Constraints constraints)
        throws ConstraintCheckerException
    {
        TableConstraint tc = (TableConstraint)constraints;
        InfoObjectSet ios = tc.getInfoObjectSet();
        if (ios == null)
            return true;
        Enumeration en = ios.lookup(null, tc.getLookupFieldIndex(), data);
        if ((en == null || !en.hasMoreElements()) && !ios.isExtensible())
            throw new ConstraintCheckerException(ExceptionDescriptor._constraint_violated, null,
                                                 "value not in table: " + data);
        FieldInfo field = checker.getFieldInfoRef();
        Vector scope = checker.getCurrentScope();
        if (field != null && field.isReferenced() && scope != null && !scope.isEmpty())
            ((Hashtable)scope.lastElement()).put(field, data);
        return true;
    }
}
