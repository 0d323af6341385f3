/*
 * Defines shared object identifier constants as public static final fields, each built once from
 * its own byte array when the class is loaded. Identifiers fall into families that share leading
 * bytes, and a child differs from its parent only by extra trailing bytes. The class is abstract
 * and holds no instance state, so callers read the constants through the class name.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.ASN1Module;
import com.obvivia.asn1.ObjectIdentifier;

public abstract class PKIX1Implicit88 extends ASN1Module {

	/**
	 * These two bytes begin every id_ce_ constant below, and anyPolicy and anyExtendedKeyUsage
	 * too, but each array is written out separately, so editing this one changes none of the
	 * others.
	 */
	public static final ObjectIdentifier id_ce = new ObjectIdentifier(new byte[]{85, 29});
	
	public static final ObjectIdentifier id_ce_authorityKeyIdentifier = new ObjectIdentifier(new byte[]{85, 29, 35});

	public static final ObjectIdentifier id_ce_subjectKeyIdentifier = new ObjectIdentifier(new byte[]{85, 29, 14});

	public static final ObjectIdentifier id_ce_keyUsage = new ObjectIdentifier(new byte[]{85, 29, 15});

	public static final ObjectIdentifier id_ce_privateKeyUsagePeriod = new ObjectIdentifier(new byte[]{85, 29, 16});

	public static final ObjectIdentifier id_ce_certificatePolicies = new ObjectIdentifier(new byte[]{85, 29, 32});

	/**
	 * Same bytes as id_ce_certificatePolicies with one trailing byte appended, so a byte-for-byte
	 * comparison tells the two apart only by length and that final byte.
	 */
	public static final ObjectIdentifier anyPolicy = new ObjectIdentifier(new byte[]{85, 29, 32, 0});

	public static final ObjectIdentifier id_ce_policyMappings = new ObjectIdentifier(new byte[]{85, 29, 33});

	public static final ObjectIdentifier id_ce_subjectAltName = new ObjectIdentifier(new byte[]{85, 29, 17});

	public static final ObjectIdentifier id_ce_issuerAltName = new ObjectIdentifier(new byte[]{85, 29, 18});

	public static final ObjectIdentifier id_ce_subjectDirectoryAttributes = new ObjectIdentifier(new byte[]{85, 29, 9});

	public static final ObjectIdentifier id_ce_basicConstraints = new ObjectIdentifier(new byte[]{85, 29, 19});

	public static final ObjectIdentifier id_ce_nameConstraints = new ObjectIdentifier(new byte[]{85, 29, 30});

	public static final ObjectIdentifier id_ce_policyConstraints = new ObjectIdentifier(new byte[]{85, 29, 36});

	public static final ObjectIdentifier id_ce_cRLDistributionPoints = new ObjectIdentifier(new byte[]{85, 29, 31});

	public static final ObjectIdentifier id_ce_extKeyUsage = new ObjectIdentifier(new byte[]{85, 29, 37});

	/**
	 * Built like anyPolicy: the three bytes of id_ce_extKeyUsage followed by one extra byte.
	 */
	public static final ObjectIdentifier anyExtendedKeyUsage = new ObjectIdentifier(new byte[]{85, 29, 37, 0});

	/**
	 * The six id_kp_ constants share their first seven bytes and differ only in the last one,
	 * which takes the values 1, 2, 3, 4, 8 and 9.
	 */
	public static final ObjectIdentifier id_kp_serverAuth = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 3, 1});

	public static final ObjectIdentifier id_kp_clientAuth = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 3, 2});

	public static final ObjectIdentifier id_kp_codeSigning = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 3, 3});

	public static final ObjectIdentifier id_kp_emailProtection = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 3, 4});

	public static final ObjectIdentifier id_kp_timeStamping = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 3, 8});

	public static final ObjectIdentifier id_kp_OCSPSigning = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 3, 9});

	public static final ObjectIdentifier id_clientHSM = new ObjectIdentifier(new byte[] {});
	
	public static final ObjectIdentifier id_ce_inhibitAnyPolicy = new ObjectIdentifier(new byte[]{85, 29, 54});

	public static final ObjectIdentifier id_ce_freshestCRL = new ObjectIdentifier(new byte[]{85, 29, 46});

	/**
	 * The id_pe_ constants share their first six bytes with the id_kp_ family and differ from it
	 * in the seventh byte, 1 here against 3 there.
	 */
	public static final ObjectIdentifier id_pe_authorityInfoAccess = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 1, 1});

	public static final ObjectIdentifier id_pe_subjectInfoAccess = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 1, 11});
	
	public static final ObjectIdentifier id_ce_cRLNumber = new ObjectIdentifier(new byte[]{85, 29, 20});

	public static final ObjectIdentifier id_ce_issuingDistributionPoint = new ObjectIdentifier(new byte[]{85, 29, 28});

	public static final ObjectIdentifier id_ce_deltaCRLIndicator = new ObjectIdentifier(new byte[]{85, 29, 27});
		
	public static final ObjectIdentifier id_ce_cRLReasons = new ObjectIdentifier(new byte[]{85, 29, 21});

	public static final ObjectIdentifier id_ce_certificateIssuer = new ObjectIdentifier(new byte[]{85, 29, 29});

	public static final ObjectIdentifier id_ce_holdInstructionCode = new ObjectIdentifier(new byte[]{85, 29, 23});
	
	/**
	 * Negative literals are required because Java bytes are signed; for example, -122 stores the
	 * same bit pattern as unsigned 134.
	 */
	public static final ObjectIdentifier holdInstruction = new ObjectIdentifier(new byte[]{82, -122, 72, -50, 56, 2});

	/**
	 * Each id_holdinstruction_ constant is holdInstruction's six bytes followed by one more byte,
	 * 1 for this one and 2 and 3 for the next two.
	 */
	public static final ObjectIdentifier id_holdinstruction_none = new ObjectIdentifier(new byte[]{82, -122, 72, -50, 56, 2, 1});

	public static final ObjectIdentifier id_holdinstruction_callissuer = new ObjectIdentifier(new byte[]{82, -122, 72, -50, 56, 2, 2});

	public static final ObjectIdentifier id_holdinstruction_reject = new ObjectIdentifier(new byte[]{82, -122, 72, -50, 56, 2, 3});

	public static final ObjectIdentifier id_ce_invalidityDate = new ObjectIdentifier(new byte[]{85, 29, 24});

}
