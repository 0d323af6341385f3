package com.ellazo.ucpid.exception;

import com.ellazo.ucpid.resource.Lang;

import java.text.MessageFormat;

/**
 * A consent-record error: a numeric code (1001 no data, 1002 decoding failed, 1004 wrong element
 * count) and the values that go with it.
 */
public class UcpidException extends Exception {
	private static final long serialVersionUID = 1L;

	private int errorCode;

	public UcpidException(int errorCode, Object[] args) {
		super(MessageFormat.format(Lang.getString(String.valueOf(errorCode)), args));
		this.errorCode = errorCode;
	}

	public UcpidException(int errorCode, Object[] args, Exception cause) {
		super(MessageFormat.format(Lang.getString(String.valueOf(errorCode)), args), cause);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
