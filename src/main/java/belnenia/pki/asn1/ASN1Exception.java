package belnenia.pki.asn1;

/**
 * ASN.1의 오류처리를 위한 기본 Exception class
 */
public class ASN1Exception extends Exception {
	private static final long serialVersionUID = 7763698723744068892L;
	
	/**
	 * This constructor leaves the message null.
	 */
	public ASN1Exception(){}
	
	public ASN1Exception(String message) {
		super(message);
	}
}
