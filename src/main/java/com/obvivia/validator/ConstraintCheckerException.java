/*
 * Carries the reason for a failed constraint check, plus a context trace that callers add to as
 * the error travels up through nested types and a back trace of any underlying exception. Flag
 * bits, copied into mFlags when the exception is built, tell a warning apart from a fatal error.
 */
package com.obvivia.validator;

import com.obvivia.asn1.VisitorException;
import com.obvivia.util.ExceptionDescriptor;

/**
* Exceptions thrown by ConstraintChecker.
*/
public class ConstraintCheckerException
	extends com.obvivia.asn1.VisitorException
{
	protected int mFlags;

	public ConstraintCheckerException( 
		ExceptionDescriptor reason, String message )
	{
		this( reason, message, (String)null );
	}

	public ConstraintCheckerException( 
		ExceptionDescriptor reason, String message,  long fieldIndex )
	{
		this( reason, message, Long.toString( fieldIndex ) );
	}

	/**
	 * The base class gets the "V" tag, the reason and the field name. mFlags is taken from the
	 * flags the base sets, so isWarning and isFatal read them.
	 */
	public ConstraintCheckerException( 
		ExceptionDescriptor reason, String message, String fieldName )
	{
		super( "V", reason, fieldName );
		mFlags = getFlags();
		
		fillInContextTrace( message );
	}		

	/**
	 * Copies reason, message, flags and both traces, so context gathered before the conversion is
	 * kept.
	 */
	public ConstraintCheckerException( VisitorException t )
	{
		super( t.getReason(), t.getMessage(), t.getFlags() );
		mFlags = t.getFlags();

		fillInContextTrace( t.getContextTrace() );
		fillInBackTrace( t.getBackTrace() );
	}		

	public boolean isWarning()
	{
		// Bit 0x08 marks a warning and bit 0x10 marks a fatal error; both can be set at once.
		return ( mFlags & 8 ) != 0; 
	}

	public boolean isFatal()
	{
		return ( mFlags & 0x10 ) != 0; 
	}	

	/**
	 * An existing ConstraintCheckerException is returned unchanged so its context trace survives.
	 * Any other exception becomes an _other_error, with its toString as the field name and itself
	 * recorded as the back trace.
	 */
	public static ConstraintCheckerException wrapException( Exception t )
	{
		return ( t instanceof ConstraintCheckerException ) 
			? (ConstraintCheckerException)t 
			: wrapException( new ConstraintCheckerException( 
					ExceptionDescriptor._other_error, null, t.toString() ), t );
	}
	
	public static ConstraintCheckerException wrapException( 
		ConstraintCheckerException e, Exception t )
	{
		e.fillInBackTrace( t );
		return e;
	}
}
