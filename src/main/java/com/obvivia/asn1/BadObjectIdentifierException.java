package com.obvivia.asn1;

/**
 * Thrown when an object identifier text or encoding is malformed.
 */
public class BadObjectIdentifierException extends Exception
{
    public BadObjectIdentifierException()
    {
    }

    public BadObjectIdentifierException(String message)
    {
	super(message);
    }
}
