/*
 * Stand-in for the key-management service's client (not to be had): a secret key the service
 * would hold. The ciphers of this library refuse it, so it carries nothing.
 */
package com.ellazo.km;

public class KMSecretKey {
}
