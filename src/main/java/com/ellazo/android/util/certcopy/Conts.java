/*
 * Holds the constants shared by the certificate-copy code: keypad and command codes, PKCS7 PEM
 * markers, request and preference key names, and relay server paths. It also holds one mutable
 * static result that any caller can read and replace through getResult and setResult.
 * getActionName turns a command code and type into a display label.
 */
package com.ellazo.android.util.certcopy;

public class Conts {

	public final static int ALPHAKEYPAD = 1;
	public final static int NUMKEYPAD = 2;
	public final static int KEYPAD = 10;
	public final static int SIGN = 20;
	public final static int P7SIGN = 30;
	public final static int P7SIGNENV = 40;
	/**
	 * These values equal ALPHAKEYPAD and NUMKEYPAD. getActionName compares its type argument with
	 * the keypad constants, so for SIGN a type of 1 or 2 picks the same suffix either way.
	 */
	public final static int SIGNORG = 1;
	public final static int SIGNHASH = 2;
	public final static String P7Header = "-----BEGIN PKCS7-----\n";
	public final static String P7Footer = "\n-----END PKCS7-----";
	
	/**
	 * Not final, so any code can change this shared value at run time.
	 */
	public static int Repcode = 200;
	public static final String code = "KICADA";
	
	public static final String SITE_CODE = "sitecode";
	public static final String SITE = "site";
	public static final String MSG = "msg";
	public static final String CMD = "cmd";
	public static final String NAME = "name";
	public static final String TYPE = "type";
	public static final String CERTURL = "certurl";
	public static final String AUTHCODE = "authcode";
	public static final String DELIMITER= "|";
	
	public final static String hashmod = "hashmod";
	public final static String policy = "policy";
	public final static String policyType = "policytype";

	/**
	 * A single static slot shared by all callers, with no synchronization. The last setResult call
	 * wins.
	 */
	private static String result = null;

	/**
	 * These paths have no leading slash and no host. The caller must join them to a relay server
	 * base.
	 */
	public final static String RELAY_PATH_EXPORT 				= "web-relay/cert/cert_up.sg";
	public final static String RELAY_PATH_IMPORT 				= "web-relay/cert/cert_dn.sg";
	public final static String RELAY_PATH_IMPORT_OK 			= "web-relay/cert/confirm.sg";
	public final static String RELAY_PATH_SIGN 					= "web-relay/sign/sign_up.sg";
	public final static String RELAY_PATH_SID 					= "web-relay/cert/sid.sg";
	public final static String RELAY_PATH_TITLE					= "android/img_title.png";	
	public final static String RELAY_PATH_KFIDO_SET 			= "web-relay/bio/setConfig.sg";
	public final static String RELAY_PATH_KFIDO_REQ_AUTHCODE	= "web-relay/bio/appByCodeReq.sg";
	public final static String RELAY_PATH_KFIDO_REG				= "web-relay/bio/registerUser.sg";
	public final static String RELAY_PATH_KFIDO_DEREG			= "web-relay/bio/cancelPush.sg";
	
	public final static String RELAY_SERVER		= "relayServer";
	public final static String RELAY_USE		= "useRelay";
	public final static String RELAY_USE_ENABLE = "1";
	public final static String RELAY_USE_DISABLE = "0";
	public final static String RELAY_CONTENT	= "data";
	public final static String RELAY_ID			= "relayID";
	public final static String RELAY_ERROR_CODE	= "errorCode";

	public final static String TITLE_IMG_URL 	= "titleImgUrl";
	public final static String IS_TITLE_URL 	= "isTitleUrl";
	
	
	public static String getResult() {
		return result;
	}
	public static void setResult(String result) {
		Conts.result = result;
	}

	/**
	 * Returns null for any cmd other than KEYPAD, SIGN, P7SIGN or P7SIGNENV. type only matters
	 * when cmd is SIGN: SIGN with type 1 gives the signature label plus one suffix, and type 2
	 * plus the other. For any other type the label has no suffix.
	 */
	public static String getActionName(int cmd, int type) {
		String tmp = null;
		switch(cmd) {
			case KEYPAD : tmp = "보안키패드"; break;
			case SIGN : tmp = "전자서명"; break;
			case P7SIGN : tmp = "전자봉투(서명)"; break;
			case P7SIGNENV : tmp = "전자봉투(서명/암호)"; break;
		}
		
		if(cmd == SIGN && type == ALPHAKEYPAD) {
			tmp = tmp + "(원문)";
		}
		if(cmd == SIGN && type == NUMKEYPAD) {
			tmp = tmp + "(해쉬)";
		}
		
		return tmp;
	}
}
