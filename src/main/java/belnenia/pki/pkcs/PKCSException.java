package belnenia.pki.pkcs;

/**
 * PKCS 예외
 * 
 *
 */

public class PKCSException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * PKCS 예외를 생성한다.
	 */
	public PKCSException() {
		super();
	}

	/**
	 * 주어진 메시지로 PKCS 예외를 생성한다.
	 * 
	 * @param message
	 *            예외 메시지
	 */
	public PKCSException(String message) {
		super(message);
	}

	/**
	 * 주어진 메시지와 원인 예외를 가지는 PKCS 예외를 생성한다.
	 * 
	 * @param message
	 *            예외 메시지
	 * @param cause
	 *            원인 예외
	 */
	public PKCSException(String message, Throwable cause) {
		// Only this constructor keeps a cause. The other two leave getCause null.
		super(message, cause);
	}
}
