package com.obvivia.asn1;

/**
 * Thrown on validation of a value whose type cannot be validated.
 */
public final class ValidateNotSupportedException extends Exception
{
    protected ValidateNotSupportedException()
    {
    }

    protected ValidateNotSupportedException(String message)
    {
	super(message);
    }
}
