/*
 * Wraps a lower-level PKCS#7 signed-data structure so callers can sign content with an RSA private
 * key, add or remove signers, sign externally through TBS bytes, and verify every signer. Signing
 * normally starts with setsignCert, which puts the signer certificate into the structure,
 * optionally with its issuer chain and CRLs, and stores the private key. Then sign, or getTBS
 * followed by makeSignedData, builds a SignerInfo whose authenticated attributes come from
 * makeAuthAttrList. The include flags and the authAttributes list are shared state that is read at
 * signing time, so their setters must be called before signing. Verification checks each
 * SignerInfo in order and then compares any signing-certificate attribute with the certificate
 * that verified it.
 */
package belnenia.pki.pkix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CRLException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import belnenia.crypto.cert.validator.PKIXCertPath;
import belnenia.crypto.provider.rsa.RSAPrivateKey;
import belnenia.exception.ErrorCodes;
import belnenia.exception.ScorePkiException;
import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Attribute;
import belnenia.pki.asn1.ChoiceOfTime;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.pkcs.ESSCertIDV2;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.pkcs.IssuerAndSerialNumber;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.pkcs.SignerInfo;
import belnenia.pki.pkcs.SigningCertificate;
import belnenia.pki.pkcs.SigningCertificateV2;
import belnenia.pki.pkcs.score.ScoreSigningCertificate;
import belnenia.pki.util.BlockUtil;
import belnenia.pki.util.FileUtil;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.X509ExtensionException;
import belnenia.pki.x509.X509ExtensionInitException;
import belnenia.pkix.util.ASN1Util;

/**
 * Apart from the constructors, only getTBS(InputStream, ...), addSigner(InputStream, ...),
 * removeSignerInfo and addSignerBySignerInfo create the wrapped structure when it is null, so most
 * other methods need an instance built from content or encoded data.
 */
public class SignedData {
	private belnenia.pki.pkcs.SignedData signedData = null;
	/**
	 * Set by setsignCert or addSigner and passed to each SignerInfo built by makeSignerInfo; it
	 * stays null until one of them runs.
	 */
	private PrivateKey privKey;
	/**
	 * When true, addCertsAndCRLs stores the signer's whole certificate path; when false, it stores
	 * only the signer certificate.
	 */
	private boolean includeIssuerCert		= true;
	private boolean includeCRL				= false;
	private boolean includeSigningTime		= false;
	/**
	 * Extra authenticated attributes, appended after contentType and signingTime; a contentType
	 * entry in this list is removed from it when signing.
	 */
	private ArrayList authAttributes		= new ArrayList();
	/**
	 * Lazily built cache for getSigningTime; once built, it is returned as is.
	 */
	private ArrayList signTime				= null;

	public SignedData() {
		signedData = null;
	}
	public SignedData(InputStream in) throws PKCSException, IOException {
		signedData = new belnenia.pki.pkcs.SignedData(in);
	}
	public SignedData(byte[] b) throws PKCSException {
		signedData = new belnenia.pki.pkcs.SignedData(b);
	}
	public SignedData(byte[] b, boolean implicit) {
		// mode 1: implicit, mode 2: explicit
		int mode = 1;
		if(!implicit)
			mode = 2;

		signedData = new belnenia.pki.pkcs.SignedData(b, mode);
	}
	public SignedData(byte[] b, boolean implicit, ObjectID contentType) {
		// mode 1: implicit, mode 2: explicit
		int mode = 1;
		if(!implicit)
			mode = 2;

		signedData = new belnenia.pki.pkcs.SignedData(b, mode, contentType);
	}

	/**
	 * Switches the wrapped structure to mode 2 (explicit); the structure must already exist.
	 */
	public void setExplicit() {
		signedData.setMode(2);
	}

	/**
	 * The key file must hold an encrypted private key, because the byte overload parses it as
	 * EncPrivateKeyInfo.
	 */
	public void setsignCert(String certFile, String keyFile, String password)
		throws IOException, ASN1Exception, InvalidKeyException, NoSuchAlgorithmException, GeneralSecurityException, NoSuchProviderException {
		byte[] certBytes = FileUtil.getBytesFromFile(certFile);
		byte[] keyBytes = FileUtil.getBytesFromFile(keyFile);
		setsignCert(certBytes, keyBytes, password);
	}

