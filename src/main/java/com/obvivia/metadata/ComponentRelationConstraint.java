/*
 * Pairs a table constraint with the at-notations that tie the constrained value to other
 * components. getPredicate hands this node to the checker, which reads the table and the relations
 * through the two getters.
 */
package com.obvivia.metadata;

import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * A component relation constraint: a table constraint with at-notations to other components.
 */
public class ComponentRelationConstraint extends Constraints {

	protected TableConstraint		mTable;
	protected ComponentRelations	mRelations;

	public ComponentRelationConstraint(TableConstraint table, ComponentRelations relations) {
		mTable = table;
		mRelations = relations;
	}

	public TableConstraint getTableConstraint() {
		return mTable;
	}

	public ComponentRelations getComponentRelations() {
		return mRelations;
	}

	public ConstraintPredicate getPredicate(ConstraintChecker checker) {
		return checker.getPredicate(this);
	}
}
