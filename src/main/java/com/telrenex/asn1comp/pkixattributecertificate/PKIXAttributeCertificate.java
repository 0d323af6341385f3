/*
 * Holds object identifier constants for attribute certificate extensions and attributes as static
 * fields built from encoded content byte arrays. The class is abstract and declares no instance
 * members, so callers only read these constants.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.obvivia.asn1.ASN1Module;
import com.obvivia.asn1.ObjectIdentifier;

/**
 * PKIXAttributeCertificate 모듈의 속성인증서 관련 객체식별자들을 정의한다.
 */
public abstract class PKIXAttributeCertificate extends ASN1Module {
	//AuditIdentity extension
	public static final ObjectIdentifier id_pe_ac_auditIdentity = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 1, 4});
	
	// AAControls 擴張들
	public static final ObjectIdentifier id_pe_aaControls = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 1, 6});
	/**
	 * Shares its first seven bytes with the other id_pe constants above and differs only in its
	 * final byte.
	 */
	public static final ObjectIdentifier id_pe_ac_proxying = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 1, 10});
	public static final ObjectIdentifier id_ce_targetInformation = new ObjectIdentifier(new byte[]{85, 29, 55});
	
	//id-aca attributes
	public static final ObjectIdentifier id_aca = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 10});
	/**
	 * Each id_aca_ constant is the byte array of id_aca with one further byte appended.
	 */
	public static final ObjectIdentifier id_aca_authenticationInfo = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 10, 1});
	public static final ObjectIdentifier id_aca_accessIdentity = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 10, 2});
	public static final ObjectIdentifier id_aca_chargingIdentity = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 10, 3});
	public static final ObjectIdentifier id_aca_group = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 10, 4});
	public static final ObjectIdentifier id_aca_encAttrs = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 10, 6});
	
	//Attributes
	public static final ObjectIdentifier id_at_role = new ObjectIdentifier(new byte[]{85, 4, 72});//유권 있는 역할 
	public static final ObjectIdentifier id_at_clearance = new ObjectIdentifier(new byte[]{85, 1, 5, 55});//보안 등급(호수)
}
