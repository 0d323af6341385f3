/*
 * Stand-in for the government-PKI SDK (a vendor library not to be had): the SDK is initialised
 * with a working directory; this replacement works over the JCA and needs none.
 */
package com.gpki.gpkiapi;

import com.gpki.gpkiapi.exception.GpkiApiException;

public class GpkiApi {
	public static void init(String workDir) throws GpkiApiException {
	}
}
