/*
 * A CertificateException that can also carry a revocation date, an integer reason code and a
 * reason text, each exposed through a getter. The zero- and one-argument constructors leave the
 * date and text null; only the four-argument form sets the text.
 */
package belnenia.crypto.cert;

import java.security.cert.CertificateException;
import java.util.Date;

public class CertificateRevokedException extends CertificateException {
	private static final long serialVersionUID = 1L;

	private Date revokedDate = null;	
	
	/**
	 * Stays 0 when a constructor does not set it, so a reason of 0 cannot be told apart from no
	 * reason given.
	 */
	private int revokedReason;	
	
	private String revokedReasonString = null;
	
	public CertificateRevokedException() {
		super();
	}

	public CertificateRevokedException(String message) {
		super(message);
	}

	public CertificateRevokedException(String message, Date revokedDate, int revokedReason) {
		super(message);
		this.revokedDate = revokedDate;
		this.revokedReason = revokedReason;
	}
	
	public CertificateRevokedException(String message, Date revokedDate, int revokedReason, String revokedReasonString) {
		super(message);
		this.revokedDate = revokedDate;
		this.revokedReason = revokedReason;
		this.revokedReasonString = revokedReasonString;
	}	
	
	public Date getRevokedDate() {
		return revokedDate; 	
	}

	public int getRevokedReason() {
		return revokedReason; 	
	}
	
	public String getRevokedReasonString() {
		return revokedReasonString; 	
	}
}
