/*
 * Signals a failed encode, carrying either a numeric reason, message and code, or a reason string
 * with a descriptor and message, all passed to VisitorException; the constructors are protected,
 * so only this package or subclasses create it.
 */
package com.obvivia.asn1;

import com.obvivia.util.ExceptionDescriptor;

/**
 * Thrown when encoding fails.
 */
public class EncodeFailedException extends VisitorException
{
    protected EncodeFailedException(int reason, String errorMessage, int errorCode)
    {
	super(reason, errorMessage, errorCode);
    }

    protected EncodeFailedException(String reasonString,
				    ExceptionDescriptor descriptor,
				    String errorMessage)
    {
	super(reasonString, descriptor, errorMessage);
    }
}
