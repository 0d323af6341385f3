package com.obvivia.metadata;

/**
 * The property settings of a time type or value (X.680 clause 38): its basic kind, date form,
 * interval form and number of fraction digits of the time.
 */
public class TimeSettings {

	public static final int	cBASIC_DATE					= 0x01;
	public static final int	cBASIC_TIME					= 0x02;
	public static final int	cBASIC_DATE_TIME			= 0x04;
	public static final int	cBASIC_INTERVAL				= 0x08;
	public static final int	cBASIC_REC_INTERVAL			= 0x10;
	public static final int	cDATE_YMD					= 0x20;
	public static final int	cDATE_YD					= 0x40;
	public static final int	cDATE_YWD					= 0x80;
	public static final int	cINTERVAL_SE				= 0x100;
	public static final int	cINTERVAL_SD				= 0x200;
	public static final int	cINTERVAL_DE				= 0x400;
	/** the settings that describe a single time point */
	static final int		cINSTANT					= 0xE7;

	protected int	mSettings;
	protected int	mTimeDigits;

	public TimeSettings(int settings, int timeDigits) {
		mSettings = settings;
		mTimeDigits = timeDigits;
	}

	public int getSettings() {
		return mSettings;
	}

	public int getTimeDigits() {
		return mTimeDigits;
	}

	/**
	 * True when both describe time points with the same properties.
	 */
	public boolean compareInstantSetting(TimeSettings other) {
		return other != null && (mSettings & cINSTANT) == (other.mSettings & cINSTANT)
				&& mTimeDigits == other.mTimeDigits;
	}

	public boolean isBasicDate() {
		return (mSettings & cBASIC_DATE) != 0;
	}

	public boolean isBasicTime() {
		return (mSettings & cBASIC_TIME) != 0;
	}

	public boolean isBasicDateTime() {
		return (mSettings & cBASIC_DATE_TIME) != 0;
	}

	public boolean isBasicInterval() {
		return (mSettings & cBASIC_INTERVAL) != 0;
	}

	public boolean isBasicRecurrentInterval() {
		return (mSettings & cBASIC_REC_INTERVAL) != 0;
	}

	public boolean isDateYearMonthDay() {
		return (mSettings & cDATE_YMD) != 0;
	}

	public boolean isDateYearDay() {
		return (mSettings & cDATE_YD) != 0;
	}

	public boolean isDateYearWeekDay() {
		return (mSettings & cDATE_YWD) != 0;
	}

	public boolean isIntervalTypeStartEnd() {
		return (mSettings & cINTERVAL_SE) != 0;
	}

	public boolean isIntervalTypeStartDuration() {
		return (mSettings & cINTERVAL_SD) != 0;
	}

	public boolean isIntervalTypeDurationEnd() {
		return (mSettings & cINTERVAL_DE) != 0;
	}
}
