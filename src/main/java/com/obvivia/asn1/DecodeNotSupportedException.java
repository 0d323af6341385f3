package com.obvivia.asn1;

/**
 * An Exception thrown when a user invokes a {@link Coder} decode method on a
 * Coder that does not support decoding.
 */
public final class DecodeNotSupportedException extends Exception
{
	/**
	 * Construct a DecodeNotSupportedException without a message.
	 */
	protected DecodeNotSupportedException()
	{
	}

    /**
     * Construct a DecodeNotSupportedException with a message.
     * 
     * @param message A String, the message to associate with this exception.
     */
    protected DecodeNotSupportedException(String message)
    {
	// Both constructors are protected in a final class, so only code in com.obvivia.asn1 can create
	// this exception.
	super(message);
    }
}
