package com.obvivia.asn1;

/**
 * Thrown on an encode method on a Coder that does not support encoding.
 */
public final class EncodeNotSupportedException extends Exception
{
    protected EncodeNotSupportedException()
    {
    }

    protected EncodeNotSupportedException(String message)
    {
	super(message);
    }
}
