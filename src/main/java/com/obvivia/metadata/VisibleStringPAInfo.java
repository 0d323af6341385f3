package com.obvivia.metadata;

/**
 * The alphabet of VisibleString: the graphic codes 32 to 126.
 */
public class VisibleStringPAInfo extends PAInfo {

	public static final PAInfo	paInfo	= new VisibleStringPAInfo();
	public static final PAInfo	pa		= paInfo;

	VisibleStringPAInfo() {
		super(new int[] {32, 126});
	}
}