	/**
	 * Any key that is not an RSAPrivateKey is rebuilt from its encoded form, so the key must
	 * expose an encoding that RSAPrivateKey accepts; a PKCSException from adding certificates is
	 * rethrown as ASN1Exception.
	 */
	public void setsignCert(byte[] certBytes, PrivateKey key)
		throws ASN1Exception, IOException, GeneralSecurityException {
		X509Certificate signCert = new X509Certificate(certBytes);
		try {
			addCertsAndCRLs(signCert);
		} catch(PKCSException pe) {
			throw new ASN1Exception("인증서/CRL 추가 중 오류 발생! "+pe.toString());
		}
		if(key instanceof RSAPrivateKey)
			privKey = key;
		else
			privKey = new RSAPrivateKey(key.getEncoded());
		checkKayPair(signCert.getPublicKey(), privKey);
	}

	/**
	 * With null key bytes, only the certificate (and chain or CRLs, per the flags) is added and no
	 * private key is set.
	 */
	public void setsignCert(byte[] certBytes, byte[] encPrivKeyBytes, String password)
		throws IOException, ASN1Exception, InvalidKeyException, NoSuchAlgorithmException, GeneralSecurityException, NoSuchProviderException {
		try {
			X509Certificate x509Cert = new X509Certificate(certBytes);

			addCertsAndCRLs(x509Cert);
		} catch(PKCSException pe) {
			throw new ASN1Exception("인증서/CRL 추가 중 오류 발생! "+pe.toString());
		}

		X509Certificate[] certs = signedData.getCertificates();
		if(encPrivKeyBytes != null) {
			EncPrivateKeyInfo pki = new EncPrivateKeyInfo(encPrivKeyBytes);
			privKey = (RSAPrivateKey)pki.decrypt(password.toCharArray());

			// The check uses the first certificate held in the structure after the add, not
			// necessarily the certificate just passed in.
			checkKayPair(certs[0].getPublicKey(), privKey);
		}
	}

	/**
	 * Proves that the keys belong together: fixed test bytes are encrypted with the private key
	 * under PKCS#1 padding, then decrypted with the public key and compared. A mismatch and any
	 * decryption failure both end in the same GeneralSecurityException.
	 */
	private void checkKayPair(PublicKey pub, PrivateKey pri) throws GeneralSecurityException {
		byte[]		testData = new String("HelloWorld").getBytes();

		Cipher priCipher = Cipher.getInstance("RSA/1/PKCS1Padding", "JeTS");
		priCipher.init(Cipher.ENCRYPT_MODE, pri);
		byte[] enc = priCipher.doFinal(testData);

		// The same Cipher object is re-initialised for decryption; this is possible because the
		// ciphertext has already been kept in enc.
		Cipher pubCipher = priCipher;
		pubCipher.init(Cipher.DECRYPT_MODE, pub);
		try {
			byte[] dec = pubCipher.doFinal(enc);
			if(!BlockUtil.equals(testData, dec))
				throw new GeneralSecurityException("키쌍이 일치하지 않습니다.");
		} catch(Exception e) {
			throw new GeneralSecurityException("키쌍이 일치하지 않습니다.");
		}
	}

	public byte[] getContent() {
		return signedData.getContent();
	}
	public ObjectID getContentType() {
		return signedData.getContentType();
	}

	public byte[] sign()
		throws ASN1Exception, NoSuchAlgorithmException, PKCSException, CertificateEncodingException, NoSuchProviderException {
		// Passing null makes makeSignerInfo derive the hash algorithm from the first certificate.
		return sign(null);
	}

	/**
	 * Each call appends one more SignerInfo to the structure, so calling it twice yields two
	 * signers. When includeCRL is set, CRLs are also gathered for every certificate held;
	 * hasSameCRL keeps those already present from being duplicated.
	 */
	public byte[] sign(AlgorithmID algoID)
		throws ASN1Exception, NoSuchAlgorithmException, PKCSException, CertificateEncodingException, NoSuchProviderException {
		SignerInfo si = makeSignerInfo(algoID);
		signedData.addSignerInfo(si);
		
		if (isIncludeCRLs()) {
			X509Certificate[] certs = signedData.getCertificates();
			addCrls(certs);
		}
		
		ASN1Info sv_asn1Info = new ASN1Info(signedData.toASN1());

		return sv_asn1Info.toByteArray();
	}
	
	
	public X509CRL[] getCRLs() {
		return signedData.getCRLs();
	}
	
	public void setCRLs(X509CRL[] crls) {
		signedData.setCRLs(crls);
	}
	
