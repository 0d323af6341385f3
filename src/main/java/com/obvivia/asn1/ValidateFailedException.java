package com.obvivia.asn1;

/**
 * Thrown when a value does not satisfy the constraints of its type.
 */
public class ValidateFailedException extends VisitorException
{
    /**
     * Create an instance from another VisitorException, copying its traces.
     */
    public ValidateFailedException(VisitorException e)
    {
	super(e.getReason(), e.getMessage(), e.getFlags());
	fillInContextTrace(e.getContextTrace());
	fillInBackTrace(e.getBackTrace());
    }
}
