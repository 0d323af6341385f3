/*
 * Shared status handling for CMP certificate responses. checkPKIStatusInfo lets granted statuses
 * pass and turns any other status into an IllegalStateException. Its text joins the status name,
 * the failure name when present, and the decoded free text. The two switch methods map numeric
 * codes to names and throw IllegalArgumentException on codes they do not list.
 */
package com.sg.welleza.api.cmp;

import org.bouncycastle.asn1.cmp.PKIFailureInfo;
import org.bouncycastle.asn1.cmp.PKIFreeText;
import org.bouncycastle.asn1.cmp.PKIStatusInfo;
import org.bouncycastle.util.Strings;

import java.io.UnsupportedEncodingException;

public class CertRepMessageCommon {
	void checkPKIStatusInfo(PKIStatusInfo info){
		int status = info.getStatus().intValue();
		String freeText = getFreeTextMessage(info);
		// status 0 = granted, 1 = grantedWithMods
		if(status == 0 || status == 1) return;
		// For status 2 with failInfo badPOP and text "no key", the message reads "rejection:
		// badPOP, no key"; with no free text it ends in ": " or ", ". A status above 6, or a
		// failure value that matches no case, throws IllegalArgumentException from the lookup
		// instead.
		StringBuffer sbErr = new StringBuffer();
		sbErr.append(getPKIStatusString(status)).append(": ");
		
		if(info.getFailInfo() != null){
			sbErr.append(getFailureInfoString(info.getFailInfo().intValue())).append(", ");
		}
		
		sbErr.append(freeText);
		
		throw new IllegalStateException(sbErr.toString());
	}
	
	public String getFreeTextMessage(PKIStatusInfo info){
		PKIFreeText pf = info.getStatusString();
		if(pf != null){
			StringBuffer sbFreeText = new StringBuffer();
			for(int i=0; i<pf.size(); i++){
				// Null entries are skipped, and entries after the first are separated by CRLF.
				// Each entry is re-read from its UTF-8 bytes as EUC-KR, falling back to the
				// decoded string.
				if(pf.getStringAt(i) != null && Strings.toUTF8ByteArray(pf.getStringAt(i).getString()) != null){
					if(sbFreeText.length() > 0) sbFreeText.append("\r\n");
					try{
						sbFreeText.append(new String(Strings.toUTF8ByteArray(pf.getStringAt(i).getString()), "EUC-KR"));
					}catch(UnsupportedEncodingException e){
						sbFreeText.append(pf.getStringAt(i).getString());
					}
				}
			}
			return sbFreeText.toString();
		}else{
			return "";
		}
	}
	
	String getPKIStatusString(int pkiStatus){
		String pkiStatusString;
		switch(pkiStatus){
			case 0 : pkiStatusString = "granted"; break;
			case 1 : pkiStatusString = "grantedWithMods"; break;
			case 2 : pkiStatusString = "rejection"; break;
			case 3 : pkiStatusString = "waiting"; break;
			case 4 : pkiStatusString = "revocationWaring"; break;
			case 5 : pkiStatusString = "revocationNotification"; break;
			case 6 : pkiStatusString = "keyUpdateWarning"; break;
			default : 
				throw new IllegalArgumentException("Invalid PKIStatus Data: " + pkiStatus);
		}
		
		return pkiStatusString;
	}
	
	String getFailureInfoString(int fail){
		String failString;
		// Only single failure bits match a case; a value with several bits set falls to default.
		switch(fail){
			case PKIFailureInfo.badAlg : failString = "badAlg"; break;
			case PKIFailureInfo.badMessageCheck : failString = "badMessageCheck"; break;
			case PKIFailureInfo.badRequest : failString = "badRequest"; break;
			case PKIFailureInfo.badTime : failString = "badTime"; break;
			case PKIFailureInfo.badCertId : failString = "badCertId"; break;
			case PKIFailureInfo.badDataFormat : failString = "badDataFormat"; break;
			case PKIFailureInfo.wrongAuthority : failString = "wrongAuthority"; break;
			case PKIFailureInfo.incorrectData : failString = "incorrectData"; break;
			case PKIFailureInfo.missingTimeStamp : failString = "missingTimeStamp"; break;
			case PKIFailureInfo.badPOP : failString = "badPOP"; break;
			default : 
				throw new IllegalArgumentException("Invalid PKIFailureInfo Data: " + new PKIFailureInfo(fail).toString());
		}
		
		return failString;
	}
	
}
