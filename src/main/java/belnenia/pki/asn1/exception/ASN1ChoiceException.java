/*
 * Checked exception, with or without a message, raised for errors while handling an ASN.1 choice.
 */
package belnenia.pki.asn1.exception;

/**
 * ASN1 Choice 처리 예외
 */
public class ASN1ChoiceException extends Exception {
	private static final long serialVersionUID = 1L;
	public ASN1ChoiceException(String msg) {
		super(msg);
	}
	public ASN1ChoiceException()  {
		super();
	}
}
