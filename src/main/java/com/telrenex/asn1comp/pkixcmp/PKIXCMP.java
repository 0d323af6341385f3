package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.ASN1Module;
import com.obvivia.asn1.ObjectIdentifier;

public abstract class PKIXCMP extends ASN1Module {

	public static final ObjectIdentifier id_PasswordBasedMac = new ObjectIdentifier(new byte[] { });

	public static final ObjectIdentifier id_DHBasedMac = new ObjectIdentifier(new byte[] { });

	public static final ObjectIdentifier id_it_caProtEncCert = new ObjectIdentifier(new byte[] { });

	public static final ObjectIdentifier id_it_signKeyPairTypes = new ObjectIdentifier(new byte[] { });

	public static final ObjectIdentifier id_it_encKeyPairTypes = new ObjectIdentifier(new byte[] { });

	public static final ObjectIdentifier id_it_preferredSymmAlg = new ObjectIdentifier(new byte[] { });

	public static final ObjectIdentifier id_it_caKeyUpdateInfo = new ObjectIdentifier(new byte[] { });

	public static final ObjectIdentifier id_it_currentCRL = new ObjectIdentifier(new byte[] { });

	public static final ObjectIdentifier id_it_unsupportedOIDs = new ObjectIdentifier(new byte[] { });

	public static final ObjectIdentifier id_it_keyPairParamReq = new ObjectIdentifier(new byte[] { });

	public static final ObjectIdentifier id_it_keyPairParamRep = new ObjectIdentifier(new byte[] { });

	public static final ObjectIdentifier id_it_revPassphrase = new ObjectIdentifier(new byte[] { });

	public static final ObjectIdentifier id_it_implicitConfirm = new ObjectIdentifier(new byte[] { });

	public static final ObjectIdentifier id_it_confirmWaitTime = new ObjectIdentifier(new byte[] { });

	public static final ObjectIdentifier id_it_origPKIMessage = new ObjectIdentifier(new byte[] { });

	public static final ObjectIdentifier id_it_suppLangTags = new ObjectIdentifier(new byte[] { });

	public static final ObjectIdentifier id_pkix = new ObjectIdentifier(new byte[] { });

	public static final ObjectIdentifier id_it = new ObjectIdentifier(new byte[] { });
}
