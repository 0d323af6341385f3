package com.sg.welleza.api.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * 인증서 검증시 발생하는 예외를 정의한다.
 */
public class  CertValidatorException extends Exception{
	private static final long serialVersionUID = 1L;
	/**  Field originalException */
	protected Exception originalException = null;
	/**
	 * Stays null unless one of the two constructors taking a code is used.
	 */
	protected String  errorCode = null;

	/**
	 * Creates a CertValidatorException with a default message
	 */
	public CertValidatorException() {
		super("Missing message");
		errorCode = null;
		originalException = null;
	}

	/**
	 * Creates a CertValidatorException and stores the original Exception
	 * @param oe 	원인이 되는 예외
	 */
	public CertValidatorException(Exception oe) {
		// The message is copied from oe, so a null oe throws NullPointerException here.
		super(oe.getMessage());
		errorCode = null;

		// Kept in its own field rather than as the standard cause. The printStackTrace overrides
		// print it after this exception's trace.
		originalException = oe;
	}
	
	/**
	 * Creates a CertValidatorException and stores an error message
	 * @param msg	Error Message
	 */
	public CertValidatorException(String msg) {
		super(msg);
		errorCode = null;
		originalException = null;
	}

	/**
	 * Creates a CertValidatorException and stores an error message and original Exception
	 * @param msg	Error Message
	 * @param oe 	원인이 되는 예외
	 */
	public CertValidatorException(String msg, Exception oe) {
		super(msg);
		errorCode = null;

		originalException = oe;
	}

	/**
	 * Creates a CertValidatorException and stores an error code and error message
	 * @param code	Error code
	 * @param msg 	Error Message
	 */
	public CertValidatorException(String code, String msg) {
		super(msg);
		errorCode = code;

		originalException = null;
	}

	/**
	 * Creates a CertValidatorException and stores an error code, error message and original Exception
	 * @param code	Error code
	 * @param msg	Error Message
	 * @param oe	원인이 되는 예외
	 */
	public CertValidatorException(String code, String msg, Exception oe) {
		// Only this constructor puts the code in the message, for example "E01: bad chain". The
		// two-argument form keeps msg alone.
		super(code + ": " + msg);

		errorCode 		  = code;
		originalException = oe;
	}

	/**
	 * Returns the error code
	 * @return error code
	 */
	public String getErrorCode(){
		return errorCode;
	}

  	/**
   	 * Return the exception as a string
   	 * @return return as string
   	 */
  	public String toString()
  	{
	    String s = getClass().getName();
		String message = super.getLocalizedMessage();
		// With no message, only the class name is returned.
		return(message!=null)?(s + ": " + message):s;
  	}

  	/**
   	 * Prints the stacktrace of this Exception
   	 */
  	public void printStackTrace()
  	{
  		// Holding the System.err lock keeps both traces together against other writers that lock
  		// System.err.
  		synchronized (System.err) {
  			super.printStackTrace(System.err);
  			if (this.originalException!=null)
  				this.originalException.printStackTrace(System.err);
 		}
  	}
  	 /**
     * Prints the stack trace of this exception to the specified print writer.
     */
    public void printStackTrace(PrintWriter writer)  {
        super.printStackTrace(writer);
		if (this.originalException != null)
            originalException.printStackTrace(writer);
    }


  	 /**
     * Prints the stack trace of this exception to the specified print stream.
     * @param p print stream to output the stack trace
     */
    public void printStackTrace(PrintStream p)
    {
        super.printStackTrace(p);
        if(originalException != null)
			originalException.printStackTrace(p);
    }

    /**
     * Returns the original Exception if there was one
     * @return originalException
     */
    public Exception getOriginalException(){
		return originalException;
    }
}
