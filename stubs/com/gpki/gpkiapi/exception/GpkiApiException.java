/*
 * Stand-in for the government-PKI SDK (a vendor library not to be had): its error.
 */
package com.gpki.gpkiapi.exception;

public class GpkiApiException extends Exception {
	private static final long serialVersionUID = 1L;

	public GpkiApiException(String message) {
		super(message);
	}

	public GpkiApiException(Exception cause) {
		super(cause.toString(), cause);
	}
}
