/*
 * Shared PKCS#7/CMS signed-data logic for building a SignerInfo for one signer and for checking
 * every SignerInfo of a received message. On the signing side, getSignerInfo picks a signer
 * identifier (a SHA-1 key identifier for RAW keys, issuer and serial otherwise). It then either
 * signs a set of content-type, message-digest and signing-time attributes or wraps a signature
 * value supplied by the caller, passing the signature through a block cipher when one is given. On
 * the verifying side, verifySign compares digests computed over the content with each signed
 * messageDigest attribute, locates the signer certificate through findCertificate, and checks the
 * signature. Certificate lookup searches the message's certificate set first and customSignerCerts
 * second.
 */
package com.sg.welleza.api.pkcs7;

import com.ellazo.logging.AbstractLogger;
import com.ellazo.logging.LoggerRepository;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERUTCTime;
import org.bouncycastle.asn1.cms.CMSObjectIdentifiers;
import org.bouncycastle.asn1.cms.IssuerAndSerialNumber;
import org.bouncycastle.asn1.cms.SignerIdentifier;
import org.bouncycastle.asn1.cms.SignerInfo;
import org.bouncycastle.asn1.crmf.AttributeTypeAndValue;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.X509Name;
import com.ellazo.security.util.OID;
import com.sg.welleza.api.crypto.SGBlockCipher;
import com.sg.welleza.api.crypto.SGMessageDigest;
import com.sg.welleza.api.crypto.SGSignVerifier;
import com.sg.welleza.api.crypto.SGSigner;
import com.sg.welleza.api.exception.SGCryptoException;
import com.sg.welleza.api.exception.SGPkcs7Exception;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateFactory;
import com.sg.welleza.api.key.SGPrivateKey;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SignedDataCommon extends SGPKCS7Data {

	private static AbstractLogger log = LoggerRepository.getInstance().getLogger(SignedDataCommon.class);
	

	/**
	 * Fallback certificates searched by both private findCertificate overloads only after the
	 * message's own certificate set yields no match; null means there is no fallback.
	 */
	protected SGCertificate[] customSignerCerts=null;
	
	/**
	 * Returns a new array holding length bytes of src from index start; System.arraycopy throws
	 * IndexOutOfBoundsException when start plus length exceeds src.length, e.g. start 4 and length
	 * 8 on a 10-byte array.
	 */
	public byte[] copyBytes(byte[] src, int start, int length) {
		byte[] dest = new byte[length];
		System.arraycopy(src, start, dest, 0, length);
		return dest;
	}

	/**
	 * Calls digest() on every SGMessageDigest in the map and returns a new map from the same
	 * algorithm names to the digest bytes. Keys must be Strings and values SGMessageDigest, or the
	 * casts throw ClassCastException; an empty map gives an empty result.
	 */
	protected Map getDigestValues(Map digests) {
		Map result = new HashMap();

		for (Iterator i = digests.keySet().iterator(); i.hasNext();) {
			String algorithm = (String) i.next();
			SGMessageDigest messageDigest = (SGMessageDigest) digests.get(algorithm);

			result.put(algorithm, messageDigest.digest());
		}
		return result;
	}

	/**
	 * Linear search that parses each encoded certificate and compares an IssuerAndSerialNumber
	 * rebuilt from it with signer; returns null when none matches. A parse failure on any entry
	 * aborts the search with SGPkcs7Exception rather than skipping that entry.
	 */
	protected SGCertificate getCertificate(ASN1Set certificates, IssuerAndSerialNumber signer)
			throws SGPkcs7Exception {
		for (Enumeration e = certificates.getObjects(); e.hasMoreElements();) {
			try {
				SGCertificate cert = SGCertificateFactory.getInstance().generateCertificate(((ASN1Object)e.nextElement()).getDEREncoded());
				
				if (signer.equals(new IssuerAndSerialNumber(
						(X509Name) cert.getX509Certificate().getIssuerDN(), cert
								.getX509Certificate().getSerialNumber()))) {
					return cert;
				}
			} catch (SGCryptoException e1) {
				throw new SGPkcs7Exception(e1);
			}
		}
		return null;
	}

	/**
	 * With digestEncryptedData null, signs the DER encoding of freshly built signed attributes
	 * with the private key and, when timeStampToken is non-null, attaches it as an unsigned
	 * signature-time-stamp attribute. With digestEncryptedData non-null, that value becomes the
	 * signature as given and no attributes are added, so digest, signerPriKey and timeStampToken
	 * go unused. In both cases a non-null cipher is applied to the signature bytes before they are
	 * stored.
	 */
	protected SignerInfo getSignerInfo(
			SGBlockCipher cipher, 
			SGCertificate signerCert, 
			SGPrivateKey signerPriKey, 
			String digestAlg, 
			byte[] digest,
			byte[] digestEncryptedData,
			byte[] timeStampToken) throws SGPkcs7Exception {
		
		SignerIdentifier sid = null;
		// RAW entries hold a bare SubjectPublicKeyInfo with no issuer or serial, so the signer is
		// named by the SHA-1 hash of the public key bits; findCertificate computes the same hash
		// for RAW custom entries to match such a SID.
		if ( signerCert.getType().equalsIgnoreCase("RAW") ) {
			try {
				ASN1Object obj = ASN1Object.fromByteArray(signerCert.getEncoded());
				SubjectPublicKeyInfo pubkeyInfo = SubjectPublicKeyInfo.getInstance(obj);
				byte[] publicKey = pubkeyInfo.getPublicKeyData().getBytes();
	
				SGMessageDigest messageDigest = new SGMessageDigest("SHA1");
				byte[] skiValue = messageDigest.digest(publicKey);
	
				sid = new SignerIdentifier(new DEROctetString(skiValue));
			} catch (SGCryptoException e) {
				throw new SGPkcs7Exception( e );
			} catch (IOException e) {
				throw new SGPkcs7Exception("ASN1Object Memory Error", e );
			}
		} else {
			sid = new SignerIdentifier(P7Utillities
				.getIssuerAndSerialNumber(signerCert));
		}
		
		// The key algorithm name serves twice: appended to the digest name to form the signature
		// algorithm, e.g. SHA256 and RSA give SHA256withRSA, and mapped through OID.getAlgOid as
		// the digest encryption algorithm.
		String encryptAlg = signerCert.getKeyAlgorithm();

		SignerInfo signerInfo = null;
		AlgorithmIdentifier digestAlgorithm = new AlgorithmIdentifier(
				new DERObjectIdentifier(OID.getAlgOid(digestAlg)), new DERNull());

		if (digestEncryptedData == null) {
			
			// -- 서명할 데이터와 해쉬 생성

			ASN1EncodableVector signedAttributeVector = new ASN1EncodableVector();

			AttributeTypeAndValue attr = null;

			// -- ContentType

			attr = new AttributeTypeAndValue(
					PKCSObjectIdentifiers.pkcs_9_at_contentType, new DERSet(
							CMSObjectIdentifiers.data));

			signedAttributeVector.add(attr);

			// -- MessageDigest

			attr = new AttributeTypeAndValue(
					PKCSObjectIdentifiers.pkcs_9_at_messageDigest, new DERSet(
							new DEROctetString(digest)));
			signedAttributeVector.add(attr);
			
			// -- SigningTime
	
			attr = new AttributeTypeAndValue(
					PKCSObjectIdentifiers.pkcs_9_at_signingTime, new DERSet(
							new DERUTCTime( new Date())));
			
			// The signing time is read from the clock at this moment, so two calls with identical
			// inputs produce different attribute sets and signatures.
			signedAttributeVector.add(attr);
			
			// The DERSet built from a vector sorts its members by encoding, so the order of the
			// add calls above does not fix the encoded order.
			DERSet signedAttributeSet = new DERSet(signedAttributeVector);
	
			// -- 해쉬 서명

			byte[] signedData = null;

			try {

				// The signature covers the DER-encoded attribute set, not the content; the content
				// is bound only through the messageDigest attribute, which the caller must have
				// computed with digestAlg.
				String sigAlg = digestAlg + "with" + encryptAlg;
				SGSigner signer = new SGSigner(sigAlg);

				signer.init(signerPriKey, signerCert);
				signer.update(signedAttributeSet.getDEREncoded());

				signedData = signer.sign();

			} catch (Exception e) {
				// Any failure while creating, initialising or running the signer is reported under
				// the message key sg.pkcs7.signatureFail with SGSignedData as its argument.
				Object[] objs = new Object[1];
				objs[0] = "SGSignedData";
				throw new SGPkcs7Exception("sg.pkcs7.signatureFail", objs, e);
			}

			// -- TimeStampToken 데이터 처리
			 
			DERSet unstampedAttributeSet = null;
			
			// The token bytes must parse as one complete ASN.1 object or SGPkcs7Exception is
			// thrown; without a token the unsigned attribute set stays null and is left out of the
			// SignerInfo.
			if (timeStampToken != null) {

				ASN1EncodableVector unsignedAttributeVector = new ASN1EncodableVector();

				try {
					attr = new AttributeTypeAndValue(
							PKCSObjectIdentifiers.id_aa_signatureTimeStampToken, new DERSet(
									ASN1Object.fromByteArray( timeStampToken )));
				} catch (IOException e) {
					throw new SGPkcs7Exception("ASN1Object Memory Error", e );
				}

				unsignedAttributeVector.add(attr);
				unstampedAttributeSet = new DERSet(unsignedAttributeVector);

			}

			try {

				// The signature, or the cipher's output for it when cipher is non-null, is stored
				// as the encrypted digest; a cipher failure is wrapped in SGPkcs7Exception.
				signerInfo = new SignerInfo(sid, digestAlgorithm,
						signedAttributeSet, new AlgorithmIdentifier(
								new DERObjectIdentifier(OID.getAlgOid(encryptAlg)),
								new DERNull()), new DEROctetString( cipher != null ? cipher.doFinal(signedData) : signedData ),
						unstampedAttributeSet);

			} catch (SGCryptoException e) {

				throw new SGPkcs7Exception(e);
			}

		} else {
			
			try {
				signerInfo = new SignerInfo(sid, digestAlgorithm,
						null, new AlgorithmIdentifier(
								new DERObjectIdentifier(OID.getAlgOid(encryptAlg)),
								new DERNull()), new DEROctetString( cipher != null ? cipher.doFinal(digestEncryptedData) : digestEncryptedData),
						null);
	
			} catch (SGCryptoException e) {
	
				throw new SGPkcs7Exception(e);
			}
		}

		return signerInfo;

	}

	/**
	 * Behaves like the seven-argument overload given a null time-stamp token: the signed-attribute
	 * path never adds unsigned attributes.
	 */
	protected SignerInfo getSignerInfo(
			SGBlockCipher cipher, 
			SGCertificate signerCert, 
			SGPrivateKey signerPriKey, 
			String digestAlg, 
			byte[] digest,
			byte[] digestEncryptedData) throws SGPkcs7Exception {
		
		SignerIdentifier sid = null;
		if ( signerCert.getType().equalsIgnoreCase("RAW") ) {
			try {
				ASN1Object obj = ASN1Object.fromByteArray(signerCert.getEncoded());
				SubjectPublicKeyInfo pubkeyInfo = SubjectPublicKeyInfo.getInstance(obj);
				byte[] publicKey = pubkeyInfo.getPublicKeyData().getBytes();
	
				SGMessageDigest messageDigest = new SGMessageDigest("SHA1");
				byte[] skiValue = messageDigest.digest(publicKey);
	
				sid = new SignerIdentifier(new DEROctetString(skiValue));
			} catch (SGCryptoException e) {
				throw new SGPkcs7Exception( e );
			} catch (IOException e) {
				throw new SGPkcs7Exception("ASN1Object Memory Error", e );
			}
		} else {
			sid = new SignerIdentifier(P7Utillities
				.getIssuerAndSerialNumber(signerCert));
		}
		
		String encryptAlg = signerCert.getKeyAlgorithm();

		SignerInfo signerInfo = null;
		AlgorithmIdentifier digestAlgorithm = new AlgorithmIdentifier(
				new DERObjectIdentifier(OID.getAlgOid(digestAlg)), new DERNull());

		if (digestEncryptedData == null) {
			
			// -- 서명할 데이터와 해쉬 생성

			ASN1EncodableVector signedAttributeVector = new ASN1EncodableVector();

			AttributeTypeAndValue attr = null;

			// -- ContentType

			attr = new AttributeTypeAndValue(
					PKCSObjectIdentifiers.pkcs_9_at_contentType, new DERSet(
							CMSObjectIdentifiers.data));

			signedAttributeVector.add(attr);

			// -- MessageDigest

			attr = new AttributeTypeAndValue(
					PKCSObjectIdentifiers.pkcs_9_at_messageDigest, new DERSet(
							new DEROctetString(digest)));
			signedAttributeVector.add(attr);
			
			// -- SigningTime
	
			attr = new AttributeTypeAndValue(
					PKCSObjectIdentifiers.pkcs_9_at_signingTime, new DERSet(
							new DERUTCTime( new Date())));
			
			signedAttributeVector.add(attr);
			
			DERSet signedAttributeSet = new DERSet(signedAttributeVector);
	
			// -- 해쉬 서명

			byte[] signedData = null;

			try {

				String sigAlg = digestAlg + "with" + encryptAlg;
				SGSigner signer = new SGSigner(sigAlg);

				signer.init(signerPriKey, signerCert);
				signer.update(signedAttributeSet.getDEREncoded());

				signedData = signer.sign();

			} catch (Exception e) {
				Object[] objs = new Object[1];
				objs[0] = "SGSignedData";
				throw new SGPkcs7Exception("sg.pkcs7.signatureFail", objs, e);
			}

			// Stays null, so a SignerInfo built by this overload carries no unsigned attributes.
			DERSet unstampedAttributeSet = null;
			
			
			 try {
	
				signerInfo = new SignerInfo(sid, digestAlgorithm,
						signedAttributeSet, new AlgorithmIdentifier(
								new DERObjectIdentifier(OID.getAlgOid(encryptAlg)),
								new DERNull()), new DEROctetString( cipher != null ? cipher.doFinal(signedData) : signedData ),
						unstampedAttributeSet);
	
				} catch (SGCryptoException e) {
		
					throw new SGPkcs7Exception(e);
				}
			 
		} else {
			
			try {
				signerInfo = new SignerInfo(sid, digestAlgorithm,
						null, new AlgorithmIdentifier(
								new DERObjectIdentifier(OID.getAlgOid(encryptAlg)),
								new DERNull()), new DEROctetString( cipher != null ? cipher.doFinal(digestEncryptedData) : digestEncryptedData),
						null);
	
			} catch (SGCryptoException e) {
	
				throw new SGPkcs7Exception(e);
			}
		}

		return signerInfo;

	}

	/**
	 * Checks every SignerInfo in order and throws SGPkcs7Exception with key sg.pkcs7.verifyFail at
	 * the first failure; returning normally means all passed, and an empty set passes.
	 * computedDigests serves signers with authenticated attributes; verifies maps
	 * IssuerAndSerialNumber to an SGSignVerifier prepared by the caller and serves signers without
	 * them, where only verify is called.
	 */
	protected void verifySign(
			SGBlockCipher cipher, 
			Map computedDigests, 
			Map verifies, 
			ASN1Set certificates,
			ASN1Set signInfos) throws SGPkcs7Exception {

		// Digests are finished once up front, so every SignerInfo naming the same algorithm is
		// compared with the same value.
		Map dataDigests = getDigestValues(computedDigests);

		Enumeration infos = signInfos.getObjects();

		while (infos.hasMoreElements()) {
			SignerInfo signInfo = SignerInfo.getInstance((infos.nextElement()));

			try {

				// Attribute가 있다면 verify 전에 Attribute Check
				if (signInfo.getAuthenticatedAttributes() != null) {

					Enumeration attrEnum = signInfo.getAuthenticatedAttributes()
							.getObjects();
					byte[] messageDigest = null;

					// When several messageDigest attributes appear the last one wins; when none
					// appears messageDigest stays null and the comparison below fails.
					while (attrEnum.hasMoreElements()) {
						AttributeTypeAndValue attributeTypeAndValue = AttributeTypeAndValue
								.getInstance(attrEnum.nextElement());

						if (attributeTypeAndValue.getType().equals(
									PKCSObjectIdentifiers.pkcs_9_at_messageDigest)) {
							messageDigest = DEROctetString.getInstance(DERSet.getInstance(attributeTypeAndValue
									.getValue()).getObjectAt(0)).getOctets();

						}
					}

					// The SignerInfo's digest OID is mapped back to a name with OID.getAlgName, so
					// computedDigests must be keyed by that same name; a signer whose algorithm
					// was not computed fails verification.
					byte[] dataDigest = (byte[]) dataDigests.get(OID.getAlgName(signInfo
							.getDigestAlgorithm().getObjectId().getId()));

					if (dataDigest == null || !Arrays.equals(dataDigest, messageDigest)) {
						throw new SGPkcs7Exception(
								"sg.pkcs7.verifyFail");
					}
					
					String digestEncryptionAlgorithm = OID.getAlgName(signInfo
							.getDigestEncryptionAlgorithm().getObjectId()
							.getId());

					// Some encryption OIDs name a full signature algorithm containing WITH, others
					// only a key algorithm; in the latter case the name is built from the digest
					// name, e.g. SHA1 and RSA give SHA1withRSA.
					if (digestEncryptionAlgorithm.toUpperCase().indexOf("WITH") < 0) {
						digestEncryptionAlgorithm = OID
								.getAlgName(signInfo.getDigestAlgorithm()
										.getObjectId().getId())
								+ "with" + digestEncryptionAlgorithm;
					}

					SGSignVerifier verifier = new SGSignVerifier(digestEncryptionAlgorithm);
					// The verifying certificate is located from the SignerInfo's SID, which may
					// hold either an issuer and serial number or a key identifier.
					verifier.init(findCertificate(certificates, signInfo));

					// Verification covers the DER encoding of the authenticated attributes as
					// received, which is the same data getSignerInfo signs.
					verifier
							.update(signInfo.getAuthenticatedAttributes()
									.getDEREncoded());

					// With a cipher, the deciphered bytes are verified first; if that throws, the
					// stored bytes are verified as they are and failed records that this retry
					// already ran. If the deciphered value simply verifies false, the stored bytes
					// are tried once below, so with a cipher a signature passes whether or not it
					// was enciphered. Without a cipher an exception here leaves result false.
					boolean result = false;
					boolean failed = false;
					
					try {
						result = verifier.verify(cipher == null ? signInfo.getEncryptedDigest().getOctets() : cipher.doFinal(signInfo.getEncryptedDigest().getOctets()));
					} catch (Exception e) {
						if ( cipher != null ) {
							result = verifier.verify(signInfo.getEncryptedDigest().getOctets());
							failed = true;
						}
					}
					
					if ( cipher != null && ! result && ! failed ) {
						result = verifier.verify(signInfo.getEncryptedDigest().getOctets());
					}
					
					if (!result) {
						throw new SGPkcs7Exception("sg.pkcs7.verifyFail");
					}

				} else {

					// Without authenticated attributes the SID is read as an issuer and serial
					// number and used as the key into verifies; a missing verifier or a false
					// result fails verification.
					SGSignVerifier verifier = (SGSignVerifier) verifies.get(IssuerAndSerialNumber.getInstance((signInfo.getSID())
									.getId()));

					if (verifier == null
							|| !verifier.verify(cipher == null ? signInfo.getEncryptedDigest().getOctets() : cipher.doFinal(signInfo.getEncryptedDigest().getOctets()))) {
						throw new SGPkcs7Exception(
								"sg.pkcs7.verifyFail");
					}
				}

			} catch (SGPkcs7Exception e1) {

				// SGPkcs7Exception is rethrown unchanged so its message key survives; every other
				// exception, including runtime errors from parsing attributes, becomes
				// sg.pkcs7.verifyFail with the cause attached.
				throw e1;

			} catch (Exception e) {

				throw new SGPkcs7Exception("sg.pkcs7.verifyFail", e);
			}
		}
		
		if ( log.isDebugEnabled()) log.debug("signature verification successful!");
	}

	
	protected SGCertificate findCertificate( ASN1Set certificates, SignerInfo signerInfo )
		throws SGCryptoException {
			// A tagged SID carries a subject key identifier and an untagged one an issuer and
			// serial number, so the tag alone selects the lookup.
			return 	signerInfo.getSID().isTagged() ? 
					findCertificate(certificates, SubjectKeyIdentifier.getInstance( signerInfo.getSID().getId())) :
					findCertificate(certificates, IssuerAndSerialNumber.getInstance( signerInfo.getSID().getId()));
	}
	

	private SGCertificate findCertificate( ASN1Set certificates, IssuerAndSerialNumber issuerAndSerial)
		throws SGCryptoException {
		
		// Issuer names are compared after upper-casing both sides, in SGCertificate's order (last
		// RDN first), and serials are compared as numbers.
		String dname = X509Name.getInstance(issuerAndSerial.getName()).toString(true, X509Name.DefaultSymbols).toUpperCase();
		BigInteger serialNumber = issuerAndSerial.getSerialNumber().getValue();
		
		// Each certificate in the set is parsed anew on every call, and a parse failure propagates
		// as SGCryptoException rather than skipping the entry. The certificate's serial text goes
		// through new BigInteger(String), which reads it as decimal.
		if ( certificates != null && certificates.getObjects()!=null ) {
		
			for (Enumeration e = certificates.getObjects(); e.hasMoreElements();) {
				SGCertificate cert = SGCertificateFactory.getInstance()
						.generateCertificate( ((ASN1Object)e.nextElement()).getDEREncoded());
		
				if ( cert.getIssuerDN().toUpperCase().equals( dname ) &&
					 serialNumber.compareTo( new BigInteger( cert.getSerialNumber())) == 0 ) {
					return cert;
				}
			}
		}
		
		// 목록에서 인증서가 확인되지 않는다면, custom의 인증서를 확인할 것임.
		if ( customSignerCerts != null ) {
			for( int i=0; i<customSignerCerts.length; i++ ) {
				SGCertificate cert = customSignerCerts[i];
											
				// Custom entries whose issuer DN or serial is null are skipped by these checks
				// before any comparison.
				if ( cert.getIssuerDN()!=null && cert.getIssuerDN().toUpperCase().equals( dname ) && 
						     cert.getSerialNumber() != null && serialNumber.compareTo( new BigInteger( cert.getSerialNumber())) == 0 ) {
							return cert;
				}
			}
		}

		
		// Reached when neither source matches; verifySign then hands the null result to the
		// verifier's init.
		return null;
		
	}
	/**
	 * Compares the SID's key identifier with the SubjectKeyIdentifier extension of each message
	 * certificate, then with custom entries, where RAW entries supply the SHA-1 hash of their
	 * public key bits, the value getSignerInfo places in a RAW signer's SID.
	 */
	private SGCertificate findCertificate( ASN1Set certificates, SubjectKeyIdentifier is )
		throws SGCryptoException {		
		
		byte[] keyIdentifier = is.getKeyIdentifier();
		
		if ( certificates != null && certificates.getObjects()!=null ) {
		
			for (Enumeration e = certificates.getObjects(); e.hasMoreElements();) {
				SGCertificate cert = SGCertificateFactory.getInstance()
						.generateCertificate( ((ASN1Object)e.nextElement()).getDEREncoded());
		
				if ( Arrays.equals( keyIdentifier, cert.getExtension().getSubjectKeyIdentifier()) ) {
					return cert;
				}
			}
		}

		// 목록에서 인증서가 확인되지 않는다면, custom의 인증서를 확인할 것임.
		if ( customSignerCerts != null ) {
			for( int i=0; i<customSignerCerts.length; i++ ) {
				SGCertificate cert = customSignerCerts[i];
				
				try {
					
					
					// A RAW custom entry whose encoding cannot be parsed ends the search with
					// SGCryptoException instead of moving to the next entry.
					byte[] sKeyIdentifier = cert.getType().equals("RAW") ? 
							new SGMessageDigest("SHA1").digest(SubjectPublicKeyInfo.getInstance(ASN1Object.fromByteArray(cert.getEncoded())).getPublicKeyData().getBytes())
							:
							cert.getExtension().getSubjectKeyIdentifier();
					
					if ( Arrays.equals( keyIdentifier, sKeyIdentifier) ) {
						return cert;
					}
				} catch (IOException e) {
					throw new SGCryptoException("Failed to parse the certificate", e );
				}
			}
		}
		
		return null;
		
	}
}