	/**
	 * First half of external signing: the new SignerInfo is appended and its TBS bytes are
	 * returned, to be signed elsewhere and passed to makeSignedData.
	 */
	public byte[] getTBS(AlgorithmID algoID) throws ASN1Exception, CertificateEncodingException, NoSuchProviderException, NoSuchAlgorithmException, PKCSException, SignatureException {
		SignerInfo si = makeSignerInfo(algoID);
		si.makeTBS();
		signedData.addSignerInfo(si);
		new ASN1Info(signedData.toASN1());
		// Returns the TBS of the last SignerInfo in the list, the one just added.
		return getTBS(signedData.getSignerInfos().length-1);
	}

	/**
	 * Defaults to the last SignerInfo, which is the one the matching getTBS call appended.
	 */
	public byte[] makeSignedData(byte[] signature)
	throws NoSuchAlgorithmException, ASN1Exception, PKCSException {
		return makeSignedData(signedData.getSignerInfos().length-1, signature);
	}

	/**
	 * An out-of-range idx fails with ArrayIndexOutOfBoundsException; the signature value is stored
	 * as given and the whole structure is encoded again.
	 */
	public byte[] makeSignedData(int idx, byte[] signature)
		throws ASN1Exception, PKCSException {
		SignerInfo si = signedData.getSignerInfos()[idx];
		si.setEncryptedDigest(signature);

		return new ASN1Info(signedData.toASN1()).toByteArray();
	}

	public SignerInfo makeSignerInfo()
		throws ASN1Exception, CertificateEncodingException, NoSuchProviderException, NoSuchAlgorithmException {
		return makeSignerInfo(null);
	}

	/**
	 * The signer is always taken to be certs[0]: it supplies the issuer and serial number and,
	 * when algoID is null, the hash algorithm, so the signer certificate must come first in the
	 * structure.
	 */
	public SignerInfo makeSignerInfo(AlgorithmID algoID)
		throws ASN1Exception, CertificateEncodingException, NoSuchProviderException, NoSuchAlgorithmException {
		X509Certificate[] certs = signedData.getCertificates();

		if(algoID == null) {
			algoID = ASN1Util.getHashAlgorithmByCert(certs[0]);
		}
		
		signedData.setCertificates(certs);

		IssuerAndSerialNumber iasn = new IssuerAndSerialNumber(certs[0]);
		SignerInfo si = new SignerInfo(iasn, algoID, privKey);

		ArrayList authAttrList = makeAuthAttrList();
		// Authenticated attributes are set only when the list is non-empty, so with no flags and
		// no extra attributes the SignerInfo has none.
		if(authAttrList.size() > 0)
			si.setAuthAttrs((Attribute[])authAttrList.toArray(new Attribute[authAttrList.size()]));

		return si;
	}

	/**
	 * Builds the authenticated attribute list in the order contentType, signingTime, then the
	 * caller's attributes. For example, with includeSigningTime true and authAttributes holding
	 * one attribute X, the result is [contentType, signingTime, X].
	 */
	private ArrayList makeAuthAttrList() throws ASN1Exception {
		ArrayList authAttrList = new ArrayList();


		boolean notContentType = true;
		if(includeSigningTime	|| authAttributes.size() > 0)
			notContentType = false;

		ASN1[] t = new ASN1[1];
		// The contentType value is the structure's content type, or pkcs7_data when it has none.
		ObjectID contentType = signedData.getContentType();

		if( contentType == null) {
			t[0] = new ASN1Info(ObjectID.pkcs7_data).toASN1();
		} else {
			t[0] = new ASN1Info(contentType).toASN1();
		}

		
		// When any other attribute will be present, a contentType attribute is always added. The
		// first contentType found in authAttributes is dropped from that list, so the caller's
		// list is changed and that attribute is never added twice.
		if(!notContentType) {
			for(int i=0; i<authAttributes.size(); i++) {
				if(((Attribute)authAttributes.get(i)).getType().equals(ObjectID.contentType)) {
					authAttributes.remove(i);
					break;
				}
			}
			authAttrList.add(new Attribute(ObjectID.contentType, t));
		} else {
			if(!t[0].equals(ObjectID.pkcs7_data))
				authAttrList.add(new Attribute(ObjectID.contentType, t));
		}

		if(includeSigningTime) {
			t = new ASN1[1];
			t[0] = new ChoiceOfTime().toASN1();
			authAttrList.add(new Attribute(ObjectID.signingTime, t));
		}

		for(int i=0; i<authAttributes.size(); i++) {
			authAttrList.add(authAttributes.get(i));
		}

		return authAttrList;
	}

