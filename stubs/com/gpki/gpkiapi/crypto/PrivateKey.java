/*
 * Stand-in for the government-PKI SDK (a vendor library not to be had): a decrypted private key,
 * its PKCS#8 encoding and the VID random value among its attributes.
 */
package com.gpki.gpkiapi.crypto;

import com.gpki.gpkiapi.exception.GpkiApiException;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.pkcs.Attribute;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;

public class PrivateKey implements java.security.PrivateKey {
	private static final long serialVersionUID = 1L;
	private static final String RANDOM_NUM = "1.2.410.200004.10.1.1.3";

	final java.security.PrivateKey key;
	private final byte[] pkcs8;

	public PrivateKey(java.security.PrivateKey key, byte[] pkcs8) {
		this.key = key;
		this.pkcs8 = pkcs8;
	}

	/** The PKCS#8 PrivateKeyInfo, attributes included. */
	public byte[] getKey() {
		return pkcs8.clone();
	}

	public String getKeyAlg() {
		return key.getAlgorithm();
	}

	public byte[] getRandomForVID() throws GpkiApiException {
		try {
			ASN1Set attrs = PrivateKeyInfo.getInstance(ASN1Object.fromByteArray(pkcs8)).getAttributes();
			for (int i = 0; attrs != null && i < attrs.size(); i++) {
				Attribute a = Attribute.getInstance(attrs.getObjectAt(i));
				if (a.getAttrType().getId().equals(RANDOM_NUM))
					return DERBitString.getInstance(a.getAttrValues().getObjectAt(0)).getBytes();
			}
		} catch (java.io.IOException e) {
			throw new GpkiApiException(e);
		}
		throw new GpkiApiException("no random value in the private key");
	}

	public String getAlgorithm() {
		return key.getAlgorithm();
	}

	public String getFormat() {
		return "PKCS#8";
	}

	public byte[] getEncoded() {
		return getKey();
	}
}
