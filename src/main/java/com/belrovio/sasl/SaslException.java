package com.belrovio.sasl;

import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * An exception thrown when a problem occurs
 * trying to perform a SASL operation.
 */
public class SaslException
	extends IOException
{
	/**
	 * The root cause is held here and is null unless the two-argument constructor supplied one.
	 */
	private Throwable exception;

	public SaslException()
	{
		super();
		return;
	}

	public SaslException(String message)
	{
		super(message);
		return;
	}

	public SaslException(String message, Throwable exception)
	{
		super(message);
		this.exception = exception;
		return;
	}

	/**
	 * Retrieve the encapsulated root exception or null if there is
	 * no root exception.
	 *
	 * @return The root exception or null if there is no root exception.
	 */
	public Throwable getException()
	{
	    return exception;
	}

	public void printStackTrace()
	{
	    printStackTrace(System.err);
	}

	public void printStackTrace(PrintStream outstream)
	{
	    if (exception != null) {
	        String superString = super.toString();
	        // deal with extra period in super.toString()
	        boolean hasPeriod = superString.endsWith(".");
	        // Locking the stream keeps the prefix and the root exception's stack trace together
	        // when other threads print to the same stream.
	        synchronized (outstream) {
	            // A period is added only when the message lacks one, so "failed" and "failed."
	            // both print as "failed." followed by the root trace.
	            outstream.print(superString + (hasPeriod ? "" : ".") +
	                        "  Root exception is ");
    	        exception.printStackTrace(outstream);
    	    }
	    }
	    else {
	        super.printStackTrace(outstream);
    	}
	}

	public void printStackTrace(PrintWriter outwriter)
	{
	    if (exception != null) {
	        String superString = super.toString();
	        // deal with extra period in super.toString()
	        boolean hasPeriod = superString.endsWith(".");
	        synchronized (outwriter) {
	            outwriter.print(superString + (hasPeriod ? "" : ".") +
	                        "  Root exception is ");
            	exception.printStackTrace(outwriter);
	        }
	    }
	    else {
	        super.printStackTrace(outwriter);
	    }
	}

	public String toString()
	{
		String ret = super.toString();
		// The self-check stops toString from recursing when the exception is its own root.
		if ( (exception != null) && (exception != this) )
			ret += " [Root exception is " +
					exception.toString() +
					"]";
		return ret;
	}
}
