package com.obvivia.asn1;

/**
 * Thrown when the project control table cannot be found.
 */
public class ControlTableNotFoundException extends Exception
{
    public ControlTableNotFoundException()
    {
    }

    public ControlTableNotFoundException(String message)
    {
	super(message);
    }
}
