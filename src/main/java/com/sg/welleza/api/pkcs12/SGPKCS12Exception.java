/*
 * Checked exception for PKCS#12 store errors that carries an optional error code and a wrapped
 * exception. The cause is kept in originalException rather than passed to super. Each
 * printStackTrace overload therefore prints it after this exception's own trace.
 */
package com.sg.welleza.api.pkcs12;

import java.io.PrintStream;
import java.io.PrintWriter;

public class SGPKCS12Exception extends Exception
{
	private static final long serialVersionUID = 1L;

	protected Exception originalException = null;
	protected String errorCode = null;

	public SGPKCS12Exception()
	{
		super("Missing message");
		this.errorCode = null;
		this.originalException = null;
	}

	public SGPKCS12Exception(Exception exception)
	{
		// Takes the wrapped exception's message, so exception must not be null.
		super(exception.getMessage());
		this.errorCode = null;
		this.originalException = exception;
	}

	public SGPKCS12Exception(String message)
	{
		super(message);
		this.errorCode = null;
		this.originalException = null;
	}

	public SGPKCS12Exception(String message, Exception exception)
	{
		super(message);
		this.errorCode = null;
		this.originalException = exception;
	}

	public SGPKCS12Exception(String errCode, String message)
	{
		super(message);
		this.errorCode = errCode;
		this.originalException = null;
	}

	public SGPKCS12Exception(String errCode, String message, Exception origin)
	{
		// Only this constructor prefixes the message with the code: code E1 with message "bad key"
		// gives "E1: bad key".
		super(errCode + ": " + message);
		this.errorCode = errCode;
		this.originalException = origin;
	}

	public String getErrorCode()
	{
		return this.errorCode;
	}

	public String toString()
	{
		String s = getClass().getName();
		String message = super.getLocalizedMessage();
		return ((message != null) ? (s + ": " + message) : s);
	}

	public void printStackTrace()
	{
		// Holding the System.err lock keeps both traces together when other code also locks
		// System.err.
		synchronized (System.err)
		{
			super.printStackTrace(System.err);
			if (this.originalException != null)
				this.originalException.printStackTrace(System.err);
		}
	}

	public void printStackTrace(PrintWriter w)
	{
		super.printStackTrace(w);
		if (this.originalException != null)
			this.originalException.printStackTrace(w);
	}

	public void printStackTrace(PrintStream w)
	{
		super.printStackTrace(w);
		if (this.originalException != null)
			this.originalException.printStackTrace(w);
	}

	public Exception getOriginalException()
	{
		return this.originalException;
	}
}
