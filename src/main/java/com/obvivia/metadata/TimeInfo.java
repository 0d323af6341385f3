package com.obvivia.metadata;

/**
 * Type information of a TIME type (and its useful subtypes) with its property settings. It is a
 * CollectionInfo, without fields, because the WITH COMPONENTS check casts the type information
 * of time values to CollectionInfo (MultipleTypeConstraintPredicate).
 */
public class TimeInfo extends CollectionInfo {

	protected TimeSettings	mTimeSettings;
	protected PERTime		mPERTime;

	public TimeInfo(Tags tags, QName javaName, QName asn1Name, int flags,
			Constraints constraints, TimeSettings timeSettings, PERTime perTime) {
		super(tags, javaName, asn1Name, flags, constraints, null, 0);
		mTimeSettings = timeSettings;
		mPERTime = perTime;
	}

	public TimeSettings getTimeSettings() {
		return mTimeSettings;
	}

	public PERTime getPERTime() {
		return mPERTime;
	}
}
