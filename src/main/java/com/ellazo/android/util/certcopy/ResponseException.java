package com.ellazo.android.util.certcopy;

/**
 * A relay request that could not be made or answered.
 */
public class ResponseException extends Exception {

	private static final long serialVersionUID = 1L;

	public ResponseException(String message) {
		super(message);
	}
}
