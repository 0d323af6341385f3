/*
 * Collects object identifier constants as public static fields of an abstract ASN1Module subclass,
 * each built from a fixed byte array. The class declares no constructor or methods, so callers
 * read the constants statically.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.ASN1Module;
import com.obvivia.asn1.ObjectIdentifier;

public abstract class PKIXCMP extends ASN1Module {

	/**
	 * The two MAC identifiers share every byte except the last one.
	 */
	public static final ObjectIdentifier id_PasswordBasedMac = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -10, 125, 7, 66, 13});

	public static final ObjectIdentifier id_DHBasedMac = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -10, 125, 7, 66, 30});

	/**
	 * Each id_it_ constant repeats the seven bytes of id_it and appends a single byte.
	 */
	public static final ObjectIdentifier id_it_caProtEncCert = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 4, 1});

	public static final ObjectIdentifier id_it_signKeyPairTypes = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 4, 2});

	public static final ObjectIdentifier id_it_encKeyPairTypes = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 4, 3});

	public static final ObjectIdentifier id_it_preferredSymmAlg = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 4, 4});

	public static final ObjectIdentifier id_it_caKeyUpdateInfo = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 4, 5});

	public static final ObjectIdentifier id_it_currentCRL = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 4, 6});

	public static final ObjectIdentifier id_it_unsupportedOIDs = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 4, 7});

	public static final ObjectIdentifier id_it_keyPairParamReq = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 4, 10});

	public static final ObjectIdentifier id_it_keyPairParamRep = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 4, 11});

	public static final ObjectIdentifier id_it_revPassphrase = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 4, 12});

	public static final ObjectIdentifier id_it_implicitConfirm = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 4, 13});

	public static final ObjectIdentifier id_it_confirmWaitTime = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 4, 14});

	public static final ObjectIdentifier id_it_origPKIMessage = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 4, 15});

	public static final ObjectIdentifier id_it_suppLangTags = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 4, 16});

	/**
	 * id_it is id_pkix's six bytes followed by 4, so if either prefix changes, every id_it_ array
	 * must change with it.
	 */
	public static final ObjectIdentifier id_pkix = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7});

	public static final ObjectIdentifier id_it = new ObjectIdentifier(new byte[]{43, 6, 1, 5, 5, 7, 4});
}
