/*
 * Builds, signs and verifies a CMS SignedData structure held as a generated ASN.1 object in
 * asn1_data. To sign, call setContent, then addSigner once per signer, which keeps certificate,
 * encrypted key and password in three lists sharing one index and puts the certificate into the
 * certificates set, then call sign. For each signer, sign has makeSignerInfo append a SignerInfo,
 * decrypts the PKCS#8 key, signs either the DER signed attributes or the raw content, and has
 * addSignature store the value. To verify, the decoding constructors parse DER, and verify matches
 * each SignerInfo to a certificate by issuer and serial before verifySignature checks the
 * messageDigest attribute and then the signature.
 */
package belnenia.pki.oss.cms;

import com.telrenex.asn1comp.cms.CMS;
import com.telrenex.asn1comp.cms.CMSVersion;
import com.telrenex.asn1comp.cms.CertificateChoices;
import com.telrenex.asn1comp.cms.CertificateSet;
import com.telrenex.asn1comp.cms.ContentType;
import com.telrenex.asn1comp.cms.DigestAlgorithmIdentifier;
import com.telrenex.asn1comp.cms.DigestAlgorithmIdentifiers;
import com.telrenex.asn1comp.cms.EncapsulatedContentInfo;
import com.telrenex.asn1comp.cms.IssuerAndSerialNumber;
import com.telrenex.asn1comp.cms.RevocationInfoChoices;
import com.telrenex.asn1comp.cms.SignatureAlgorithmIdentifier;
import com.telrenex.asn1comp.cms.SignatureValue;
import com.telrenex.asn1comp.cms.SignedAttributes;
import com.telrenex.asn1comp.cms.SignedData;
import com.telrenex.asn1comp.cms.SignerInfo;
import com.telrenex.asn1comp.cms.SignerInfos;
import com.telrenex.asn1comp.pkix1explicit88.Attribute_1;
import com.telrenex.asn1comp.pkix1explicit88.Certificate;
import com.telrenex.asn1comp.pkix1explicit88.SigningTime;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import belnenia.pki.oss.pkix.AlgorithmIdentifier;
import belnenia.pki.oss.pkix.AttributeTypeAndValue;
import belnenia.pki.oss.pkix.Name;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.pkcs.exception.PKCS8KeyDecryptException;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.util.FileUtil;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class CMSSignedData extends ASNMessageRoot {
	/** pkcs-9 messageDigest (1.2.840.113549.1.9.4) */
	private static final ObjectIdentifier ID_MESSAGE_DIGEST = new ObjectIdentifier(new byte[]{42, -122, 72, -122, -9, 13, 1, 9, 4});
	/**
	 * Caller-supplied attributes copied into every signer's SignerInfo by makeSignerInfo; when the
	 * list is non-empty the signature covers the encoded attributes instead of the content.
	 */
	private ArrayList signedAttributes = new ArrayList();
	private ArrayList unSignedAttributes;
	/**
	 * signerCerts, signerPrivKeys and signerCertPasswords are parallel: entry i in each belongs to
	 * the same signer, is appended together by addSigner and is read at index i by sign and
	 * makeSignerInfo.
	 */
	private ArrayList signerCerts = new ArrayList();
	private ArrayList signerPrivKeys = new ArrayList();
	private ArrayList signerCertPasswords = new ArrayList();
	private boolean includeSigningTime;

	/**
	 * Starts an empty SignedData at version 1; content and at least one signer must be added
	 * before sign produces any SignerInfo.
	 */
	public CMSSignedData() {
		super("com.telrenex.asn1comp.cms.SignedData");
		this.asn1_data = new SignedData();
		this.includeSigningTime = false;

		// cms version 설정. 현재는 1로 고정
		this.setCMSVersion(1);

	}

	/**
	 * Parsing leaves the signer lists empty, so sign on a parsed object builds no SignerInfo; such
	 * objects are for verify and the getters.
	 */
	public CMSSignedData(InputStream in)
			throws DecodeFailedException, DecodeNotSupportedException,
			IOException {
		super("com.telrenex.asn1comp.cms.SignedData");
		this.asn1_data = (SignedData) ASN1Util.decode(SignedData.class
				.getName(), in);
	}

	public CMSSignedData(byte[] derData) throws DecodeFailedException,
			DecodeNotSupportedException, IOException {
		super("com.telrenex.asn1comp.cms.SignedData");
		this.asn1_data = (SignedData) ASN1Util.decode(SignedData.class
				.getName(), derData);
	}

	
	/**
	 * Reads both files whole and delegates, so the key file must hold the encrypted PKCS#8 DER
	 * that sign later decrypts.
	 */
	public void addSigner(String signerCertFilePath, String signerPrivKeyFilePath, char[] password) throws IOException, DecodeFailedException, DecodeNotSupportedException {		
		byte[] cert = FileUtil.getBytesFromFile(signerCertFilePath);
		byte[] privKey = FileUtil.getBytesFromFile(signerPrivKeyFilePath);		
		this.addSigner(cert, privKey, password);		
	}
	
	
	/**
	 * The three lists are appended before the certificate is decoded, so if decoding throws they
	 * already hold the new entry.
	 */
	public void addSigner(byte[] signerCert, byte[] signerPrivKey, char[] password) throws DecodeFailedException, DecodeNotSupportedException, IOException {		
		
		signerCerts.add( signerCert );
		signerPrivKeys.add( signerPrivKey );
		signerCertPasswords.add(password);
		
		CertificateSet cmsCertificates = ((SignedData) asn1_data).getCertificates();
		
		// First signer: the SignedData has no certificate set yet, so one is created and stored
		// back below.
		if ( cmsCertificates==null ) {
			cmsCertificates = new CertificateSet();
		}
		
		CertificateChoices cmsCertificateChoices = new CertificateChoices();
		
		Certificate certificate = (Certificate) ASN1Util.decode("com.telrenex.asn1comp.pkix1explicit88.Certificate", signerCert);
		cmsCertificateChoices.setCertificate(certificate);			
				
		cmsCertificates.add( cmsCertificateChoices );
		
		((SignedData) asn1_data).setCertificates(cmsCertificates);
	}
	

	
	/**
	 * Replaces any earlier encapsulated content with an id-data eContent; call it before sign,
	 * since both the messageDigest attribute and an attribute-less signature read getContent.
	 */
	public void setContent(byte[] content) {
		EncapsulatedContentInfo encapContentInfo = new EncapsulatedContentInfo();
		encapContentInfo.setEContent( new OctetString( content ) );
		encapContentInfo.setEContentType( new ContentType ( CMS.id_data.byteArrayValue() ) );
		((SignedData) this.asn1_data).setEncapContentInfo( encapContentInfo );
	}
	
	/**
	 * encapContentInfo and its eContent are read without a null check.
	 */
	public byte[] getContent() {		
		OctetString os = ((SignedData) asn1_data).getEncapContentInfo().getEContent();
		return os.byteArrayValue();
	}

	// get SignedData.encapContentInfo.eContentType
	public ObjectIdentifier getContentType() {		
		ContentType ct = ((SignedData) asn1_data).getEncapContentInfo().getEContentType();
		return new ObjectIdentifier( ct.byteArrayValue() );
	}

	
	
	// 아직 구현안됨
	public void sign(int signerIndex, AlgorithmIdentifier sigAid, byte[] sigVal) {

	}

	

	/**
	 * The digest algorithm is always SHA-256, while sigAid only selects the signature algorithm
	 * and the OID stored in each SignerInfo; verifySignature later derives the signature algorithm
	 * from that digest, so sigAid must agree with it.
	 */
	public void sign(AlgorithmIdentifier sigAid)
			throws PKCS8KeyDecryptException, InvalidKeyException,
			SignatureException, EncodeFailedException,
			EncodeNotSupportedException, NoSuchAlgorithmException,
			NoSuchProviderException, DecodeFailedException,
			DecodeNotSupportedException, IOException {
		
		byte[] derPrivKey = null; 
		PrivateKey prikey = null; 
		int i;
		Signature sig = null;		
		
		for (i = 0; i < signerCerts.size(); i++) {
		
			// Must run before the signing steps, because the SignerInfo read at index i below and
			// updated by addSignature is the one this call appends.
			makeSignerInfo(i, AlgorithmIdentifier.id_sha256);//다이제스트 알고리즘 id_sha256으로 고정

			derPrivKey = (byte[]) this.signerPrivKeys.get(i);
			//pkcs8 복호화 
			EncPrivateKeyInfo epki = new EncPrivateKeyInfo(derPrivKey);
			// Any decryption failure, such as a wrong password, becomes PKCS8KeyDecryptException
			// with the original cause kept.
			try {
				prikey = epki.decrypt((char[])this.signerCertPasswords.get(i));
			}
			catch (Exception e){
				throw new PKCS8KeyDecryptException("개인키 복호화 중 오류! " + e.getMessage(), e);
			}
			try {
				//Signature 객체 생성				
				sig = Signature.getInstance(AlgorithmIdentifier.getAlgorithmName(sigAid),"JeTS");
			}
			catch (Exception e){
				throw new SignatureException("서명 생성 오류 : " + e.toString());
			}
			
			sig.initSign(prikey);
			// get(i) works because makeSignerInfo starts a fresh list at index 0 and appends
			// exactly one SignerInfo per index.
			SignedAttributes signedAttrs = ((SignedData) asn1_data).getSignerInfos().get(i).getSignedAttrs();
			// This input must match what verifySignature feeds its Signature: the DER signed
			// attributes when present, otherwise the raw content.
			sig.update(
					(signedAttrs!=null) ?
							ASN1Util.encode(signedAttrs) : getContent()
			);
			addSignature(sig.sign() , i, sigAid.getAlgorithm());
		}
	}

	/**
	 * Writes the signature value and the signature algorithm OID into the SignerInfo at
	 * signerIndex, then stores the list back.
	 */
	private void addSignature(byte[] sigValue, int signerIndex, ObjectIdentifier signatureAlgorithm) throws DecodeFailedException, EncodeFailedException, DecodeNotSupportedException, IOException, EncodeNotSupportedException
	{
		SignerInfos signerInfos = ((SignedData) asn1_data).getSignerInfos();
		SignerInfo signerInfo = signerInfos.get(signerIndex);
		
		signerInfo.setSignature(new SignatureValue(sigValue));		
		SignatureAlgorithmIdentifier sigalgoid = new SignatureAlgorithmIdentifier();
		sigalgoid.setAlgorithm( signatureAlgorithm );
		
		signerInfo.setSignatureAlgorithm( sigalgoid );
		
		signerInfos.set(signerInfo, signerIndex);
		((SignedData)asn1_data).setSignerInfos(signerInfos);
		
	}
	
	/**
	 * Builds one SignerInfo from the signer's certificate: sid from its issuer and serial, the
	 * given digest algorithm, copies of the caller's signed attributes plus a messageDigest, and
	 * the SignedData's version, then appends it.
	 */
	private void makeSignerInfo(int signerIndex, AlgorithmIdentifier digestAlgorithm) throws EncodeFailedException, EncodeNotSupportedException, DecodeFailedException, DecodeNotSupportedException, IOException, NoSuchAlgorithmException, NoSuchProviderException
	{		
		SignerInfos cmsSignerInfos = ((SignedData) asn1_data).getSignerInfos();
		// Index 0 restarts the list, so a second sign call replaces the SignerInfos instead of
		// adding to them; with two signers the result always has two.
		if (cmsSignerInfos == null || signerIndex == 0) {
			cmsSignerInfos = new SignerInfos();
		}
		setSignedAttriubtes();
		
		Certificate cert = new Certificate();
		cert = (Certificate) ASN1Util.decode("com.telrenex.asn1comp.pkix1explicit88.Certificate",  (byte[]) signerCerts.get(signerIndex));
		
		CMSSignerInfo cmsSignerInfo = new CMSSignerInfo();
		Name name = new Name(cert.getTbsCertificate().getIssuer());
		BigInteger serial = cert.getTbsCertificate().getSerialNumber().bigIntegerValue();
		
		cmsSignerInfo.setIssuerAndSerialNumber(new CMSIssuerAndSerialNumber(name, serial));											
		cmsSignerInfo.setDigestAlgorithm( digestAlgorithm );		
		
		boolean hasDigest = false;
		for (int i = 0; i < signedAttributes.size(); i++) {			
			cmsSignerInfo.addSignedAttributes(((AttributeTypeAndValue) signedAttributes.get(i)).getType(),
					((AttributeTypeAndValue) signedAttributes.get(i)).getValue()
			);			
			// If any caller attribute already has the messageDigest type, its value is kept as
			// given and no digest is computed.
			hasDigest |= ID_MESSAGE_DIGEST.equals(((AttributeTypeAndValue) signedAttributes.get(i)).getType());
		}
		// The signature covers the signed attributes and not the content, so they carry the
		// content's digest (messageDigest) unless the caller supplied it.
		if (signedAttributes.size() > 0 && !hasDigest) {
			// The digest is wrapped as a DER OCTET STRING because attribute values are stored as
			// encoded bytes; with no signed attributes at all, nothing is added.
			cmsSignerInfo.addSignedAttributes(ID_MESSAGE_DIGEST, ASN1Util.encode(new OctetString(
					MessageDigest.getInstance(digestAlgorithm.getAlgorithmName(), "JeTS").digest(getContent()))));
		}
		
		// Copies the SignedData version, which is 1 for an object built with the no-argument
		// constructor.
		cmsSignerInfo.setCMSVersion(getCMSVersion());
		
		cmsSignerInfos.add((com.telrenex.asn1comp.cms.SignerInfo)cmsSignerInfo.toAbstractData());
		
		((SignedData) asn1_data).setSignerInfos(cmsSignerInfos);
	}

	private void setSignedAttriubtes() {
		
		if (includeSigningTime) {
			SigningTime st = new SigningTime();
			st.setUtcTime( ASN1Util.toOssUTCTime(new Date()) );			
		}
		
	}

	/**
	 * Decodes the whole RevocationInfoChoices set, not a single CRL, and replaces the crls field.
	 */
	public void setCRL(byte[] DER_encodedCRL) throws DecodeFailedException, DecodeNotSupportedException, IOException {		
		RevocationInfoChoices rics = (RevocationInfoChoices) ASN1Util.decode("com.telrenex.asn1comp.cms.RevocationInfoChoices", DER_encodedCRL);
		((SignedData) asn1_data).setCrls( rics );		
	}


	/**
	 * Applies to every signer at the next sign call; duplicates are not filtered.
	 */
	public void addSignedAttributes(AttributeTypeAndValue attribute) {
		
		this.signedAttributes.add( attribute );
	}

	public byte[] getTBS (int signerIndex, AlgorithmIdentifier digestAlgorithm)
			throws NoSuchAlgorithmException, NoSuchProviderException, EncodeFailedException, EncodeNotSupportedException
	{
		byte[] returnByteArray = null;
		
		MessageDigest mdExternalDigest = MessageDigest.getInstance("SHA256", "JeTS");
		byte[] bExternalContent = getContent();
		
		mdExternalDigest.digest(bExternalContent);
		
		returnByteArray = bExternalContent;
		
		return returnByteArray;
	}

	/**
	 * Encodes only the first revocation entry; the crls field is read without a null check.
	 */
	public byte[] getCRL() throws DecodeFailedException, DecodeNotSupportedException, IOException, EncodeFailedException, EncodeNotSupportedException {
		return ASN1Util.encode( ((SignedData) asn1_data).getCrls().getElement(0));		
	}

	public void setDigestAlgorithms(DigestAlgorithmIdentifiers digestAlgorithms) {
		((SignedData) asn1_data).setDigestAlgorithms(digestAlgorithms);
	}

	/**
	 * Appends only the OID, without parameters or duplicate checking; sign itself never fills this
	 * set.
	 */
	public void addDigestAlgorithm(AlgorithmIdentifier digestAlgorithm) 
	throws DecodeFailedException, EncodeFailedException, DecodeNotSupportedException, IOException, EncodeNotSupportedException
	{
		DigestAlgorithmIdentifiers cmsDigestAids = ((SignedData) asn1_data).getDigestAlgorithms();
		
		if (cmsDigestAids == null ) {
			cmsDigestAids = new DigestAlgorithmIdentifiers();
		}
		
		DigestAlgorithmIdentifier cmsDigestAid = new DigestAlgorithmIdentifier();
		
		cmsDigestAid.setAlgorithm( digestAlgorithm.getAlgorithm() );
		
		cmsDigestAids.add(cmsDigestAid);
		
		((SignedData) asn1_data).setDigestAlgorithms(cmsDigestAids);
	}
	
	/**
	 * Sets the value only when no version exists yet; an existing version is kept and the argument
	 * is ignored.
	 */
	private void setCMSVersion ( int cmsVersion ) {
		
		CMSVersion thisCMSVersion = ((SignedData) asn1_data).getVersion();
		
		if ( thisCMSVersion==null ) {
			thisCMSVersion = new CMSVersion();
			thisCMSVersion.setValue( cmsVersion );
		}
		
		((SignedData) asn1_data).setVersion( thisCMSVersion );
	}
	
	private int getCMSVersion () {
		return  ((SignedData) asn1_data).getVersion().intValue();
	}
	
	/**
	 * Succeeds only if every SignerInfo verifies; the first failure throws, and an empty
	 * SignerInfos is rejected outright.
	 */
	public void verify()
	throws SignatureException, InvalidKeyException, EncodeFailedException, CertificateException, IOException, EncodeNotSupportedException
	{
		SignerInfos signerInfos = ((SignedData) asn1_data).getSignerInfos();
		if (signerInfos.getSize()==0) {
			throw new SignatureException("SignerInfo(서명자 정보) 가 없어서 서명을 검증할 수 없습니다.");
		}
		
		CertificateSet certificates = ((SignedData) asn1_data).getCertificates();
		
		for (int i = 0; i < signerInfos.getSize(); i++) {
			// the certificate the signer's issuerAndSerialNumber names; certificates is a set, in no order
			CertificateChoices signerCert = null;
			// Only the issuerAndSerialNumber form of sid is matched; any other form leaves
			// signerCert null and fails.
			if (signerInfos.get(i).getSid().hasIssuerAndSerialNumber()) {
				IssuerAndSerialNumber ias = (IssuerAndSerialNumber) signerInfos.get(i).getSid().getChosenValue();
				// A null certificate set yields no match; if several certificates match, the last
				// one wins.
				for (int j = 0; certificates != null && j < certificates.getSize(); j++) {
					// The cast assumes every entry of the set holds a plain Certificate.
					Certificate cert = (Certificate) certificates.get(j).getChosenValue();
					if (cert.getTbsCertificate().getSerialNumber().equals(ias.getSerialNumber())
							&& cert.getTbsCertificate().getIssuer().equals(ias.getIssuer()))
						signerCert = certificates.get(j);
				}
			}
			// A missing certificate and a bad signature raise the same exception, tagged with the
			// signer index.
			if ( signerCert == null || !verifySignature( signerCert , i )) {
				throw new SignatureException(i + "'th 서명 검증 실패!");
			}
		}
		
	}
	
	/**
	 * Returns false when the messageDigest check or the signature check fails; errors while
	 * looking up algorithms or hashing are thrown as SignatureException.
	 */
	private boolean verifySignature ( AbstractData derCert,  int signerIndex)
	throws SignatureException, InvalidKeyException, EncodeFailedException, IOException, EncodeNotSupportedException, CertificateException
	{
		boolean returnBoolean = false;
		
		Signature sig = null;
		
		try {
			
			// The signature algorithm is derived from the SignerInfo's digest algorithm, not read
			// from its signatureAlgorithm field.
			AlgorithmIdentifier sigAid = AlgorithmIdentifier.getSigAidFromHashAid(
					new AlgorithmIdentifier( 
							((SignedData)asn1_data).getSignerInfos().get(signerIndex).getDigestAlgorithm() 
					)
			);
		    sig = Signature.getInstance(
		    		AlgorithmIdentifier.getAlgorithmName(sigAid)
		    ,"JeTS");
		}
		catch (Exception e) {
			throw new SignatureException("서명 검증 오류 : " + e.toString());
		}
		
		// The certificate is re-encoded to DER and parsed again to get an object that initVerify
		// accepts, supplying the signer's public key.
		byte[] derCerts = ASN1Util.encode( derCert );
		ByteArrayInputStream filein = new ByteArrayInputStream( derCerts );
		X509Certificate c509 = new X509Certificate( filein );
		
	
		sig.initVerify(c509);
		
		SignerInfo signerInfo = ((SignedData) asn1_data).getSignerInfos().get(signerIndex);
		SignedAttributes signedAttrs = signerInfo.getSignedAttrs();
		
		// With signed attributes the signature covers them and not the content, so the content is
		// bound only by the messageDigest attribute, which must equal the content's digest.
		if (signedAttrs != null) {
			// Takes the result of the last messageDigest attribute with exactly one value; none
			// present, or only ones with several values, leaves false and fails the check.
			boolean digestMatches = false;
			try {
				byte[] contentDigest = MessageDigest.getInstance(AlgorithmIdentifier.getAlgorithmName(
						new AlgorithmIdentifier(signerInfo.getDigestAlgorithm())), "JeTS").digest(getContent());
				for (int i = 0; i < signedAttrs.getSize(); i++) {
					Attribute_1 attr = signedAttrs.get(i);
					if (attr.getType().equals(ID_MESSAGE_DIGEST) && attr.getValues().getSize() == 1) {
						digestMatches = Arrays.equals(contentDigest,
								ASN1Util.getOctetStringValue(attr.getValues().get(0).getEncodedValue()));
					}
				}
			}
			catch (Exception e) {
				throw new SignatureException("서명 검증 오류 : " + e.toString());
			}
			if (!digestMatches) {
				return false;
			}
		}
		
		// Same input as in sign: the re-encoded signed attributes when present, otherwise the raw
		// content.
		sig.update(
				(signedAttrs!=null) ?
						ASN1Util.encode(signedAttrs) : getContent() 
		);
		byte[] signature = signerInfo.getSignature().byteArrayValue();
		returnBoolean = sig.verify(signature);
				
		return returnBoolean;
	}
	
}
