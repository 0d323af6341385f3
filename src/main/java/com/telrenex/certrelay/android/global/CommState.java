/*
 * Response code values: "00" for success and "99" for failure.
 */
package com.telrenex.certrelay.android.global;

public class CommState
{
	public static final String RSP_SUCCESS = "00";
	public static final String RSP_FAIL = "99";
}
