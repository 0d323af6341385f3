package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.ASN1Module;
import com.obvivia.asn1.ObjectIdentifier;

public abstract class PKIX1Implicit88 extends ASN1Module {

	public static final ObjectIdentifier id_ce = new ObjectIdentifier(new byte[] {});
	
	public static final ObjectIdentifier id_ce_authorityKeyIdentifier = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_ce_subjectKeyIdentifier = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_ce_keyUsage = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_ce_privateKeyUsagePeriod = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_ce_certificatePolicies = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier anyPolicy = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_ce_policyMappings = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_ce_subjectAltName = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_ce_issuerAltName = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_ce_subjectDirectoryAttributes = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_ce_basicConstraints = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_ce_nameConstraints = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_ce_policyConstraints = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_ce_cRLDistributionPoints = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_ce_extKeyUsage = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier anyExtendedKeyUsage = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_kp_serverAuth = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_kp_clientAuth = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_kp_codeSigning = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_kp_emailProtection = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_kp_timeStamping = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_kp_OCSPSigning = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_clientHSM = new ObjectIdentifier(new byte[] {});
	
	public static final ObjectIdentifier id_ce_inhibitAnyPolicy = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_ce_freshestCRL = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_pe_authorityInfoAccess = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_pe_subjectInfoAccess = new ObjectIdentifier(new byte[] {});
	
	public static final ObjectIdentifier id_ce_cRLNumber = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_ce_issuingDistributionPoint = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_ce_deltaCRLIndicator = new ObjectIdentifier(new byte[] {});
		
	public static final ObjectIdentifier id_ce_cRLReasons = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_ce_certificateIssuer = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_ce_holdInstructionCode = new ObjectIdentifier(new byte[] {});
	
	public static final ObjectIdentifier holdInstruction = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_holdinstruction_none = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_holdinstruction_callissuer = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_holdinstruction_reject = new ObjectIdentifier(new byte[] {});

	public static final ObjectIdentifier id_ce_invalidityDate = new ObjectIdentifier(new byte[] {});

}
