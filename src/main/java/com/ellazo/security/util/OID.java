/*
 * Two-way lookup between the library's algorithm names and dotted OID strings, built once from
 * TABLE in the static block. Name lookups ignore case because keys are stored in upper case, while
 * OID lookups return the name with the casing written in TABLE.
 */
package com.ellazo.security.util;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 	알고리즘 이름과 OID 를 서로 바꾼다. 이름은 이 라이브러리가 쓰는 꼴
 * 	("SHA256", "SHA256withRSA", "SEED/CBC", "AES128/CBC") 이며, 대소문자를 가리지 않는다.
 * </p>
 */
public final class OID {

	private static final Map NAME_TO_OID = new HashMap();

	private static final Map OID_TO_NAME = new HashMap();

	private static final String[][] TABLE = {
		{ "MD5", "1.2.840.113549.2.5" },
		{ "SHA1", "1.3.14.3.2.26" },
		{ "SHA224", "2.16.840.1.101.3.4.2.4" },
		{ "SHA256", "2.16.840.1.101.3.4.2.1" },
		{ "SHA384", "2.16.840.1.101.3.4.2.2" },
		{ "SHA512", "2.16.840.1.101.3.4.2.3" },
		{ "HAS160", "1.2.410.200004.1.2" },
		{ "RSA", "1.2.840.113549.1.1.1" },
		{ "MD5withRSA", "1.2.840.113549.1.1.4" },
		{ "SHA1withRSA", "1.2.840.113549.1.1.5" },
		{ "SHA256withRSA", "1.2.840.113549.1.1.11" },
		{ "SHA384withRSA", "1.2.840.113549.1.1.12" },
		{ "SHA512withRSA", "1.2.840.113549.1.1.13" },
		{ "SHA224withRSA", "1.2.840.113549.1.1.14" },
		{ "HMACwithSHA1", "1.2.840.113549.2.7" },
		{ "HMACwithSHA256", "1.2.840.113549.2.9" },
		{ "SEED/CBC", "1.2.410.200004.1.4" },
		{ "PBEwithSHA1andSEED/CBC", "1.2.410.200004.1.15" },
		{ "ARIA128/CBC", "1.2.410.200046.1.1.2" },
		{ "ARIA192/CBC", "1.2.410.200046.1.1.7" },
		{ "ARIA256/CBC", "1.2.410.200046.1.1.12" },
		{ "AES128/ECB", "2.16.840.1.101.3.4.1.1" },
		{ "AES128/CBC", "2.16.840.1.101.3.4.1.2" },
		{ "AES192/CBC", "2.16.840.1.101.3.4.1.22" },
		{ "AES256/CBC", "2.16.840.1.101.3.4.1.42" },
		{ "DES/CBC", "1.3.14.3.2.7" },
		{ "DESede/CBC", "1.2.840.113549.3.7" },
		{ "RC2/CBC", "1.2.840.113549.3.2" },
	};

	static {
		for (int i = 0; i < TABLE.length; i++) {
			// Upper-casing the keys here and the argument in getAlgOid makes the name lookup
			// ignore case.
			NAME_TO_OID.put(TABLE[i][0].toUpperCase(), TABLE[i][1]);
			// Keeps the table's casing, so getAlgName("1.2.840.113549.1.1.11") gives
			// "SHA256withRSA".
			OID_TO_NAME.put(TABLE[i][1], TABLE[i][0]);
		}
	}

	private OID() {
	}

	/**
	 * OID 의 알고리즘 이름. 모르는 OID 이면 null.
	 */
	public static String getAlgName(String oid) {
		return (String) OID_TO_NAME.get(oid);
	}

	/**
	 * 알고리즘 이름의 OID. 모르는 이름이면 null.
	 */
	public static String getAlgOid(String name) {
		// The null check avoids calling toUpperCase on null; for example "sha256withrsa" becomes
		// "SHA256WITHRSA" and finds "1.2.840.113549.1.1.11".
		return name == null ? null : (String) NAME_TO_OID.get(name.toUpperCase());
	}
}
