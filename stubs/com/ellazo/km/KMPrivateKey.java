/*
 * Stand-in for the key-management service's client (not to be had): a private key the service
 * would hold, here held in memory.
 */
package com.ellazo.km;

import java.security.PrivateKey;

public class KMPrivateKey {
	final PrivateKey key;

	public KMPrivateKey(PrivateKey key) {
		this.key = key;
	}
}
