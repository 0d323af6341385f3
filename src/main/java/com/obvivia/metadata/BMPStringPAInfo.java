package com.obvivia.metadata;

/**
 * The alphabet of BMPString: codes 0 to 65535.
 */
public class BMPStringPAInfo extends PAInfo {

	public static final PAInfo	paInfo	= new BMPStringPAInfo();
	public static final PAInfo	pa		= paInfo;

	BMPStringPAInfo() {
		super(new int[] {0, 0xFFFF});
	}
}
