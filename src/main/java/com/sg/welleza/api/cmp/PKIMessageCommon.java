/*
 * Shared base for CMP message protection, computed over the DER encoding of a SEQUENCE holding
 * header and body. The protection is either a signature made with a private key or a
 * password-based DES MAC keyed from the stored auth code. getProtectedPart produces the bytes that
 * both generateSign and generateMac consume, so a parser subclass can recompute the same value to
 * check a received message.
 */
package com.sg.welleza.api.cmp;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.crypto.params.KeyParameter;
import com.ellazo.security.util.OID;
import com.sg.welleza.api.cmp.mac.CBCBlockCipherMac;
import com.sg.welleza.api.crypto.SGMessageDigest;
import com.sg.welleza.api.crypto.SGSigner;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGPrivateKey;

import java.security.InvalidKeyException;

public class PKIMessageCommon {

	protected int type = 0;
	protected String referenceNumber;
	/**
	 * Password bytes for the MAC key; generateMac treats null as an empty password.
	 */
	protected byte[] authCode;

	protected AlgorithmIdentifier protectionAlg;

	protected PKIMessageCommon(String referenceNumber, byte[] authCode) {
		this.referenceNumber = referenceNumber;
		this.authCode = authCode;
	}

	/** Signing protection falls back to sha256WithRSAEncryption when no algorithm was set. */
	protected void setDefaultProtectionAlg() {
		if(protectionAlg == null) {
			protectionAlg = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption);
		}
	}

	/**
	 * Signs with the algorithm named by protectionAlg, resolved through OID.getAlgName; the
	 * default is filled in first so the lookup never sees a null algorithm.
	 */
	protected byte[] generateSign(ASN1Encodable header, ASN1Encodable body, SGPrivateKey signingKey) throws InvalidKeyException, SGException {
		byte[] protection = null;

		setDefaultProtectionAlg();

		SGSigner sig = new SGSigner(OID.getAlgName(protectionAlg.getObjectId().getId()));

		sig.init(signingKey);
		sig.update(getProtectedPart(header, body));
		protection = sig.sign();

		return protection;
	}

	protected byte[] generateMac(ASN1Encodable header,  ASN1Encodable body) throws SGCryptoException {
		byte[] protection = null;
		byte[] salt = "aaaaabbbbb".getBytes();
		byte[] password = authCode;
		int iterationCount = 2;

		if (password == null) {
			password = new byte[0];
		}

		PBMParameter parameters = new PBMParameter(salt, iterationCount);

		//
		// Generate the initial secret
		//
		
		byte[] sec = new byte[salt.length + password.length];        
		System.arraycopy(salt, 0, sec, 0, salt.length);
		System.arraycopy(password, 0, sec, salt.length, password.length);        

		// Salt followed by password is hashed with SHA-1 iterationCount times, each round hashing
		// the previous digest; e.g. a 10-byte salt and a 6-byte password give 16 input bytes, then
		// a 20-byte digest after each of the two rounds.
		for (int i = 0; i != iterationCount; i++)
		{
			SGMessageDigest dig = new SGMessageDigest("SHA-1");
			dig.update(sec);
			sec = dig.digest();
		}

		//
		// Generate the Key data for the MacCalculator
		//
		KeyParameter key = null;

		// Only the first 8 of the 20 digest bytes become the DES key.
		byte[] keyData = new byte[8];        
		System.arraycopy(sec, 0, keyData, 0, keyData.length);
		key = new KeyParameter(keyData);

		//
		// Calculate the mac
		//
		CBCBlockCipherMac.DES_MAC mac = new CBCBlockCipherMac.DES_MAC();
		try {
			mac.init(key);
		} catch (InvalidKeyException e) {
			throw new SGCryptoException(e);
		} catch (IllegalArgumentException e) {
			throw new SGCryptoException(e);
		}

		mac.update(getProtectedPart(header, body));
		// The output buffer is sized from the MAC itself, so doFinal writes exactly getMacSize
		// bytes.
		protection = new byte[mac.getMacSize()];
		mac.doFinal(protection, 0);

		return protection;
	}

	/**
	 * Header is added before body; swapping them changes the DER bytes and so every signature or
	 * MAC computed over them.
	 */
	protected byte[] getProtectedPart(ASN1Encodable header, ASN1Encodable body) {
		ASN1EncodableVector  v = new ASN1EncodableVector();

		v.add(header);
		v.add(body);
		return new DERSequence(v).getDEREncoded();
	}
}
