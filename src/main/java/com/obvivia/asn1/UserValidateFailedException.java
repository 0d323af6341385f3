package com.obvivia.asn1;

/**
 * Thrown when a user-supplied constraint checker rejects a value.
 */
public class UserValidateFailedException extends Exception
{
    public UserValidateFailedException()
    {
    }

    public UserValidateFailedException(String message)
    {
	super(message);
    }
}
