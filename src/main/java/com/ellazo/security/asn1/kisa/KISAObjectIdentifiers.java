package com.ellazo.security.asn1.kisa;

import org.bouncycastle.asn1.DERObjectIdentifier;

/**
 * <p>
 * 	Bouncy Castle 의 KISA OID (SEED) 에 공인인증체계의 OID 를 더한 것.
 * </p>
 */
public interface KISAObjectIdentifiers extends org.bouncycastle.asn1.kisa.KISAObjectIdentifiers {

	/** 본인확인 정보 (subjectAltName otherName) */
	static final DERObjectIdentifier id_kisa_identifyData = new DERObjectIdentifier("1.2.410.200004.10.1.1");

	/** 가상 식별번호 (VID) */
	static final DERObjectIdentifier id_VID = new DERObjectIdentifier(id_kisa_identifyData + ".1");

	/** 개인키의 난수 (randomNum) 속성 */
	static final DERObjectIdentifier id_randomNum = new DERObjectIdentifier(id_kisa_identifyData + ".3");

	/** SEED-CBC 와 SHA1 의 패스워드 기반 암호 (공인인증서 개인키 보호) */
	static final DERObjectIdentifier pbeWithSHA1AndSEED_CBC = new DERObjectIdentifier("1.2.410.200004.1.15");

	/*
	 * 생체정보 등 개인키를 보호한 인증 수단 (BioInfoPrivateKey 의 useType 2..9).
	 * 규격의 값을 확인하지 못하여 UUID 기반 가지 (X.667, 2.25) 에 둔다.
	 */
	static final DERObjectIdentifier id_keyProtection = new DERObjectIdentifier("2.25.293762412864736668323467215122583580384");
	static final DERObjectIdentifier id_FingerPrint = new DERObjectIdentifier(id_keyProtection + ".2");
	static final DERObjectIdentifier id_FacePrint = new DERObjectIdentifier(id_keyProtection + ".3");
	static final DERObjectIdentifier id_VoicePrint = new DERObjectIdentifier(id_keyProtection + ".4");
	static final DERObjectIdentifier id_EyePrint = new DERObjectIdentifier(id_keyProtection + ".5");
	static final DERObjectIdentifier id_IrisPrint = new DERObjectIdentifier(id_keyProtection + ".6");
	static final DERObjectIdentifier id_HandPrint = new DERObjectIdentifier(id_keyProtection + ".7");
	static final DERObjectIdentifier id_ActofSign = new DERObjectIdentifier(id_keyProtection + ".8");
	static final DERObjectIdentifier id_PIN = new DERObjectIdentifier(id_keyProtection + ".9");
}
