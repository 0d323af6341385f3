/*
 * Checked exception for CMP operations that can carry an error code and a wrapped exception
 * alongside its message. The wrapped exception is kept in its own field rather than as the
 * standard cause. Each printStackTrace overload therefore prints it explicitly, after this
 * exception's own trace.
 */
package com.sg.welleza.api.cmp;

import java.io.PrintStream;
import java.io.PrintWriter;

public class CMPException extends Exception {
	
	private static final long serialVersionUID = 1L;

	protected Exception originalException = null;
	protected String errorCode = null;
	
    public CMPException() {
    	super("Missing message");
        errorCode = null;
        originalException = null;
    }

    public CMPException(Exception originalException) {
    	super(originalException.getMessage());
        errorCode = null;
        this.originalException = originalException;
    }

    public CMPException(String message) {
    	super(message);
        errorCode = null;
        originalException = null;
    }

    public CMPException(String message, Exception originalException) {
    	super(message);
        errorCode = null;
        this.originalException = originalException;
    }
    
    public CMPException(String errorCode, String message) {
    	super(message);
        this.errorCode = errorCode;
        this.originalException = null;
    }
    
    /**
     * Only this constructor puts the code in front of the message: code "E01" with message "bad
     * request" gives "E01: bad request". The two-argument form stores the code without changing
     * the message.
     */
    public CMPException(String errorCode, String message, Exception originalException) {
    	super(errorCode + ": " + message);
        this.errorCode = errorCode;
        this.originalException = originalException;
    }

    public String getErrorCode() {
        return errorCode;
    }
    
    public String toString() {
        String s = getClass().getName();
        String message = super.getLocalizedMessage();
        return message == null ? s : (s + ": " + message);
    }

    public void printStackTrace() {
        // Locking System.err keeps this trace and the wrapped one together, apart from output by
        // other threads that also lock System.err.
        synchronized (System.err) {
            super.printStackTrace(System.err);
            if (originalException != null) originalException.printStackTrace(System.err);
        }
    }

    public void printStackTrace(PrintWriter pw) {
        super.printStackTrace(pw);
        if (originalException != null) originalException.printStackTrace(pw);
    }

    public void printStackTrace(PrintStream ps) {
        super.printStackTrace(ps);
        if (originalException != null) originalException.printStackTrace(ps);
    }

    public Exception getOriginalException() {
        return originalException;
    }
}
