package com.obvivia.metadata;

/**
 * The alphabet of IA5String: codes 0 to 127.
 */
public class IA5StringPAInfo extends PAInfo {

	public static final PAInfo	paInfo	= new IA5StringPAInfo();
	public static final PAInfo	pa		= paInfo;

	IA5StringPAInfo() {
		super(new int[] {0, 127});
	}
}
