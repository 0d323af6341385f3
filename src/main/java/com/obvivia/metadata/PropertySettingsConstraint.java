package com.obvivia.metadata;

import com.obvivia.validator.ConstraintChecker;
import com.obvivia.validator.ConstraintPredicate;

/**
 * SETTINGS of a time type: each listed property must have the listed setting.
 */
public class PropertySettingsConstraint extends Constraints {

	protected String	mSettings;

	public PropertySettingsConstraint(String settings) {
		mSettings = settings;
	}

	/**
	 * Returns the settings as written, e.g. "Basic=Date Date=YMD Year=Basic".
	 */
	public String getSettings() {
		return mSettings;
	}

	public ConstraintPredicate getPredicate(ConstraintChecker checker) {
		return checker.getPredicate(this);
	}
}
