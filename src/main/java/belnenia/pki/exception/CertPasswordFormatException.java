package belnenia.pki.exception;

/**
 * 공개키 인증서 비밀번호 포맷 예외
 */
public class CertPasswordFormatException extends Exception {
	/**
	 * Checked exception; the message is the only detail passed to callers.
	 */
	private static final long serialVersionUID = 1L;
	public CertPasswordFormatException(String msg) {
		super(msg);
	}
}