	/**
	 * Returns one entry per SignerInfo, in order, holding the signingTime value as a String, or
	 * null when the signer has no authenticated attributes or no signingTime. A signer carrying
	 * several signingTime attributes adds an entry for each, so the list can be longer than the
	 * signer count.
	 */
	public ArrayList getSigningTime() {
		if(signTime == null) {
			signTime = new ArrayList();
			SignerInfo[] sis = signedData.getSignerInfos();
			for(int i=0; i<sis.length; i++) {
				Attribute[] aa = sis[i].getAuthAttrs();
				if(aa != null) {
					boolean isExsit = false;
					for(int j=0; j<aa.length; j++) {
						if(aa[j].getType().equals(ObjectID.signingTime)) {
							ASN1[] sv_asn1 = aa[j].getValue();
							// The attribute's first value is cast to String, so its ASN1 value
							// must be a String.
							signTime.add(new String((String)sv_asn1[0].getValue()));
							isExsit = true;
						}
					}
					
					if(!isExsit) {
						signTime.add(null);
					}
				} else {
					signTime.add(null);
				}
			}
		}

		return signTime;
	}
	public X509Certificate[] verify()
		throws SignatureException, PKCSException, CertificateException {
		// Verifies with check set to true and without a PKCS#1 value.
		return verify(true);
	}
	public X509Certificate[] verify(boolean check)
		throws SignatureException, CertificateException, PKCSException {
		return verify(check, null);
	}
	/**
	 * Verifies every SignerInfo in turn through the wrapped verify(i, check, pkcs1) and stops at
	 * the first failure. The returned array holds each signer's certificate, in SignerInfo order,
	 * rebuilt from its encoding.
	 */
	public X509Certificate[] verify(boolean check, byte[] pkcs1)
			throws SignatureException, PKCSException, CertificateException {
		
		SignerInfo[] signerInfos = signedData.getSignerInfos();
		// A structure with no signers is rejected rather than treated as verified.
		if (signerInfos.length == 0)
		{
			throw new PKCSException("SignerInfo(서명자 정보) 가 없어서 서명을 검증할 수 없습니다.");
		}
		
		X509Certificate[] certs = new X509Certificate[signerInfos.length];
		
		for (int i = 0; i < signerInfos.length; i++)
		{
			X509Certificate cert = null;
			try {
				cert = signedData.verify(i, check, pkcs1);
				certs[i] = new X509Certificate(cert.toByteArray());

				Attribute[] aa = signerInfos[i].getAuthAttrs();
				if (aa != null) {
					for (int j = 0; j < aa.length; j++) {
						// signingCertificate 검증
						if(aa[j].getType().equals(ObjectID.id_aa_signingCertificate)) {
							ASN1[] sv_asn1 = aa[j].getValue();
							try{
								// The attribute is first parsed as SigningCertificate and compared
								// with one regenerated from the verified certificate; if parsing
								// or regenerating throws anything other than SignatureException,
								// the code retries with ScoreSigningCertificate.
								SigningCertificate scertFromCMS = new SigningCertificate(sv_asn1[0]);  //대상소스로부터 읽은 인증서로 get

								SigningCertificate scertGenerated = new SigningCertificate();  //여기서 다시 발생시켜서
								scertGenerated.makeSigningCertificate(cert);
								if(!scertGenerated.equals(scertFromCMS)) {
									throw new SignatureException(i + "th 인증서에서 서명 검증오류 발생:" +
									"SigningCertificate 불일치");
								}
							}catch(SignatureException se){
								// Rethrown here so that a real mismatch is not caught by the
								// general handler and retried in the other format.
								throw se;
							}catch(Exception e){
								// Exceptions from this fallback path are not caught here and go to
								// the outer handlers.
								ScoreSigningCertificate scertFromCMS = new ScoreSigningCertificate(sv_asn1[0]);  //대상소스로부터 읽은 인증서로 get

								ScoreSigningCertificate scertGenerated = new ScoreSigningCertificate();  //여기서 다시 발생시켜서
								scertGenerated.makeSigningCertificate(cert);
								if(!scertGenerated.equals(scertFromCMS)) {
									throw new SignatureException(i + "th 인증서에서 서명 검증오류 발생:" +
									"SigningCertificate 불일치");
								}
							}					
							
						}
						else if(aa[j].getType().equals(ObjectID.id_aa_signingCertificateV2))
						{
							ASN1[] sv_asn1 = aa[j].getValue();

								SigningCertificateV2 scertv2FromCMS = new SigningCertificateV2(sv_asn1[0]);  //대상소스로부터 읽은 인증서로 get

								// The expected V2 value is regenerated with the hash algorithm of
								// the first ESSCertIDV2 in the attribute, so both sides use the
								// same digest.
								ESSCertIDV2 certId = (ESSCertIDV2) scertv2FromCMS.getCerts().get(0);
								SigningCertificateV2 scertv2Generated = new SigningCertificateV2(certId.getAlgorithmID(), cert);
								if(!scertv2Generated.equals(scertv2FromCMS)) {
									throw new SignatureException(i + "th 인증서에서 서명 검증오류 발생:" +
									"SigningCertificateV2 불일치");
								}
								
						}
					}
				}
			} catch (PKCSException pe) {
				// PKCSException passes through unchanged, while the other listed failures become
				// SignatureException with the signer index prefixed.
				throw pe;
			} catch (SignatureException se) {
				throw new SignatureException(i + "th 인증서에서 서명 검증오류 발생:" +
						se.getMessage());
			} catch (NoSuchProviderException npe) {
				throw new SignatureException(i + "th 인증서에서 서명 검증오류 발생(NoSuchProviderException):" +
						npe.getMessage());
			} catch (NoSuchAlgorithmException nae) {
				throw new SignatureException(i + "th 인증서에서 서명 검증오류 발생(NoSuchAlgorithmException):" +
						nae.getMessage());
			} catch (ASN1Exception ae) {
				throw new SignatureException(i + "th 인증서에서 서명 검증오류 발생:SigningCertificate(V2) 파싱 : " +
						ae.getMessage());
			}
		}
		
		return certs;
	}

