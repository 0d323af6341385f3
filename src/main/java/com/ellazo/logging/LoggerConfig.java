/*
 * Holds the logging settings that the repository reads when it is configured: appender
 * definitions, per-category levels and a default level. The fields are package-visible so the
 * repository reads them directly. It also offers two standalone static helpers. One builds a
 * signed CRMF proof of possession from an RSA key pair, and the other turns bytes into a string in
 * a named charset.
 */
package com.ellazo.logging;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.crmf.POPOSigningKey;
import org.bouncycastle.asn1.crmf.POPOSigningKeyInput;
import org.bouncycastle.asn1.crmf.ProofOfPossession;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.GeneralName;
import com.sg.welleza.api.crypto.SGSigner;
import com.sg.welleza.api.exception.SGException;
import com.sg.welleza.api.key.SGKeyPair;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import zenvetia.core.provider.rsa.RSAPublicKey;

public class LoggerConfig {
	/**
	 * Logging에 관련된 설정정보
	 *  - Appender 설정
	 */
	HashMap appenderConfigs = new HashMap();
	
	/**
	 * Logging에 관련된 설정정보
	 *  - default Log level
	 */
	String rootLevel = "all";

	/**
	 * Logging에 관련된 설정정보
	 *  - Logging 카테고리별 Level
	 */
	HashMap properties = new HashMap();

	public LoggerConfig() {
		super();
	}

	/**
	 * LoggerConfig 생성. (로거의 속성을 설정)
	 * 
	 * @param appenderConfigs
	 *            로거에 등록될 Appender의 Config.
	 * @param properties
	 *            분류별 레벨 설정 정보.
	 * @param rootLevel
	 *            디폴트 레벨값.
	 */
	public LoggerConfig(HashMap appenderConfigs, HashMap properties,
			String rootLevel) {
		// The maps are kept by reference, so the caller's later changes are seen by configure. A
		// null rootLevel makes configure keep the repository's current default.
		this.appenderConfigs = appenderConfigs;
		this.properties = properties;
		this.rootLevel = rootLevel;
	}
	
	/**
	 * Signs the DER encoding of the POPOSigningKeyInput (a tagged sender name plus the public key
	 * structure) with the private key. It then wraps the tagged input, the algorithm identifier
	 * and the signature bit string as a POPOSigningKey under context tag 1. The key must be RSA,
	 * either the provider's RSAPublicKey or the JDK interface, because both branches cast to one
	 * of them.
	 */
	static public ProofOfPossession buildProofOfPossession(SGKeyPair keyPair) throws IOException, SGException {
		ASN1EncodableVector pVec = new ASN1EncodableVector();      
		GeneralName gName = new GeneralName(1, " ");
		pVec.add(new DERTaggedObject(false, 0, gName));
		pVec.add(ASN1Object.fromByteArray(keyPair.getPublic().getEncoded())); 
		POPOSigningKeyInput pSKI = POPOSigningKeyInput.getInstance(new DERSequence(pVec));
		 
		ASN1EncodableVector pVec2 = new ASN1EncodableVector();
		pVec2.add(new DERTaggedObject(false, 0, pSKI));
		
		String sigAlg = "";
		// Moduli above 1024 bits take the first identifier and those at or below take the second.
		// The same size test is repeated below to name the signer: a 2048-bit key signs with
		// SHA256withRSA and a 1024-bit key with SHA1withRSA.
		if(keyPair.getPublic() instanceof RSAPublicKey) {
			if(((RSAPublicKey)keyPair.getPublic()).getModulus().bitLength() > 1024)
				sigAlg = "1.2.840.113549.1.1.11";
			else
				sigAlg = "1.2.840.113549.1.1.5";
			pVec2.add(new AlgorithmIdentifier(sigAlg));
		} else {
			if(((java.security.interfaces.RSAPublicKey)keyPair.getPublic()).getModulus().bitLength() > 1024)
				sigAlg = "1.2.840.113549.1.1.11";
			else
				sigAlg = "1.2.840.113549.1.1.5";
			pVec2.add(new AlgorithmIdentifier(sigAlg));			 
		}
		
		byte[] toBeSigned = pSKI.getDEREncoded();
		byte[] signature;
		if(keyPair.getPublic() instanceof RSAPublicKey) 
			sigAlg = (((RSAPublicKey)keyPair.getPublic()).getModulus().bitLength() > 1024) ? "SHA256withRSA" : "SHA1withRSA";
		else
			sigAlg = (((java.security.interfaces.RSAPublicKey)keyPair.getPublic()).getModulus().bitLength() > 1024) ? "SHA256withRSA" : "SHA1withRSA";
		SGSigner dsa = new SGSigner(sigAlg);
		dsa.init(keyPair.getPrivate());
		dsa.update(toBeSigned);
		signature = dsa.sign();
		pVec2.add(new DERBitString(signature));
		
		POPOSigningKey pSK = POPOSigningKey.getInstance(new DERSequence(pVec2));
		return ProofOfPossession.getInstance(new DERTaggedObject(false, 1, pSK));
	}
	
	public static String decode(byte msg[], String charsetName)
	{
		try
		{
			// Null input returns null. An unknown charset name is rethrown as
			// IllegalStateException, with the name prefixed.
			return msg != null ? new String(msg, charsetName) : null;
		}
		catch(UnsupportedEncodingException e)
		{
			throw new IllegalStateException((new StringBuilder()).append(charsetName).append(": ").append(e).toString());
		}
	}
}
