package com.obvivia.asn1;

/**
 * Thrown when the runtime cannot be initialized.
 */
public class InitializationException extends Exception
{
    public InitializationException()
    {
    }

    public InitializationException(String message)
    {
	super(message);
    }
}
