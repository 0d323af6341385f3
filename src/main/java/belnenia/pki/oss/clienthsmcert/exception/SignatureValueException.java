package belnenia.pki.oss.clienthsmcert.exception;

/**
 * Checked exception, so callers must catch or declare it. The fixed serialVersionUID keeps the
 * serialized form stable.
 */
public class SignatureValueException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * 기본 생성자
	 */
	public SignatureValueException() {
		
		super();
	}

	/**
	 * @param message 오류 메시지
	 */
	public SignatureValueException(String message) {
		
		super(message);
	}

	/**
	 * @param message 오류 메시지
	 * @param cause 예외가 발생하게 된 원인
	 */
	public SignatureValueException(String message, Throwable cause) {
		
		super(message, cause);
	}
	
}
