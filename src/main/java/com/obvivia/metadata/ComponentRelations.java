/*
 * Holds the at-notations of one component relation constraint in an array, read by position from 0
 * up to count() minus 1.
 */
package com.obvivia.metadata;

/**
 * The at-notations of a component relation constraint.
 */
public class ComponentRelations {

	protected ComponentRelation[]	mRelations;

	public ComponentRelations(ComponentRelation[] relations) {
		mRelations = relations;
	}

	public int count() {
		return mRelations.length;
	}

	public ComponentRelation getComponentRelations(int index) {
		return mRelations[index];
	}
}
