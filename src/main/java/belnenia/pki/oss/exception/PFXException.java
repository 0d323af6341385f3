/*
 * Checked exception that carries only a message string and no cause.
 */
package belnenia.pki.oss.exception;

public class PFXException extends Exception {

	private static final long serialVersionUID = 1L;

	public PFXException(String s) {
		super(s);
	}

}
