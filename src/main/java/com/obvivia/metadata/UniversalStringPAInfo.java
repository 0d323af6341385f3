package com.obvivia.metadata;

/**
 * The alphabet of UniversalString: codes 0 to 0x7FFFFFFF.
 */
public class UniversalStringPAInfo extends PAInfo {

	public static final PAInfo	paInfo	= new UniversalStringPAInfo();
	public static final PAInfo	pa		= paInfo;

	UniversalStringPAInfo() {
		super(new int[] {0, 0x7FFFFFFF});
	}
}
