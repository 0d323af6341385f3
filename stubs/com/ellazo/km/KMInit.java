/*
 * Stand-in for the key-management service's client (not to be had): keys are held in memory by
 * KMPrivateKey, so there is no store to open.
 */
package com.ellazo.km;

import com.ellazo.crypto.config.CryptoConfig;

public class KMInit {
	public static void initStore(CryptoConfig config) {
	}
}
