package com.obvivia.metadata;

/**
 * One at-notation of a component relation constraint: the referenced component and the column
 * of the object set its value is looked up in.
 */
public class ComponentRelation {

	protected int			mLevel;
	protected FieldInfoRef	mField;
	protected int			mInfoFieldIndex;

	/**
	 * @param level number of enclosing levels up from the constrained component (0 = same type)
	 * @param field the referenced component
	 * @param infoFieldIndex the object class field matched with the component's value
	 */
	public ComponentRelation(int level, FieldInfoRef field, int infoFieldIndex) {
		mLevel = level;
		mField = field;
		mInfoFieldIndex = infoFieldIndex;
	}

	public int getLevel() {
		return mLevel;
	}

	/**
	 * Returns the referenced component itself, so that it matches the FieldInfo the coders and the
	 * constraint checker record values under.
	 */
	public FieldInfo getFieldInfo() throws MetadataException {
		return mField.resolve();
	}

	public int getInfoFieldIndex() {
		return mInfoFieldIndex;
	}
}
