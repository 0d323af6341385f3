/*
 * Builds a CMS EnvelopedData ASN.1 structure. The byte-array-and-algorithm constructor generates a
 * random content key, encrypts the content with it, and records the algorithm, IV and ciphertext
 * as the encrypted content info; the other two constructors decode an existing structure from
 * bytes or a stream. addRecipientInfo(String) wraps that same content key under a recipient
 * certificate's public key, so it needs the key set by the encrypting constructor. Originator
 * certificates and CRLs can be added from files, and envelop() derives the version from the
 * originator info, so it belongs after those additions.
 */
package belnenia.pki.oss.cms;

import com.telrenex.asn1comp.cms.CMS;
import com.telrenex.asn1comp.cms.CMSVersion;
import com.telrenex.asn1comp.cms.CertificateChoices;
import com.telrenex.asn1comp.cms.CertificateSet;
import com.telrenex.asn1comp.cms.ContentEncryptionAlgorithmIdentifier;
import com.telrenex.asn1comp.cms.ContentType;
import com.telrenex.asn1comp.cms.EncryptedContent;
import com.telrenex.asn1comp.cms.EncryptedContentInfo;
import com.telrenex.asn1comp.cms.EncryptedKey;
import com.telrenex.asn1comp.cms.EnvelopedData;
import com.telrenex.asn1comp.cms.IssuerAndSerialNumber;
import com.telrenex.asn1comp.cms.KeyEncryptionAlgorithmIdentifier;
import com.telrenex.asn1comp.cms.KeyTransRecipientInfo;
import com.telrenex.asn1comp.cms.OriginatorInfo;
import com.telrenex.asn1comp.cms.RecipientIdentifier;
import com.telrenex.asn1comp.cms.RecipientInfo;
import com.telrenex.asn1comp.cms.RecipientInfos;
import com.telrenex.asn1comp.cms.RevocationInfoChoice;
import com.telrenex.asn1comp.cms.RevocationInfoChoices;
import com.telrenex.asn1comp.pkix1explicit88.Certificate;
import com.telrenex.asn1comp.pkix1explicit88.CertificateList;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.OpenType;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import belnenia.pki.oss.pkix.AlgorithmIdentifier;
import belnenia.pki.oss.pkix.Name;
import belnenia.pki.oss.pkix.X509CertificateOss;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class CMSEnvelopedData extends ASNMessageRoot {
	
	// CMS에 의해 보호될 컨텐트 바이터 배열, 즉 원본 데이터
	byte[] content = null;
	
	// Cipher 객체를 통해 암호화된 후에 생성된 암호화된 데이터 
	byte[] encData = null;
	
	// 암호화를 위한 알고리즘 및 키 정보 
	private Cipher cipher = null;
	
	/**
	 * Set only by initEncryptedContentInfo; setEncryptedContentInfo builds and attaches its own
	 * local instance instead.
	 */
	private EncryptedContentInfo eci;
	/**
	 * Content-encryption key from setupCipher, kept so addRecipientInfo can encrypt its encoded
	 * bytes for each recipient.
	 */
	private SecretKey sk;
	
	// 원본 데이터를 지정된 알고리즘으로 암호화하여 생성하는 생성자
	public CMSEnvelopedData(byte[] content, AlgorithmIdentifier algId){
		// The string names the ASN.1 class the inherited asn1_data holds.
		super("com.telrenex.asn1comp.cms.EnvelopedData");
		asn1_data = new EnvelopedData();
		// Must run before setEncryptedContentInfo. setupCipher encrypts the content field,
		// not the content parameter.
		setContent(content);
		setEncryptedContentInfo(content, algId);
	}
	
	public CMSEnvelopedData(byte[] privKey) 
			throws DecodeFailedException, DecodeNotSupportedException, IOException {
		
		super("com.telrenex.asn1comp.cms.EnvelopedData");
		
		// Only asn1_data is filled on this path; content, sk, cipher and encData stay unset.
		asn1_data = ASN1Util.decode(EnvelopedData.class.getName(), privKey);
	}
		
	public CMSEnvelopedData(InputStream is) 
			throws DecodeFailedException, DecodeNotSupportedException, IOException {
		
		super("com.telrenex.asn1comp.cms.EnvelopedData");
		
		asn1_data = ASN1Util.decode(EnvelopedData.class.getName(), is);
	}
	
	// 컨텐트 데이터를 세팅하는 메소드
	public void setContent(byte[] asn1Data) { 
		this.content = asn1Data;
	}
	
	// eci 초기화 메소드
	public void initEncryptedContentInfo() throws NoSuchPaddingException, 
											NoSuchAlgorithmException, NoSuchProviderException {
		
		// The default content algorithm is triple DES in CBC mode.
		initEncryptedContentInfo(AlgorithmIdentifier.des_EDE3_CBC);
	}
	
	// eci 초기화 메소드
	public void initEncryptedContentInfo(AlgorithmIdentifier algId) throws NoSuchPaddingException, 
														NoSuchAlgorithmException, NoSuchProviderException {
		
		eci = new EncryptedContentInfo();
		ContentEncryptionAlgorithmIdentifier cea = new ContentEncryptionAlgorithmIdentifier();
		cea.setAlgorithm(algId.getAlgorithm());
		eci.setContentEncryptionAlgorithm(cea);
		ContentType ct = new ContentType();
		ct.setValue(CMS.id_data.byteArrayValue());
		eci.setContentType(ct);
		
		// The cipher is only looked up by the algorithm's string form from the named provider, not
		// initialised.
		cipher = Cipher.getInstance(algId.toString(), "JeTS");
	}
	
	// EnvelopedData 내의 CMS 버전 세팅 메소드
	private void setCMSVersion() {
		// Version 2 or 0 is chosen from the originator info already attached by
		// addOriginatorInfoCert or addOriginatorInfoCRL.
		OriginatorInfo oi = ((EnvelopedData) asn1_data).getOriginatorInfo();
		CMSVersion version = new CMSVersion();
		if(oi != null) {
			CertificateSet cs = oi.getCerts();
			RevocationInfoChoices rs = oi.getCrls();
			if(cs != null || rs != null) {
				// Version 2 when originator info carries certificates or CRLs.
				version.setValue(2);
			}
		} else {
			// Version 0 when there is no originator info at all.
			version.setValue(0);
		}
		((EnvelopedData) asn1_data).setVersion(version);
	}
	
	// EnvelopedData 내의 CMS 버전 반환 메소드
	private int getCMSVersion() {
		// Reads the value written by setCMSVersion, so envelop() has to have run first.
		return ((EnvelopedData) asn1_data).getVersion().intValue();
	}
	
	// OriginatorInfo 내의 Cert 추가 메소드
	public void addOriginatorInfoCert(String path) 
			throws IOException, DecodeFailedException, DecodeNotSupportedException {
		
		// An existing originator info is reused so repeated calls accumulate certificates; the
		// first call creates it.
		OriginatorInfo oi = ((EnvelopedData) asn1_data).getOriginatorInfo();
		if(oi == null) oi = new OriginatorInfo();
		CertificateSet cs = oi.getCerts();
		if(cs == null) cs = new CertificateSet();
		FileInputStream is = new FileInputStream(path);
		// The buffer is sized by available() and filled by one read, and is then decoded as a DER
		// Certificate.
		byte[] privKey = new byte[is.available()];
		is.read(privKey);
		is.close();	
		Certificate cert = (Certificate) ASN1Util.decode(Certificate.class.getName(), privKey);
		CertificateChoices cc = new CertificateChoices();
		cc.setCertificate(cert);
		cs.add(cc);
		// The set and the originator info are written back because either may have been newly
		// created above.
		oi.setCerts(cs);
		((EnvelopedData) asn1_data).setOriginatorInfo(oi);
	}
	
	// OriginatorInfo 내의 CRL 추가 메소드
	public void addOriginatorInfoCRL(String path) 
			throws IOException, DecodeFailedException, DecodeNotSupportedException {
		
		// Same pattern as addOriginatorInfoCert, accumulating CRLs rather than certificates.
		OriginatorInfo oi = ((EnvelopedData) asn1_data).getOriginatorInfo();
		if(oi == null) oi = new OriginatorInfo();
		RevocationInfoChoices rs = oi.getCrls();
		if(rs == null) rs = new RevocationInfoChoices();
		FileInputStream is = new FileInputStream(path);
		byte[] privKey = new byte[is.available()];
		is.read(privKey);
		is.close();
		CertificateList list = (CertificateList) ASN1Util.decode(CertificateList.class.getName(), privKey);
		RevocationInfoChoice rc = new RevocationInfoChoice();
		rc.setCrl(list);
		rs.add(rc);
		oi.setCrls(rs);
		((EnvelopedData) asn1_data).setOriginatorInfo(oi);
	}
	
	// OriginatorInfo 반환 메소드
	private OriginatorInfo getOriginatorInfo() {
		// Never returns null: a fresh, unattached OriginatorInfo stands in when none is set.
		OriginatorInfo oi = ((EnvelopedData) asn1_data).getOriginatorInfo();
		if(oi == null) oi = new OriginatorInfo();
		return oi;
	}
	
	// RecipientInfo 추가 메소드
	public void addRecipientInfo(String path)
		throws IOException, DecodeFailedException, DecodeNotSupportedException {
		
		// The recipient certificate file is read the same way as in addOriginatorInfoCert.
		RecipientInfo rinfo = new RecipientInfo();
		FileInputStream is = new FileInputStream(path);
		byte[] privKey = new byte[is.available()];
		is.read(privKey);
		is.close();
		CertificateChoices cc = new CertificateChoices();
		Certificate cert =
			(Certificate) ASN1Util.decode(Certificate.class.getName(), privKey);
		cc.setCertificate(cert);
		// Issuer name and serial number from the certificate identify the recipient, letting it
		// find the matching private key.
		Name issuer = new Name(cert.getTbsCertificate().getIssuer());
		BigInteger serialNumber = cert.getTbsCertificate().getSerialNumber().bigIntegerValue();
		CMSIssuerAndSerialNumber ias = new CMSIssuerAndSerialNumber(issuer, serialNumber);
		
		KeyTransRecipientInfo ktri = new KeyTransRecipientInfo();
		RecipientIdentifier ri = new RecipientIdentifier();
		ri.setIssuerAndSerialNumber((IssuerAndSerialNumber) ias.toAbstractData());
				
		KeyEncryptionAlgorithmIdentifier keyEncAlgId = new KeyEncryptionAlgorithmIdentifier();
		// The key encryption algorithm OID is copied from the certificate's subject public key
		// algorithm field.
		keyEncAlgId.setAlgorithm(cert.getTbsCertificate().getSubjectPublicKeyInfo().getAlgorithm().getAlgorithm());
		
		// Version 0 goes with a recipient identifier of the issuer-and-serial-number form set just
		// above.
		ktri.setVersion(new CMSVersion(0));
		ktri.setRid(ri);
		ktri.setKeyEncryptionAlgorithm(keyEncAlgId);
		// The content key, encrypted with the recipient's public key, is what the recipient
		// decrypts the content with.
		try {
			// The key cipher name comes from mapping the key encryption OID back through
			// AlgorithmIdentifier.getAlgorithmName.
			Cipher keyCipher = Cipher.getInstance(AlgorithmIdentifier.getAlgorithmName(
					new AlgorithmIdentifier(keyEncAlgId.getAlgorithm())), "JeTS");
			keyCipher.init(Cipher.ENCRYPT_MODE, new X509CertificateOss(cert).getPublicKey());
			ktri.setEncryptedKey(new EncryptedKey(keyCipher.doFinal(sk.getEncoded())));
		} catch (GeneralSecurityException | EncodeFailedException | EncodeNotSupportedException e) {
			// Checked crypto and encoding failures are rethrown unchecked, so the method declares
			// only I/O and decode exceptions.
			throw new IllegalStateException("content key encryption failed", e);
		}
		rinfo.setKtri(ktri);
		// Each call appends one recipient, and every recipient receives the same content key sk.
		addRecipientInfo(rinfo);
	}
	
	// EncryptedContentInfo 세팅 메소드
	private void setEncryptedContentInfo(byte[] content, AlgorithmIdentifier algId) {
		// This local shadows the eci field; only the local is attached to asn1_data.
		EncryptedContentInfo eci = new EncryptedContentInfo();
		eci.setContentType(new ContentType(CMS.id_data.byteArrayValue()));
		eci.setContentEncryptionAlgorithm(new ContentEncryptionAlgorithmIdentifier(algId.getAlgorithm()));
		
		try {
			// setupCipher encrypts the content field and must finish before getIV, which reads the
			// IV it drew.
			setupCipher(algId);
			// The IV the cipher drew is the CBC parameter (an OCTET STRING) a recipient decrypts with.
			eci.getContentEncryptionAlgorithm().setParameters(new OpenType(new OctetString(cipher.getIV())));
		} catch (NoSuchPaddingException e) {
			// These three are printed and not rethrown, so the encrypted content below is written
			// from whatever encData then holds.
			e.printStackTrace();
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		
		// encData is the ciphertext that setupCipher produced from the content field.
		eci.setEncryptedContent(new EncryptedContent(encData));
		((EnvelopedData) asn1_data).setEncryptedContentInfo(eci);
	}
	
	// Cipher 세팅 메소드
	private void setupCipher(AlgorithmIdentifier algId) 
			throws NoSuchPaddingException, NoSuchProviderException, NoSuchAlgorithmException {
		
		// Cleared first so a failed run leaves null rather than values from an earlier call.
		cipher = null;
		encData = null;
		
		SecureRandom sr = new SecureRandom();
		try {
			// The key generator is named by the cipher alone, without the mode and padding.
			KeyGenerator kg =
				KeyGenerator.getInstance
				(AlgorithmIdentifier.getAlgorithmName(algId).split("/")[0], "JeTS");
			
			kg.init(sr);
			sk = kg.generateKey();
			
			cipher = Cipher.getInstance(AlgorithmIdentifier.getAlgorithmName(algId), "JeTS");
			// No IV is passed, so the cipher generates one, which setEncryptedContentInfo reads
			// through getIV.
			cipher.init(Cipher.ENCRYPT_MODE, sk);
			encData = cipher.doFinal(content); // 암호화한 데이터 바이트 배열을 반환
		} catch(GeneralSecurityException e) {
			throw new IllegalStateException("content encryption failed", e);
		}
	}
	
	private void addRecipientInfo(RecipientInfo rinfo) {
		// The recipient list is created and attached on first use, then reused by later calls.
		RecipientInfos ris = ((EnvelopedData) asn1_data).getRecipientInfos();
		if(ris == null) {
			ris = new RecipientInfos();
			((EnvelopedData) asn1_data).setRecipientInfos(ris);
		}
		ris.add(rinfo);
	}
	
	// EnvelopedData의 CMS 버전을 설정하는 메소드
	public void envelop() {
		// Call after all originator certificates and CRLs are added, since the version depends on
		// them.
		setCMSVersion();
	}
}
