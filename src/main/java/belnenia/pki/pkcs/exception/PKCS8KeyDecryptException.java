package belnenia.pki.pkcs.exception;

/**
 * 암호화된 PKCS#8 개인키를 복호화하지 못한 경우(비밀번호 오류 등)
 */
public class PKCS8KeyDecryptException extends Exception {

	private static final long serialVersionUID = 1L;

	public PKCS8KeyDecryptException(String s) {
		super(s);
	}

	public PKCS8KeyDecryptException(String s, Exception e) {
		super(s, e);
	}
}