	public SignerInfo[] getSignerInfos() {
		return signedData.getSignerInfos();
	}
	public X509Certificate[] getCertificates() {
		return signedData.getCertificates();
	}
	/**
	 * External signing for an added signer: the SignerInfo is built without a private key, so the
	 * caller signs the returned TBS and finishes with makeSignedData. The input stream is read
	 * only when no structure is loaded yet.
	 */
	public byte[] getTBS(InputStream in, byte[] certBytes,
			AlgorithmID algoID)
		throws SignatureException, PKCSException, IOException, CertificateException, X509ExtensionException, ASN1Exception, NoSuchAlgorithmException {
		if(signedData == null) {
			signedData = new belnenia.pki.pkcs.SignedData(in);
		}
		signedData.getSignerInfos();

		X509Certificate signCert = new X509Certificate(certBytes);
		addCertsAndCRLs(signCert);

		IssuerAndSerialNumber iasn = new IssuerAndSerialNumber(signCert);
		if(algoID == null) {
			algoID = ASN1Util.getHashAlgorithmByCert(signCert);
		}
		SignerInfo si = new SignerInfo(iasn, algoID);
		ArrayList authAttrList = makeAuthAttrList();
		if(authAttrList.size() > 0)
			si.setAuthAttrs((Attribute[])authAttrList.toArray(new Attribute[authAttrList.size()]));

		si.makeTBS();
		signedData.addSignerInfo(si);
		new ASN1Info(signedData.toASN1());

		return getTBS(signedData.getSignerInfos().length-1);
	}

	/**
	 * Returns the SignerInfo's TBS bytes when it has them, and otherwise the signed content
	 * itself.
	 */
	public byte[] getTBS(int i) throws SignatureException {
		SignerInfo[] sis = signedData.getSignerInfos();
		if(i<0 || i>=sis.length)
			throw new SignatureException(i+"th 서명정보는 없습니다.");

		byte[] msg = null;
		if(sis[i].getTBS() != null)
			msg = sis[i].getTBS();
		else
			msg = signedData.getContent();

		return msg;
	}

	public byte[] getEncryptedDigest(int i)
		throws SignatureException {
		SignerInfo[] sis = signedData.getSignerInfos();
		if(i<0 || i>=sis.length)
			throw new SignatureException(i+"th 서명정보는 없습니다.");

		return sis[i].getEncryptedDigest();
	}

	public byte[] addSigner(byte[] signedData, String signerCertFile,
			String signerPriKeyFile, String password)
	throws InvalidKeyException, PKCSException, IOException, ASN1Exception, NoSuchAlgorithmException, GeneralSecurityException, NoSuchProviderException {
		return addSigner(signedData, signerCertFile, signerPriKeyFile,
				password, null);
	}
	public byte[] addSigner(byte[] signedData, byte[] signerCertBytes,
			byte[] signerPriKeyBytes, String password)
		throws InvalidKeyException, PKCSException, IOException, ASN1Exception, NoSuchAlgorithmException, GeneralSecurityException, NoSuchProviderException {
		return addSigner(signedData, signerCertBytes, signerPriKeyBytes,
				password, null);
	}
	public void addSigner(InputStream in, OutputStream out,
			byte[] signerCertBytes, byte[] signerPriKeyBytes,
			String password)
		throws PKCSException, IOException, ASN1Exception, NoSuchAlgorithmException, InvalidKeyException, GeneralSecurityException, NoSuchProviderException {
		addSigner(in, out, signerCertBytes, signerPriKeyBytes,
				password, null);
	}

