package com.obvivia.metadata;

/**
 * The alphabet of PrintableString: A-Z, a-z, 0-9, space and ' ( ) + , - . / : = ?.
 */
public class PrintableStringPAInfo extends PAInfo {

	public static final PAInfo	paInfo	= new PrintableStringPAInfo();
	public static final PAInfo	pa		= paInfo;

	PrintableStringPAInfo() {
		super(new int[] {' ', ' ', '\'', ')', '+', '/', '0', ':', '=', '=', '?', '?', 'A', 'Z', 'a', 'z'});
	}
}
