/*
 * Unchecked exception that carries an ErrorCodes value, whose code string becomes the message. It
 * also holds either a stored cause or string parameters; each constructor sets at most one of
 * these, and setParams can add parameters later.
 */
package belnenia.exception;

/**
 * SCORE_PKI의 Exception
 */
public class ScorePkiException extends RuntimeException{
	private static final long serialVersionUID = 8150567494970001894L;

    private ErrorCodes errorCode;
    private Exception cause;
    private String[] params;

    public ScorePkiException(ErrorCodes errorCode){
        super(errorCode.getErrorCodeString());
        this.errorCode = errorCode;
    }

    public ScorePkiException(ErrorCodes errorCode, String[] params){
        super(errorCode.getErrorCodeString());
        this.errorCode = errorCode;
        this.params = params;
    }

    public ScorePkiException(ErrorCodes errorCode, Exception cause){
        super(errorCode.getErrorCodeString());
        this.errorCode = errorCode;
        this.cause = cause;
    }

    public ErrorCodes getErrorCode(){
        return this.errorCode;
    }

    /**
     * Returns the stored field rather than Throwable's own cause. It is null unless the exception
     * was built with the Exception constructor.
     */
    @Override
    public Exception getCause(){
    	return this.cause;
    }

    public String[] getParams(){
        return this.params;
    }

    public void setParams(String[] params){
        this.params = params;
    }
}