	public byte[] addSigner(byte[] signedData, String signerCertFile,
			String signerPriKeyFile, String password, AlgorithmID algoID)
	throws InvalidKeyException, PKCSException, IOException, ASN1Exception, NoSuchAlgorithmException, GeneralSecurityException, NoSuchProviderException {
		byte[] signerCertBytes			= FileUtil.getBytesFromFile(signerCertFile);
		byte[] signerPriKeyBytes		= FileUtil.getBytesFromFile(signerPriKeyFile);

		return addSigner(signedData, signerCertBytes, signerPriKeyBytes, password, algoID);
	}
	/**
	 * Wraps the arrays in memory streams and returns what the stream overload writes.
	 */
	public byte[] addSigner(byte[] signedData, byte[] signerCertBytes,
			byte[] signerPriKeyBytes, String password, AlgorithmID algoID)
		throws InvalidKeyException, PKCSException, IOException, ASN1Exception, NoSuchAlgorithmException, GeneralSecurityException, NoSuchProviderException {
		InputStream in	= new ByteArrayInputStream(signedData);
		OutputStream baos	= new ByteArrayOutputStream();
		addSigner(in, baos, signerCertBytes, signerPriKeyBytes,
				password, algoID);

		return ((ByteArrayOutputStream)baos).toByteArray();
	}
	/**
	 * The input is parsed only when the instance holds no structure yet; otherwise the new signer
	 * is appended to the structure already loaded.
	 */
	public void addSigner(InputStream in, OutputStream out,
				byte[] signerCertBytes, byte[] signerPriKeyBytes,
				String password, AlgorithmID algoID)
		throws PKCSException, IOException, ASN1Exception, NoSuchAlgorithmException, InvalidKeyException, GeneralSecurityException, NoSuchProviderException {
		if(signedData == null) {
			signedData = new belnenia.pki.pkcs.SignedData(in);
		}
		signedData.getSignerInfos();

		X509Certificate signCert = new X509Certificate(signerCertBytes);
		addCertsAndCRLs(signCert);

		EncPrivateKeyInfo pki = new EncPrivateKeyInfo(signerPriKeyBytes);
		// Unlike setsignCert, this path does not run checkKayPair, and the password must not be
		// null.
		privKey = (RSAPrivateKey)pki.decrypt(password.toCharArray());

		IssuerAndSerialNumber iasn = new IssuerAndSerialNumber(signCert);
		if(algoID == null) {
			algoID = ASN1Util.getHashAlgorithmByCert(signCert);
		}
		SignerInfo si = new SignerInfo(iasn, algoID, privKey);
		ArrayList authAttrList = makeAuthAttrList();
		if(authAttrList.size() > 0)
			si.setAuthAttrs((Attribute[])authAttrList.toArray(new Attribute[authAttrList.size()]));
		signedData.addSignerInfo(si);

		// The whole structure, including all earlier signers, is written to out.
		signedData.writeTo(out);
	}

	public void addSignerBySignerInfo(byte[] signedData, OutputStream out,
			SignerInfo signerInfo, byte[] signerCertBytes)
		throws PKCSException, IOException, ASN1Exception, NoSuchAlgorithmException, InvalidKeyException, GeneralSecurityException, NoSuchProviderException {
		addSignerBySignerInfo(signedData, out, signerInfo, new X509Certificate(signerCertBytes));
	}

	/**
	 * Drops the signers at the given indexes and then rebuilds the certificate set from the
	 * certificates of the remaining signers.
	 */
	public void removeSignerInfo(byte[] signedDataBytes, List<Integer> indexList, OutputStream out)
		throws PKCSException, IOException, ASN1Exception, NoSuchAlgorithmException, InvalidKeyException, GeneralSecurityException, NoSuchProviderException {
		if(signedData == null) {
			signedData = new belnenia.pki.pkcs.SignedData(signedDataBytes);
		}

		SignerInfo[] newSignerInfos = removeSignerInfo(signedData.getSignerInfos(), indexList);
		signedData.setSignerInfosStrict(newSignerInfos);

		List<X509Certificate> removedCertList = new ArrayList<X509Certificate>();
		for(SignerInfo signerInfo : newSignerInfos) {
			// Despite its name, this list collects the certificates of the signers that remain,
			// looked up by issuer and serial number.
			removedCertList.add(getCertificateBySignerInfo(signerInfo));
		}

		// Clearing before re-adding keeps only the certificates (and chains, per
		// includeIssuerCert) of the remaining signers.
		signedData.setCertificates(null);

		for(X509Certificate removedCert : removedCertList) {
			addCertsAndCRLs(removedCert);
		}

		signedData.writeTo(out);
	}

