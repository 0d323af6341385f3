package com.obvivia.metadata;

/**
 * The alphabet of NumericString: space and 0-9.
 */
public class NumericStringPAInfo extends PAInfo {

	public static final PAInfo	paInfo	= new NumericStringPAInfo();
	public static final PAInfo	pa		= paInfo;

	NumericStringPAInfo() {
		super(new int[] {' ', ' ', '0', '9'});
	}
}
