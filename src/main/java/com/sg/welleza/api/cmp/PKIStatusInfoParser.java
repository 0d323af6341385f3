/*
 * Turns a CMP PKIStatusInfo into a status code, a failure-info index and readable status text.
 * verity throws when the status is neither granted nor grantedWithMods. getPKIStatus and
 * getFailureInfo map the code and the index to names, which toString uses to build the thrown
 * message.
 */
package com.sg.welleza.api.cmp;

import org.bouncycastle.asn1.cmp.PKIFailureInfo;
import org.bouncycastle.asn1.cmp.PKIFreeText;
import org.bouncycastle.asn1.cmp.PKIStatusInfo;
import org.bouncycastle.util.Strings;

import java.io.UnsupportedEncodingException;

public class PKIStatusInfoParser {

	private int statusCode = 0;
	/**
	 * -1 means no listed failure flag; toString prints a failure name only when this is 0 or more,
	 * because getFailureInfo throws for -1.
	 */
	private int failureInfoCode = -1;
	private String statusString = null;

	public PKIStatusInfoParser(PKIStatusInfo statusInfo) {
		statusCode = statusInfo.getStatus().intValue();
		// For status 0 neither failure info nor text is read, leaving failureInfoCode at -1 and
		// statusString null.
		if(statusCode != 0) {
			if(statusInfo.getFailInfo() != null) {
				failureInfoCode = toFailureInfoIndex(statusInfo.getFailInfo().intValue());
			}

			PKIFreeText statusString = statusInfo.getStatusString();
			if(statusString != null) {
				StringBuffer buf = new StringBuffer();
				for(int i = 0 ; i < statusString.size() ; i++) {
					if(statusString.getStringAt(i) != null && Strings.toUTF8ByteArray(statusString.getStringAt(i).getString()) != null) {
						// Each text entry is re-decoded from its UTF-8 bytes as EUC-KR and ended
						// with CRLF; if the runtime lacks EUC-KR, the string is appended as it is.
						try {
							buf.append(new String(Strings.toUTF8ByteArray(statusString.getStringAt(i).getString()), "EUC-KR") + "\r\n");
						} catch (UnsupportedEncodingException e) {
							buf.append(statusString.getStringAt(i).getString() + "\r\n");
						}
					}
				}
				this.statusString = buf.toString();
			}
		}
	}

	/**
	 * Returns the position in flags of the first flag set in bits, checked in the listed order;
	 * e.g. bits with both badRequest and badTime set give 2, and bits with none of the listed
	 * flags give -1.
	 */
	private static int toFailureInfoIndex(int bits) {
		int[] flags = { PKIFailureInfo.badAlg, PKIFailureInfo.badMessageCheck, PKIFailureInfo.badRequest,
				PKIFailureInfo.badTime, PKIFailureInfo.badCertId, PKIFailureInfo.badDataFormat,
				PKIFailureInfo.wrongAuthority, PKIFailureInfo.incorrectData, PKIFailureInfo.missingTimeStamp,
				PKIFailureInfo.badPOP };
		for(int i = 0 ; i < flags.length ; i++) {
			if((bits & flags[i]) != 0) {
				return i;
			}
		}
		return -1;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public int getFailureInfoCode() {
		return failureInfoCode;
	}

	public String getStatus() {
		return getPKIStatus(statusCode);
	}

	public String getFailureInfo() {
		return getFailureInfo(failureInfoCode);
	}

	public String getStatusString() {
		return statusString;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer();

		buf.append(getStatus() + ": ");
		if(getFailureInfoCode() >= 0) {
			buf.append(getFailureInfo() + ", ");
		}
		if(statusString != null) {
			buf.append(statusString);
		}

		return buf.toString();
	}

	public void verity() {
		// status 0 = granted, 1 = grantedWithMods
		if(statusCode != 0 && statusCode != 1) {
			throw new IllegalStateException(this.toString());
		}
	}

	/**
	 * Puts the fields back to the granted state with no failure and no text.
	 */
	public void reset() {
		statusCode = 0;
		failureInfoCode = -1;
		statusString = null;
	}

	/**
	 * Codes outside 0 to 6 throw, so getStatus and toString fail for an unknown status.
	 */
	String getPKIStatus(int code) {
		String result = null;
		switch(code) {
			case 0 : result = "granted"; break;
			case 1 : result = "grantedWithMods"; break;
			case 2 : result = "rejection"; break;
			case 3 : result = "waiting"; break;
			case 4 : result = "revocationWaring"; break;
			case 5 : result = "revocationNotification"; break;
			case 6 : result = "keyUpdateWarning"; break;
			default : throw new IllegalArgumentException("Invalid PKIStatus Data: " + code);
		}

		return result;
	}

	String getFailureInfo(int code) {
		String result = null;
		switch(code) {
			case 0 : result = "badAlg"; break;
			case 1 : result = "badMessageCheck"; break;
			case 2 : result = "badRequest"; break;
			case 3 : result = "badTime"; break;
			case 4 : result = "badCertId"; break;
			case 5 : result = "badDataFormat"; break;
			case 6 : result = "wrongAuthority"; break;
			case 7 : result = "incorrectData"; break;
			case 8 : result = "missingTimeStamp"; break;
			case 9 : result = "badPOP"; break;
			default : throw new IllegalArgumentException("Invalid PKIFailureInfo Data: " + new PKIFailureInfo(code).toString());
		}

		return result;
	}
}