	@SuppressWarnings("unused")
	private boolean isDistinctAlg(AlgorithmID algID) {
		boolean isDistinct = true;
		AlgorithmID[] algIDs = signedData.getAlgorithms();
		if(algIDs == null || algIDs.length > 0) return isDistinct;

		for(AlgorithmID ai : algIDs) {
			if(algID.equals(ai)) {
				isDistinct = false;
				break;
			}
		}
		return isDistinct;
	}

	/**
	 * Rejects an empty array or any index at or past its end; negative or duplicate indexes pass
	 * the check and simply match nothing extra. For example, three signers with indexList [0, 2]
	 * leave only the signer at index 1.
	 */
	private SignerInfo[] removeSignerInfo(SignerInfo[] target, List<Integer> indexList) {
		if(target.length == 0) throw new ScorePkiException(ErrorCodes.SIGNER_INFO_EMPTY);
		for(Integer index : indexList) {
			if(target.length < (index + 1)) {
				throw new ScorePkiException(ErrorCodes.SIGNER_INFO_SMALLER_THAN_INDEX);
			}
		}
		List<SignerInfo> signerInfoList = new ArrayList<SignerInfo>();
		for(int i = 0; i < target.length; i++) {
			if(!(isRemove(i, indexList))) {
				signerInfoList.add(target[i]);
			}
		}
		return signerInfoList.toArray(new SignerInfo[signerInfoList.size()]);
	}

	private boolean isRemove(int index, List<Integer> indexList) {
		boolean isRemove = false;
		for(Integer removeIndex : indexList) {
			if(index == removeIndex.intValue()) {
				isRemove = true;
				break;
			}
		}
		return isRemove;
	}

	/**
	 * The given SignerInfo is appended as is, after its certificate is added; no signing happens
	 * here.
	 */
	public void addSignerBySignerInfo(byte[] signedDataBytes, OutputStream out,
			SignerInfo signerInfo, X509Certificate signerCert)
		throws PKCSException, IOException, ASN1Exception, NoSuchAlgorithmException, InvalidKeyException, GeneralSecurityException, NoSuchProviderException {
		if(signedData == null) {
			signedData = new belnenia.pki.pkcs.SignedData(signedDataBytes);
		}

		addCertsAndCRLs(signerCert);

		signedData.addSignerInfo(signerInfo);

		signedData.writeTo(out);
	}

	@SuppressWarnings("deprecation")
	private void addCertsAndCRLs(X509Certificate signCert)
		throws CertificateException, X509ExtensionException, IOException, ASN1Exception, PKCSException {
		X509Certificate[] certs = signedData.getCertificates();
		X509Certificate[] issuerCerts = null;

		if(includeIssuerCert) {
			List certChain = null;
			try {
				PKIXCertPath certPath = new PKIXCertPath(signCert, "PkiPath");
				certChain = certPath.getCertificates();
			} catch(CertPathValidatorException e) {
				throw new CertificateException("인증서 경로 생성 실패! "+e.toString());
			}
			issuerCerts = (X509Certificate[])certChain.toArray(new X509Certificate[certChain.size()]);

			if(certs == null || certs.length == 0) {
				certs = issuerCerts;
			} else {
				for(int i=0; i<issuerCerts.length; i++) {
					certs = addCert(certs, issuerCerts[i]);
				}
			}

			if(includeCRL) {
				addCrls(issuerCerts);
			}

		} else {
			if(certs == null) {
				certs = new X509Certificate[0];
			}
			certs = addCert(certs, signCert);

			if(includeCRL) {
				X509Certificate[] oneCert = new X509Certificate[1];
				oneCert[0] = signCert;
				addCrls(oneCert);
			}
		}
		signedData.setCertificates(certs);
	}

	/**
	 * Duplicates are detected by comparing DER encodings, and null slots are skipped; a new
	 * certificate grows the array by one at its end.
	 */
	private X509Certificate[] addCert(X509Certificate[] certs,
			X509Certificate cert) throws CertificateEncodingException {
		boolean isExist = false;
		for(int i=0; i<certs.length; i++) {
			if(certs[i] != null) {
				isExist = BlockUtil.equals(certs[i].getEncoded(), cert.getEncoded());
				if(isExist)
					break;
			}
		}
		if(!isExist) {
			int idx=certs.length;
			certs = (X509Certificate[])JetsUtil.resizeArray((Object[])certs, idx+1);
			certs[idx]=cert;
		}
		return certs;
	}

