/*
 * Unchecked exception that keeps an optional cause in its own field, returned by getException
 * rather than getCause, and prints its stack trace to standard error as soon as any constructor
 * runs.
 */
package belnenia.pki.util;

/**
 * <h2>원인 예외를 함께 보관하는 unchecked 예외 클래스.</h2>
 * 
 */
public class JetsErrorException extends RuntimeException {

	private Exception exception;

	public JetsErrorException() {
		printStackTrace();
	}

	public JetsErrorException(Exception exception) {
		this.exception = exception;
		printStackTrace();
	}

	public JetsErrorException(String message) {
		super(message);
		printStackTrace();
	}

	public JetsErrorException(String message, Exception exception) {
		super(message);
		this.exception = exception;
		printStackTrace();
	}

	public Exception getException() {
		return exception;
	}
}