	/**
	 * Starts from the CRLs already held and adds one CRL for each certificate that is neither
	 * self-issued nor a CA, built from that certificate's CRL distribution point. For a path
	 * [root, CA, end entity], only the end-entity CRL is added. Any failure becomes a
	 * PKCSException, and the CRL set is replaced only when the list is non-empty.
	 */
	private void addCrls(X509Certificate[] certs) throws PKCSException {
		ArrayList crlList = new ArrayList();
		X509CRL[] orgCrls = signedData.getCRLs();
		if(orgCrls != null) {
			for(int i=0; i<orgCrls.length; i++)
				crlList.add(orgCrls[i]);
		}
		for(int i=0; i<certs.length; i++) {
			boolean isCa = false;
			try {
				isCa = certs[i].isCA();
			} catch (X509ExtensionInitException e) {
				throw new PKCSException("CRL 추가 중 에러 발생! BasicConstraints 확장자 파싱에러! "
						+e.toString(), e);
			}
			// is self-signed?
			if(isRootCert(certs[i]))
				continue;
			
			if (isCa) {
				continue;
			} else {
				try {
					X509CRL crl = new X509CRL(certs[i].getCrlDp(), true);
					if(!hasSameCRL(crlList, crl)) {
						crlList.add(crl);
					}
				} catch(Exception e) {
					throw new PKCSException("CRL 추가 중 에러 발생!"+e.toString(), e);
				}
			}
		}
		if(crlList.size() > 0)
			setCRLs((X509CRL[])crlList.toArray(new X509CRL[crlList.size()]));
	}

	/**
	 * CRLs count as the same when their encodings are byte-for-byte equal.
	 */
	private boolean hasSameCRL(ArrayList crlList, X509CRL cRL) throws CRLException {
		boolean isExist = false;
		for(int i=0; i<crlList.size(); i++) {
			isExist = BlockUtil.equals(((X509CRL)crlList.get(i)).getEncoded(), cRL.getEncoded());
			if(isExist)
				break;
		}
		return isExist;
	}

	/**
	 * Treats a certificate as a root when its subject and issuer DNs are equal; no signature is
	 * checked.
	 */
	private boolean isRootCert(X509Certificate cert) {
		return cert.getSubjectDN().equals(cert.getIssuerDN());
	}

	public String toString(boolean encoded) {
		// Returns null rather than failing when no structure is loaded.
		if(signedData == null)
			return null;
		else
			return signedData.toString(encoded);
	}

	public void setIncludeIssuerCert(boolean flag) {
		includeIssuerCert = flag;
	}
	
	public void setIncludeCRL(boolean flag) {
		includeCRL = flag;
	}
	
	public void setIncludeSigningTime(boolean flag) {
		includeSigningTime = flag;
	}
	/**
	 * The list is kept by reference, and makeAuthAttrList may remove a contentType entry from it.
	 */
	public void setAuthAttributes(ArrayList l) {
		authAttributes = l;
	}
	public boolean isIncludeIssuerCert() {
		return includeIssuerCert;
	}
	
	public boolean isIncludeCRLs() {
		return includeCRL;
	}
	
	public byte[] getEncoded() throws PKCSException {
		return signedData.getEncoded();
	}
	
	public int getVersion() {
		return signedData.getVersion();
	}

	public X509Certificate getCertificateBySignerInfo(SignerInfo signerInfo) throws PKCSException {
		IssuerAndSerialNumber IASNFromSignerInfo = signerInfo.getIssuerAndSerialNumber();
		return signedData.getCertificate(IASNFromSignerInfo);
	}

	public byte[] removeContent() throws ASN1Exception, PKCSException {
		return new ASN1Info(signedData.toASN1(true)).toByteArray();
	}

	/**
	 * An idx at or past the signer count is ignored and the structure is encoded unchanged; a
	 * negative idx fails on the array access.
	 */
	public byte[] removeUnsignedAttrs(int idx) throws ASN1Exception, PKCSException {
		SignerInfo[] signerInfos = signedData.getSignerInfos();
		if(idx < signerInfos.length) {
			signerInfos[idx].setUnauthAttrs(null);
		}

		return new ASN1Info(signedData.toASN1(false)).toByteArray();
	}
}
