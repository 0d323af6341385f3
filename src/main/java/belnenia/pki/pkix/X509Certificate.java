/*
 * Models an X.509 certificate that can be decoded from DER bytes, a stream or an ASN.1 object, or
 * built field by field through setters and then signed. Decoding stores the whole structure in
 * certInfo and its to-be-signed part in tbsInfo. parseFields then fills the typed fields, and
 * getPolicy copies key identifiers, CRL and OCSP locations and policy data out of the extensions.
 * Building checks that the required fields are set, encodes them into tbsInfo and replaces
 * certInfo with the signed SEQUENCE. Encoding, signature reading, verification and fingerprinting
 * all work from certInfo, and identity checks read a virtual ID from the first otherName entry of
 * the subject alternative name.
 */
package belnenia.pki.pkix;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.ASN1Structure;
import belnenia.pki.asn1.ASN1Type;
import belnenia.pki.asn1.AccessDescription;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.BitString;
import belnenia.pki.asn1.ChoiceOfTime;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.DistributionPoint;
import belnenia.pki.asn1.GeneralName;
import belnenia.pki.asn1.GeneralNames;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.KisaName;
import belnenia.pki.asn1.Name;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.PolicyInfo;
import belnenia.pki.asn1.PolicyQualifierInfo;
import belnenia.pki.asn1.PrintableString;
import belnenia.pki.asn1.RDN;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.asn1.VirtualID;
import belnenia.pki.util.BlockUtil;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.X509BasicExtension;
import belnenia.pki.x509.X509ExtensionException;
import belnenia.pki.x509.X509ExtensionInitException;
import belnenia.pki.x509.X509Extensions;
import belnenia.pki.x509.X509PublicKeyInfo;
import belnenia.pki.x509.exts.AuthorityInfoAccess;
import belnenia.pki.x509.exts.AuthorityKeyID;
import belnenia.pki.x509.exts.BasicConstraints;
import belnenia.pki.x509.exts.CRLDistributionPoints;
import belnenia.pki.x509.exts.CertificatePolicies;
import belnenia.pki.x509.exts.ExtendedKeyUsage;
import belnenia.pki.x509.exts.KeyUsage;
import belnenia.pki.x509.exts.PolicyConstraints;
import belnenia.pki.x509.exts.SubjectAltName;
import belnenia.pki.x509.exts.SubjectKeyID;
import belnenia.pkix.util.Ldap;

public class X509Certificate
extends java.security.cert.X509Certificate
implements Serializable, ASN1Structure {
	/** serial version uid */
	private static final long serialVersionUID = 1;
	
	/**
	 * Set by parsing or by sign(). buildTbsCertificate encodes it inside the to-be-signed part, so
	 * it must be set before a certificate is built.
	 */
	private AlgorithmID sigAlgorithm;
	private Name issuer;
	private ChoiceOfTime notBefore;
	private ChoiceOfTime notAfter;
	private Name subject;
	private PublicKey publicKey;
	/**
	 * Unique IDs are held as unsigned BigIntegers. Their bit patterns pass through binary strings
	 * in the boolean getters and setters, so leading zero bits are not kept.
	 */
	private BigInteger issuerUniqueID;
	private BigInteger subjectUniqueID;
	private X509Extensions extensions;
	
	/**
	 * Defaults to 3 for the no-arg constructor. The decoding constructors reset it to 1 so that a
	 * certificate without an explicit version field reads as v1.
	 */
	private int version = 3;
	private BigInteger serialNumber;
	/**
	 * Filled only as a side effect of getVID; VerifyIDN reads it right after calling getVID.
	 */
	private AlgorithmID vidHashOID;
	
	private Signature sigEngine;
	/**
	 * The whole certificate, as SEQUENCE{tbs, algorithm, signature}. Because it is transient, it
	 * is null after Java deserialization, and every encoder and getter that reads it depends on
	 * that state.
	 */
	private transient ASN1Info certInfo;
	/**
	 * The to-be-signed SEQUENCE, taken from component 0 when parsing or rebuilt by
	 * buildTbsCertificate before signing.
	 */
	private transient ASN1Info tbsInfo;
	
	/**
	 * These fields are derived by getPolicy during parsing. On a certificate assembled with
	 * setters and sign() they stay null, because getPolicy runs only from parseFields.
	 */
	private CertificatePolicies certPolicies;
	private PolicyQualifierInfo[] qInfos;
	private PolicyInfo[] pInfos;
	private SubjectKeyID subjectKeyID;
	private AuthorityKeyID authorityKeyID;
	private String crlDp;
	private ArrayList ocspUris;
	private ArrayList oids;
	private ArrayList cpsUri;
	private ArrayList userNotice;
	
	/**
	 * An empty ASN1Info is set here so that certInfo is not null before sign() replaces it with
	 * the signed structure.
	 */
	public X509Certificate() {
		this.certInfo = new ASN1Info();
	}
	
	/**
	 * Delegates to Ldap.getCertFromLDAP and uses none of this instance's state.
	 */
	public X509Certificate[] getCertFromLDAP(String sUrl, String option) throws ASN1Exception, CertificateException, UnsupportedEncodingException{	
		return Ldap.getCertFromLDAP(sUrl, option);		
	}
	
	public X509Certificate(InputStream is)
	throws IOException, CertificateException {
		// Preset to 1 so that a missing [0] version field leaves version 1; parseFields overwrites
		// it when the field is present.
		this.version = 1;
		decode(is);
	} // public X509Certificate(InputStream is)

	public X509Certificate(byte data[])
	throws CertificateException {
		this.version = 1;
		try {
			this.certInfo = new ASN1Info(data);
			// Any ASN.1 or extension error from parsing is rethrown as CertificateException
			// carrying the original message text.
			if (this.certInfo != null) parseFields();
		}catch (ASN1Exception e) {
			throw new CertificateException(e.toString());
		}catch (X509ExtensionException e) {
			throw new CertificateException(e.toString());
		}
	} // public X509Certificate(byte data[])
	
	/**
	 * Returns the name held by the first otherName entry (type 0) of the subject alternative name
	 * that has a non-null KisaName. It returns null when no such entry exists and throws when the
	 * extension is absent.
	 */
	public String getRealName() throws ASN1Exception, X509ExtensionException{
		// 인증서 명 구하기
		SubjectAltName san = (SubjectAltName)getExtension(SubjectAltName.oid);		
		if (san == null) throw new X509ExtensionException("SubjectAltName 정보가 없습니다.");
		
		String result = null;	
		
		Enumeration generalNames = san.getNames().getNames();
		
		while(generalNames.hasMoreElements()){
			GeneralName gename = (GeneralName)generalNames.nextElement();
			// Only type 0 (otherName) entries are considered; every other name type is skipped.
			if(gename.getType()!=0) continue;
			
			KisaName kisaname = (KisaName)gename.getName();
			if(kisaname != null){
				result = kisaname.getName();
				break;
			}
		}
		
		return result;
	}

	/**
	 * Unlike the constructors, this leaves version as it was before parsing. Every exception from
	 * parseFields is wrapped into an ASN1Exception.
	 */
	public void decode(ASN1 asn1)
	throws ASN1Exception {
		this.certInfo = new ASN1Info(asn1);
		try {
			if (this.certInfo != null) parseFields();
		}catch (Exception e) {
			throw new ASN1Exception(e.toString());
		}
	} // public void decode(ASN1 asn1)
	
	/**
	 * ASN.1 errors become CertificateException, while extension errors surface as an unchecked
	 * RuntimeException.
	 */
	public void decode(InputStream is)
	throws IOException, CertificateException {
		try {
			this.certInfo = new ASN1Info(is);
			if (this.certInfo != null) parseFields();
		}catch (ASN1Exception e) {
			throw new CertificateException(e.toString());
		}catch (X509ExtensionException e) {
			throw new RuntimeException(e.getMessage());
		}
	}
	
	/**
	 * 서명대상 정보,주민등록번호, 해쉬값을 가져와 IDN 검증
	 */
	public boolean VerifyIDN(byte[] identityData, byte[] signValue)  throws ASN1Exception , X509ExtensionException, NoSuchAlgorithmException{
		// Builds SEQUENCE{PrintableString identity, BitString random value}. Its DER bytes are the
		// input to the double hash in the private VerifyIDN.
		SEQUENCE seq = new SEQUENCE();
		PrintableString ps = new PrintableString(identityData);
		BitString bs = new BitString(signValue);
		
		seq.addComponent(ps);
		seq.addComponent(bs);
		ASN1Info asnInfo = new ASN1Info(seq);
		
		// The caller's identity array is overwritten with zeros once the sequence holds it, and
		// the string component is cleared too, so callers cannot reuse the array after this call.
		Arrays.fill(identityData, (byte) 0x00);
		ps.setValueNull();
		
		return VerifyIDN(asnInfo);
	}
	
	/**
	 * 서명대상 정보의 해쉬값을 가져와 IDN 검증
	 */
	
	private boolean VerifyIDN(ASN1Info identityData) throws NoSuchAlgorithmException, X509ExtensionException, ASN1Exception{
		boolean result = false;
		// getVID must run first: it sets vidHashOID, which names the digest used on the next line.
		// It returns null when the alternative name has no otherName entry, and in that case the
		// result is false.
		byte[] vid = getVID();
		if (vid == null) return result;
		
		// The algorithm name comes from the certificate's own VID hash algorithm identifier, so an
		// unknown name fails with NoSuchAlgorithmException.
		MessageDigest md = MessageDigest.getInstance(vidHashOID.getName());
		byte[] firResult = md.digest(identityData.toByteArray());
		
		md.reset();
		identityData.setValueNull();
		// The VID is a hash of a hash: the second digest runs over the 1st digest's bytes, not
		// over the DER again.
		byte[] secResult = md.digest(firResult);

		// The lengths are compared first, so a VID of a different length fails without indexing
		// past either array. The loop then rejects on the first differing byte.
		if (vid.length != secResult.length) return result;
		for(int i=0;i<secResult.length;i++){
			if(secResult[i] != vid[i]) return result;
		}
		
		result = true;
		
		return result;
	}
	
	/**
	 * 서명대상 정보,주민등록번호, 해쉬값을 가져와 IDN 검증
	 */
	public boolean VerifyIDN(String security, byte[] signValue)  throws ASN1Exception , X509ExtensionException, NoSuchAlgorithmException{
		SEQUENCE seq = new SEQUENCE();
		PrintableString ps = new PrintableString(security);
		BitString bs = new BitString(signValue);
		
		seq.addComponent(ps);
		seq.addComponent(bs);
		ASN1Info asnInfo = new ASN1Info(seq);
		
		// Same check as the byte[] overload, with the identity given as a string; this variant
		// zeroes nothing.
		return VerifyIDN(asnInfo);
	}
	
	/**
	 * 인증서의 실명과 주어진 이름이 같은지 비교
	 */
	public boolean VerifyRealName(String security)throws ASN1Exception , X509ExtensionException, NoSuchAlgorithmException{
		boolean result = false;
		
		try{
			String realName = getRealName();
			if (realName == null) return result;
			// Both names are compared as EUC-KR bytes. If that charset is unsupported, the catch
			// leaves the result false.
			byte[] certByte = realName.getBytes("EUCKR");
			byte[] securityByte = security.getBytes("EUCKR");
			
			result = BlockUtil.equals(certByte, securityByte);
		}catch(UnsupportedEncodingException e){
		}
		
		return result;
	}
	
	/**
	 * 발효기간 체크
	 */
// X509Certificate 
	public void checkValidity()
	throws CertificateExpiredException, CertificateNotYetValidException {
		// Checks against the current system time.
		Date curr = new Date();
		checkValidity(curr);
	} // public void checkValidity()

// X509Certificate
	public void checkValidity(Date date)
	throws CertificateExpiredException, CertificateNotYetValidException {
		// The comparisons are strict, so a date exactly equal to notBefore or notAfter still
		// counts as valid. A date one millisecond after notAfter throws
		// CertificateExpiredException.
		if (date.before(this.notBefore.getDate())) {
			throw new CertificateNotYetValidException();
		}
		if (date.after(this.notAfter.getDate())) {
			throw new CertificateExpiredException();
		}
	} // public void checkValidity(Date date)

	public PolicyConstraints getPolicyConstraints()
	throws X509ExtensionInitException {
		if (extensions == null) return(null);

		PolicyConstraints policyConstraints =
		(PolicyConstraints)extensions.getExtension(PolicyConstraints.oid);
		return(policyConstraints);
	} // public PolicyConstraints getPolicyConstraints()
	
	/**
	 * return the certificate's basic constraints<br>
	 * the basic constraints specify if the subject of the certificate is a CA<br>
	 */
// X509Certificate
	public int getBasicConstraints() {
		if (extensions == null) return(-1);

		int basicConstraints = -1;
		try {
			BasicConstraints bcExtension =
			(BasicConstraints)extensions.getExtension(BasicConstraints.oid);
    		// Yields -1 when the extension is absent. Any exception while reading it is swallowed
    		// and also leaves -1, so callers cannot tell a failure from absence.
    		basicConstraints = bcExtension == null ? -1 : bcExtension.getPLC();
		}catch (Exception e) { }
		return(basicConstraints);
	} // public int getBasicConstraints()
	
	/**
	 * return the certificate's basic constraints extension,
	 * or null if the certificate has none
	 */
	public BasicConstraints getBasicConstraintsExt() throws X509ExtensionInitException{
		
    	// Returns null when there are no extensions or no basic constraints extension.
    	BasicConstraints bcExtension =
			(BasicConstraints)getExtension(BasicConstraints.oid);
    	
    	return bcExtension;
	}
	
	public List getExtendedKeyUsage()
	throws CertificateParsingException {
		ExtendedKeyUsage extended = null;
		try {
			extended = (ExtendedKeyUsage)getExtension(ExtendedKeyUsage.oid);
			if (extended == null) {
				return null;
			}
		} catch (X509ExtensionInitException e) {
			throw new CertificateParsingException(e.toString());
		}
		// The wrapper stops callers from changing the purpose list; null is returned instead of an
		// empty list when the extension is absent.
		return Collections.unmodifiableList(
								Arrays.asList(
										extended.getKeyPurposeIDs()));
	} // public List getExtendedKeyUsage()

	public Principal getIssuerDN() {
		return(issuer);
	} // public Principal getIssuerDN()
	
	/**
     * get the issuer's distinguished name as a string.
     */
	public String getIssuerDNStr() {
		return(issuer.getName());
	} // public String getIssuerDNStr()

	public boolean[] getIssuerUniqueID() {
		// The ID is rebuilt from the BigInteger's binary text, so its leading zero bits are gone.
		// For example, a stored byte 0x05 gives "101", which becomes {true, false, true}.
		return(issuerUniqueID == null ? null :
				bitStringToBooleans(issuerUniqueID.toString(2)));
	} // public boolean[] getIssuerUniqueID()

	public boolean[] getKeyUsage() {
		// Returns null when the extension is absent, and also when reading it throws, since the
		// exception is swallowed.
		if (extensions == null) return(null);

		try {
			KeyUsage keyUsage =
				(KeyUsage)extensions.getExtension(KeyUsage.oid);
			if (keyUsage != null) {
				return keyUsage.toBooleans();
			}
		}catch (Exception e) { }
		return(null);
	} // public boolean[] getKeyUsage()
	
	/**
	 * Returns the key usage extension field of this certificate.
	 * KeyUsage 확장필드를 나타내는 인스턴스를 리턴
	 */
	public KeyUsage getKeyUsageExt(){
		// Returns null both when the extension is absent and when reading it fails.
		KeyUsage keyUsage = null;
    	try {
			keyUsage =
				(KeyUsage)getExtension(KeyUsage.oid);
		}catch (Exception e) { }
		return keyUsage;
	}

// X509Certificate
	public Date getNotAfter() {
		return(notAfter.getDate());
	} // public Date getNotAfter()

// X509Certificate
	public Date getNotBefore() {
		return(notBefore.getDate());
	} // public Date getNotBefore()

	public BigInteger getSerialNumber() {
		return(serialNumber);
	} // public BigInteger getSerialNumber()

	public String getSigAlgName() {
		return(sigAlgorithm.getName());
	} // public String getSigAlgName()
	
// X509Certificate
	public String getSigAlgOID() {
		return(sigAlgorithm.getOID());
	} // public String getSigAlgOID()

// X509Certificate
	public byte[] getSigAlgParams() {
		try {
			ASN1 params = sigAlgorithm.getParameter();
			// Returns the DER encoding of the algorithm parameters, or null when the algorithm has
			// none. An encoding error surfaces as a RuntimeException.
			return(params == null ? null : (new ASN1Info(params)).toByteArray());
		}catch (ASN1Exception e) {
			throw new RuntimeException(e.toString());
		}
	} // public byte[] getSigAlgParams()

	public byte[] getSignature() {
		try {
			// Component 2 of the certificate SEQUENCE{tbs, algorithm, signature} is the signature
			// BIT STRING. Its raw bytes are returned.
			BitString signature = (BitString)certInfo.getComponentAt(2);
			return((byte [])signature.getValue());
		}catch (ASN1Exception e) {
			throw new RuntimeException(e.toString());
		}
	} // public byte[] getSignature()

// X509Certificate
	public Collection getSubjectAlternativeNames()
	throws CertificateParsingException {
		Collection result = null;
		Enumeration e = null;
		try {
			// Returns null, not an empty collection, when the certificate has no subject
			// alternative name.
			if(this.getSubjectAltName() == null) return result;
			e = this.getSubjectAltName().getNames().getNames();
		} catch (X509ExtensionInitException ex) {
			throw new CertificateParsingException(ex.toString());
		}catch (ASN1Exception ex){
			throw new CertificateParsingException(ex.toString());
		}
		result = new ArrayList();
		while (e.hasMoreElements()) {
			GeneralName name = (GeneralName)e.nextElement();
			List pair = new ArrayList();
			// Each entry is a two-element list of the Integer tag number and the name object from
			// getName(). Tags 0 through 8 all take the name object, and any other tag yields a
			// list holding only the tag.
			pair.add(new Integer(name.getType()));
			switch (name.getType()) {
				case 0: // otherName,
				case 3: // x400Address,
				case 5: // ediPartyName,
					pair.add(name.getName());
					break;
				case 1: // rfc822Name,
				case 2: // dNSName,
				case 6: // uniformResourceIdentifier
					pair.add(name.getName());
					break;
				case 4: // directoryName,
					pair.add(name.getName());
					break;
				case 7: // iPAddress,
					pair.add(name.getName());
					break;
				case 8: // registeredID
					pair.add(name.getName());
					break;
			} // switch
			result.add(pair);
		}
		return(result);
	} // public Collection getSubjectAlternativeNames()

	public SubjectAltName getSubjectAltName()
	throws X509ExtensionInitException, ASN1Exception {
		return(
			(SubjectAltName)
			getExtension(SubjectAltName.oid)
		);
	} // public SubjectAltName getSubjectAltName()

	public Principal getSubjectDN() {
		return(subject);
	} // public Principal getSubjectDN()

	public String getSubjectDNStr() {
		return(subject.getName());
	} // public String getSubjectDNStr()

	public boolean[] getSubjectUniqueID() {
		return(subjectUniqueID == null ? null :
				bitStringToBooleans(subjectUniqueID.toString(2)));
	} // public boolean[] getSubjectUniqueID()

	/**
	 * get the ASN.1 der encoded certificate.<br>
	 * 이 Certificate 객체에 서명을 할 때는 이 메서드를 호출하지 않고,<br>
	 * sign() 메서드로 서명한다.
	 */
// X509Certificate
	public byte[] getTBSCertificate()
	throws CertificateEncodingException {
		try {
			byte data[] = null;
			// A decoded or signed certificate returns the tbs bytes stored in certInfo. Only when
			// certInfo is null, for example after deserialization, is the tbs rebuilt from the
			// fields; that path throws if a required field is missing.
			if (certInfo != null) {
				data = certInfo.getFirstSequence();
			} else {
				buildTbsCertificate();
				data = tbsInfo.toByteArray();
			}
			return(data);
		}catch (ASN1Exception e) {
			throw new CertificateEncodingException(e.toString());
		}
	} // public byte[] getTBSCertificate()

// X509Certificate
	public int getVersion() {
		return (version);
	} // public int getVersion()
	
	public byte[] getVID() throws ASN1Exception, X509ExtensionException{
		byte[] hashResult = null;
		SubjectAltName san = (SubjectAltName)getExtension(SubjectAltName.oid);
		
		if (san == null) throw new X509ExtensionException("SubjectAltName 정보가 없습니다.");
		
		Enumeration generalNames = san.getNames().getNames();
		
		while(generalNames.hasMoreElements()){
			GeneralName gename = (GeneralName)generalNames.nextElement();
			// Each otherName entry overwrites vidHashOID and hashResult, so with several entries
			// the last one wins. An entry without a VID throws at once.
			if(gename.getType() != 0) continue;
			
			KisaName kisaname = (KisaName)gename.getName();			
			// Casts assume the otherName value is a KisaName whose info holds a VirtualID.
			VirtualID vidinfo = (VirtualID)kisaname.getInfo().getValue();
			vidHashOID = vidinfo.getHashAlg();
			hashResult = vidinfo.getVirtualID();
			
			if(hashResult == null) throw new X509ExtensionException("VID 정보가 없습니다");
		}		
		
		return hashResult;
	}

// X509Certificate
	public byte[] getEncoded()
	throws CertificateEncodingException {
		return(toByteArray());
	} // public byte[] getEncoded()

/**
 * 인증서에 서명한다.
 */
	public void sign(AlgorithmID sigAlgID, PrivateKey privateKey)
	throws CertificateException,
			InvalidKeyException, NoSuchAlgorithmException {
		// The algorithm must be stored before buildTbsCertificate, because the tbs encodes it and
		// rejects a null algorithm. The same identifier is then repeated as the outer algorithm.
		this.sigAlgorithm = sigAlgID;
		this.sigEngine = (Signature)sigAlgorithm.getInstance();
		// Building first validates the required fields and fixes the version, so the signature
		// covers exactly the bytes placed into the new certInfo.
		buildTbsCertificate();
		sigEngine.initSign(privateKey);
		try {
			sigEngine.update(tbsInfo.toByteArray());
			BitString signatureValue = new BitString(sigEngine.sign());
			SEQUENCE seq = new SEQUENCE();
			// Replaces certInfo, so getEncoded, getSignature, getFingerprint and verify now
			// reflect this signature. Setter changes made after this call are not encoded until
			// sign() runs again.
			seq.addComponent(tbsInfo.toASN1());
			seq.addComponent(sigAlgorithm.toASN1());
			seq.addComponent(signatureValue);
			certInfo = new ASN1Info(seq);
		}catch (ASN1Exception e) {
			throw new CertificateException(e.getMessage());
		}catch (SignatureException e) {
			throw new CertificateException(e.getMessage());
		}
	} // public void sign(AlgorithmID sigAlgID, PrivateKey privateKey)
	
	public void verify()
	throws CertificateException, NoSuchAlgorithmException,
		   InvalidKeyException, NoSuchProviderException, SignatureException {
		// Checks the signature with this certificate's own public key, which succeeds only when
		// the certificate is self-signed.
		verify(publicKey);
	}

// X509Certificate
	public void verify(PublicKey pk, String sProvider)
	throws CertificateException, NoSuchAlgorithmException,
		   InvalidKeyException, NoSuchProviderException, SignatureException {
		// A null provider falls back to the same fixed provider name used by verify(PublicKey).
		// The engine is looked up by the algorithm OID string.
		if(sProvider == null){
			sigEngine = Signature.getInstance(
				sigAlgorithm.getOID(), "JeTS"
			);
		}else{
			sigEngine = Signature.getInstance(
				sigAlgorithm.getOID(), sProvider
			);
		}
		byte data[] = null;
		byte signature[] = null;
		try {
			BitString signature_bitstring = (BitString)certInfo.getComponentAt(2);
			signature = (byte [])signature_bitstring.getValue();
			// The signed bytes are the tbs part as encoded in certInfo, not a rebuild from the
			// fields, so verification checks what was actually received.
			data = certInfo.getFirstSequence();
		}catch (ASN1Exception e) {
			throw new CertificateException(e.toString());
		}
		sigEngine.initVerify(pk);
		try {
			sigEngine.update(data);
			boolean verified = sigEngine.verify(signature);
			// Failure is reported only by throwing; a normal return means the signature matched.
			if (verified == false) {
				throw new SignatureException("서명 검증 실패 발생. 서명값이 다릅니다.!");
			}
		}catch (SignatureException e) {
			throw e;
		}
	} // public void verify(PublicKey pk, String sProvider)

// X509Certificate
	public void verify(PublicKey pk)
	throws CertificateException, NoSuchAlgorithmException,
		   InvalidKeyException, NoSuchProviderException, SignatureException {
		// Uses the fixed default provider name.
		verify(pk, "JeTS");
	}
	public ASN1 toASN1() {
		// toASN1, toByteArray, writeTo and getFingerprint all read certInfo. They reflect the
		// decoded or last-signed state, not pending setter changes.
		return certInfo.toASN1();
	}
	
	public byte[] toByteArray() {
		return(certInfo.toByteArray());
	} // public byte[] toByteArray()
	
	public void writeTo(OutputStream os)
	throws IOException {
		certInfo.writeTo(os);
	} // public void writeTo(OutputStream os)
	
	public void setSerialNumber(BigInteger serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setIssuerDN(Principal issuer)
	throws IllegalArgumentException {
		try {
			// Any Principal that is not a Name fails the cast and is reported as
			// IllegalArgumentException. A null passes and is caught later by buildTbsCertificate.
			this.issuer = (Name)issuer;
		}catch (Exception e) {
			throw new IllegalArgumentException("발급자가 Name의 인스턴스가 아닙니다.");
		}
	} // public void setIssuerDN(Principal issuer)

	public void setValidNotBefore(Date date) {
		notBefore = new ChoiceOfTime(date);
	} // public void setValidNotBefore(Date date)

	public void setValidNotAfter(Date date) {
		notAfter = new ChoiceOfTime(date);
	} // public void setValidNotAfter(Date date)

	public void setSubjectDN(Principal subject)
	throws IllegalArgumentException {
		try {
			this.subject = (Name)subject;
		}catch (Exception e) {
			throw new IllegalArgumentException("소유자가 Name의 인스턴스가 아닙니다.");
		}
	} // public void setSubjectDN(Principal subject)

	public void setPublicKey(PublicKey publicKey)
	throws InvalidKeyException {
		this.publicKey = publicKey;
	} // public void setPublicKey(PublicKey publicKey)

	public void setIssuerUniqueID(boolean bIssuerUniqueID[]) {
		// The booleans become a binary string parsed in radix 2. For example {false, true, true}
		// gives "011", which is 3, so the leading false is lost. An empty array makes BigInteger
		// throw NumberFormatException.
		issuerUniqueID = new BigInteger(booleansToBitString(bIssuerUniqueID), 2);
	} // public void setIssuerUniqueID(boolean bIssuerUniqueID[])

	public void setSubjectUniqueID(boolean bSubjectUniqueID[]) {
		subjectUniqueID = new BigInteger(booleansToBitString(bSubjectUniqueID), 2);
	} // public void setSubjectUniqueID(boolean bSubjectUniqueID[])

	public AlgorithmID getSignatureAlgorithm() {
		return(sigAlgorithm);
	} // public AlgorithmID getSignatureAlgorithm()

	public PublicKey getPublicKey() {
		return(publicKey);
	} // public PublicKey getPublicKey()

	public byte[] getFingerprint() {
		return(certInfo.getFingerprint());
	} // public byte[] getFingerprint()

	public String toString() {
		return(toString(false));
	} // public String toString()

	public Set getCriticalExtensionOIDs() {
		// These extension accessors return null, false or 0 when the certificate has no extensions
		// object at all.
		return(extensions == null ? null : extensions.getCriticalExtensionOIDs());
	} // public Set getCriticalExtensionOIDs()

	public Set getNonCriticalExtensionOIDs() {
		return(extensions == null ? null : extensions.getNonCriticalExtensionOIDs());
	} // public Set getNonCriticalExtensionOIDs()

	public byte[] getExtensionValue(String oid) {
		return(extensions == null ? null : extensions.getExtensionValue(oid));
	} // public byte[] getExtensionValue(String oid)

	public void addExtension(X509BasicExtension x509Extension)
	throws X509ExtensionException {
		// Created lazily on the first addition. buildTbsCertificate drops it again if it ends up
		// empty.
		if (this.extensions == null) {
			this.extensions = new X509Extensions();
		}
		this.extensions.addExtension(x509Extension);
	} // public void addExtension(X509BasicExtension x509Extension)

	public boolean removeExtension(ObjectID oid) {
		return(extensions == null ? false : extensions.removeExtension(oid));
	} // public boolean removeExtension(ObjectID oid)

	public void removeAllExtensions() {
		if (this.extensions != null) {
			this.extensions.removeAllExtensions();
		}
		// Setting the field to null also keeps buildTbsCertificate from emitting a [3] extensions
		// field.
		this.extensions = null;
	} // public void removeAllExtensions()

	public Enumeration listExtensions() {
		return(extensions == null ? null : extensions.listExtensions());
	} // public Enumeration listExtensions()

	public boolean hasExtensions() {
		return(extensions == null ? false : extensions.hasExtensions());
	} // public boolean hasExtensions()

	public boolean hasUnsupportedCriticalExtension() {
		return(extensions == null ? false :
									extensions.hasUnsupportedCriticalExtension());
	} // public boolean hasUnsupportedCriticalExtension()

	public int countExtensions() {
		return(extensions == null ? 0 : extensions.countExtensions());
	} // public int countExtensions()

	public X509BasicExtension getExtension(ObjectID oid)
	throws X509ExtensionInitException {
		return(extensions == null ? null : extensions.getExtension(oid));
	} // public X509BasicExtension getExtension(ObjectID oid)

	public String toString(boolean bDetail) {
		StringBuffer buffer = new StringBuffer();
		// The header shows the version field as it currently stands, which for a built certificate
		// may not yet match what buildTbsCertificate will choose.
		buffer.append("버전: X.509 v" + version + "\n");
		if (serialNumber != null) {
			buffer.append("일련번호: " + serialNumber + "\n");
		}
		if (sigAlgorithm != null) {
			try {
				buffer.append("서명 알고리즘: " + sigAlgorithm.getImplName() + "\n");
			}catch (Exception e) {
				throw new RuntimeException(e.toString());
			}
		}
		if (issuer != null) {
			buffer.append("발급자: " + issuer + "\n");
		}
		if (notBefore != null) {
			buffer.append("유효기간 시작시각: " + notBefore + "\n");
		}
		if (notAfter != null) {
			buffer.append("유효기간 종료시각: " + notAfter + "\n");
		}
		if (subject != null) {
			buffer.append("소유자: " + subject + "\n");
		}
		if (publicKey != null) {
			buffer.append(publicKey.toString());
		}
		if (issuerUniqueID != null) {
			buffer.append("발급자 UID: " + issuerUniqueID + "\n");
		}
		if (subjectUniqueID != null) {
			buffer.append("소유자 UID: " + subjectUniqueID + "\n");
		}
		buffer.append("\n");
		if (extensions != null) {
			if (bDetail == true) {
				buffer.append(extensions);
			}else {
				buffer.append("확장필드: " + extensions.countExtensions() + "개\n");
			}
		}
		// The fingerprint is always computed from certInfo, so for an unsigned built certificate
		// it reflects the empty initial structure.
		String fingerPrint =
			JetsUtil.toString(getFingerprint());
		buffer.append("인증서 Fingerprint: " + fingerPrint + "\n");
		return(buffer.toString());
	} // public String toString(boolean bDetail)

	private void parseFields()
	throws X509ExtensionException, CertificateException, ASN1Exception {
		ASN1 firstComponent = null;
		int position = 0;
		try {
			// Component 0 of the certificate is the tbs SEQUENCE, and its first element decides
			// whether an explicit version is present.
			tbsInfo = new ASN1Info(certInfo.getComponentAt(0));
			firstComponent = tbsInfo.getComponentAt(0);
		}catch (ASN1Exception e) {
			e.printStackTrace();
			throw new CertificateException(e.toString());
		}
		// An explicit [0] tag holds the encoded version, which is one less than the version
		// number. An encoded 2 gives version 3 and shifts every later index by one.
		if (firstComponent.instanceOf(ASN1Type.ConSpec)) {
			version = 
				((BigInteger)
				((ASN1)firstComponent.getValue()).getValue()).intValue() + 1;
			position += 1;
		}
		ASN1 publicKeyObj = null;
		try {
			// With a version present, the positions are serial 1, algorithm 2, issuer 3, validity
			// 4, subject 5 and public key 6, with optional fields from 7 on. Without one, each
			// index is one lower.
			serialNumber =
				(BigInteger)tbsInfo.getComponentAt(position).getValue();
			sigAlgorithm =
				new AlgorithmID(tbsInfo.getComponentAt(position + 1));
			issuer =
				new Name(tbsInfo.getComponentAt(position + 2));
			ASN1Info su =
				new ASN1Info(tbsInfo.getComponentAt(position + 3));
			notBefore =
				new ChoiceOfTime(su.getComponentAt(0));
				notAfter =
				new ChoiceOfTime(su.getComponentAt(1));
			subject =
				new Name(tbsInfo.getComponentAt(position + 4));
			publicKeyObj = tbsInfo.getComponentAt(position + 5);
			// The trailing elements are context-tagged: [1] is the issuer UID, [2] is the subject
			// UID and [3] holds the extensions. Other tags are ignored.
			for (int t = position + 6;t < tbsInfo.countComponents(); t++) {
				ASN1 element = tbsInfo.getComponentAt(t);
				ConSpec conspec = (ConSpec)element;
				if (conspec.getAsn1Type().getTagNumber() == 1) {
					// The implicit tag is reread as a BIT STRING before its bytes are taken, and
					// BigInteger(1, ...) treats those bytes as unsigned.
					conspec.setImplicitTag(ASN1Type.BitString);
					byte bits[] = (byte [])((ASN1)conspec.getValue()).getValue();
					issuerUniqueID = new BigInteger(1, bits);
				}else if (conspec.getAsn1Type().getTagNumber() == 2) {
					conspec.setImplicitTag(ASN1Type.BitString);
					byte bits[] = (byte []) ((ASN1)conspec.getValue()).getValue();
					subjectUniqueID = new BigInteger(1, bits);
				}else if (conspec.getAsn1Type().getTagNumber() == 3) {
					extensions = new X509Extensions((ASN1)conspec.getValue());
				}
			}
		}catch (ASN1Exception e) {
			e.printStackTrace();
			throw new CertificateException(e.toString());
		}
		try {
			// The key is decoded only after the tbs walk. getPolicy then runs last, because it
			// reads the extensions parsed by the loop above.
			publicKey = X509PublicKeyInfo.getPublicKey(publicKeyObj);
			getPolicy();
		}catch (java.security.InvalidKeyException e) {
			e.printStackTrace();
			throw new CertificateException(e.getMessage());
		}
	} // private void parseFields()

	/**
	 * tbsInfo 를 구성한다.
	 */
	private void buildTbsCertificate()
	throws CertificateEncodingException {
		// Required fields are checked in this order, and the first missing one is named in the
		// thrown exception.
		if (this.serialNumber == null) {
			throw new CertificateEncodingException("일련번호가 설정되지 않았습니다.");
		}
		if (this.sigAlgorithm == null) {
			throw new CertificateEncodingException("서명 알고리즘이 설정되지 않았습니다.");
		}
		if (this.issuer == null) {
			throw new CertificateEncodingException("발급자가 설정되지 않았습니다.");
		}
		if (this.notBefore == null) {
			throw new CertificateEncodingException("유효기간 시작시각이 설정되지 않았습니다.");
		}
		if (this.notAfter == null) {
			throw new CertificateEncodingException("유효기간 종료시각이 설정되지 않았습니다.");
		}
		if (this.subject == null) {
			throw new CertificateEncodingException("소유자가 설정되지 않았습니다.");
		}
		if (this.publicKey == null) {
			throw new CertificateEncodingException("공개키가 설정되지 않았습니다.");
		}
		// The version is set to 2 when either UID exists, then to 3 when there are extensions. If
		// neither applies, the existing value is kept, which is 3 for a fresh instance.
		if (this.issuerUniqueID != null || this.subjectUniqueID != null) {
			this.version = 2;
		}
		// An extensions object with no entries is discarded, so no empty [3] field is encoded.
		if (this.extensions != null) {
			if (this.extensions.hasExtensions()) {
				this.version = 3;
			} else {
				this.extensions = null;
			}
		}
		try {
			SEQUENCE seq = new SEQUENCE();
			// Version 1 omits the [0] field; otherwise the stored value is version minus one, so
			// version 3 encodes as 2.
			if(this.version > 1){
				seq.addComponent(
					new ConSpec(
						0,
						new INTEGER(this.version-1)
					)
				);
			}
			
			seq.addComponent(new INTEGER(this.serialNumber));
			seq.addComponent(this.sigAlgorithm.toASN1());
			seq.addComponent(this.issuer.toASN1());
			
			SEQUENCE seq2 = new SEQUENCE();
			seq2.addComponent(this.notBefore.toASN1());
			seq2.addComponent(this.notAfter.toASN1());
			
			seq.addComponent(seq2);
			seq.addComponent(this.subject.toASN1());
			// The key's encoded form is decoded back into an ASN.1 object so it can sit inside the
			// tbs SEQUENCE.
			seq.addComponent(DERCoder.decode(this.publicKey.getEncoded()));
			
			if (this.issuerUniqueID != null) {
				// toByteArray is two's complement, so a value whose top bit is set gains a leading
				// zero byte. For example 0x80 becomes {0x00, 0x80}.
				BitString bs = new BitString(this.issuerUniqueID.toByteArray());
				seq.addComponent(
					new ConSpec(1,bs,true)
				);
			}
			if (this.subjectUniqueID != null) {
				BitString bs = new BitString(this.subjectUniqueID.toByteArray());
				seq.addComponent(
					new ConSpec(2,bs,true)
				);
			}
			
			if (this.extensions != null) {
				ASN1 ext = this.extensions.toASN1();
				// Extensions go in an explicit [3] wrapper, while the UIDs above use implicit [1]
				// and [2] tags.
				seq.addComponent(new ConSpec(3,ext));
			}
			tbsInfo = new ASN1Info(seq);
		}catch(ASN1Exception e)
		{
			throw new CertificateEncodingException(e.getMessage());
		}catch(X509ExtensionException e)
		{
			throw new CertificateEncodingException(e.getMessage());
		}
	} // private void buildTbsCertificate()

	private boolean[] bitStringToBooleans(String src) {
		// Every character other than '1' maps to false.
		boolean dest[] = new boolean[src.length()];
		for (int i = 0;i < dest.length;i++) {
			dest[i] = src.charAt(i) == '1' ? true : false;
		}
		return(dest);
	} // private boolean[] bitStringToBooleans(String src)

	private String booleansToBitString(boolean src[]) {
		StringBuffer buffer = new StringBuffer();
		// Produces the binary string that setIssuerUniqueID and setSubjectUniqueID parse in radix
		// 2.
		for (int i = 0;i < src.length;i++) {
			if (src[i] == true) {
				buffer.append('1');
			}else {
				buffer.append('0');
			}
		}
		return(buffer.toString());
	} // private String booleansToBitString(boolean src[])
		
	public CertificatePolicies getCertPolicy(){
		return certPolicies;
	}
		
	public PolicyQualifierInfo[] getPolicyQFIS(){
		return qInfos;
	}
		
	public ArrayList getOids() {
		return oids;
	}
		
	public ArrayList getCpsUri() {
		return cpsUri;
	}
		
	public ArrayList getUserNotice() {
		return userNotice;
	}
	
	private void setSubjectKeyID() throws X509ExtensionInitException {
		subjectKeyID = (SubjectKeyID)getExtension(SubjectKeyID.oid);
	}

	public SubjectKeyID getSubjectKeyID() {
		return subjectKeyID;
	}
	
	private void setAuthorityKeyID() throws X509ExtensionInitException {
		authorityKeyID = (AuthorityKeyID)getExtension(AuthorityKeyID.oid);
	}

	public AuthorityKeyID getAuthorityKeyID() {
		return authorityKeyID;
	}
	
	private void setCRLDP() throws X509ExtensionInitException, ASN1Exception {   
		CRLDistributionPoints crlDPS = (CRLDistributionPoints)
			getExtension(CRLDistributionPoints.oid);

		if(crlDPS != null){
			Enumeration enumDPS = crlDPS.getDistributionPoints();
			while(enumDPS.hasMoreElements()){

				// Each distribution point name is either a GeneralNames or an RDN. Only the
				// GeneralNames form can set crlDp.
				ASN1Structure DP = 
					( (DistributionPoint)enumDPS.nextElement()).
					getDistributionPointName();

				if(DP instanceof GeneralNames){
					GeneralNames gns = (GeneralNames)DP;
					Enumeration enumGNS = gns.getNames();

					while(enumGNS.hasMoreElements()){
						GeneralName gname = (GeneralName)enumGNS.nextElement();
						String gn = gname.getName().toString();

						if(gn.startsWith("ldap://")){
							crlDp = gn;
						}
					}
				}else if(DP instanceof RDN){
					RDN rdn = (RDN)DP;
					Enumeration rdnName = rdn.elements();
					while(rdnName.hasMoreElements()){
						System.out.println("DRLDP RDN = " + rdnName.nextElement());
					}
				}
			}
		}
	}
	
	private void setAIA() throws X509ExtensionInitException {   
		AuthorityInfoAccess aias = 
			(AuthorityInfoAccess)getExtension(AuthorityInfoAccess.oid);

		if(aias != null){
			AccessDescription[] avctDescription = aias.getDescriptions();
			for(int i=0; i<avctDescription.length; i++){
				// Only descriptions whose access method name is "OCSP" contribute, and each adds
				// its location name to ocspUris.
				if("OCSP".equals(avctDescription[i].getAccessMethod().getName())){
					ocspUris.add(avctDescription[i].getAccessLocation().getName());
				}
			}
		}
	}
	
	/**
	 * 정책정보 가져오기(OID, CPS, USER NOTICE)
	 */
	
	private void getPolicy() throws X509ExtensionInitException, ASN1Exception{
		// The lists are recreated on every parse, so values from an earlier decode do not carry
		// over.
		oids = new ArrayList();
		cpsUri = new ArrayList();
		userNotice = new ArrayList();
		// ocspUris must exist before setAIA runs, because setAIA appends to it.
		ocspUris = new ArrayList();
		setAuthorityKeyID();
		setSubjectKeyID();
		setCRLDP();
		setAIA();
		
		certPolicies = (CertificatePolicies)
								getExtension(CertificatePolicies.oid);
		
		if(certPolicies != null){
			pInfos = certPolicies.getPolicyInfo();
	
			for(int i=0; i<pInfos.length; i++){
				
				ObjectID oid = pInfos[i].getPolicyIdentifier();
				oids.add(oid.getID());
				
				// qInfos is reassigned for each policy, so after the loop it holds the qualifiers
				// of the last policy, or null.
				qInfos = pInfos[i].getPolicyQualifiers();
				
				if(qInfos != null){
					for(int j=0; j<qInfos.length; j++){
						// A qualifier with the CPS identifier contributes its URI. Every other
						// qualifier is treated as a user notice, and null values are skipped in
						// both cases.
						if(qInfos[j].getPolicyQualifierID().equals(ObjectID.id_pkix_cps)){
							String uri = qInfos[j].getCpsUri();
							if(uri != null)	cpsUri.add(uri);
						}else{
							String un = qInfos[j].getUserNotice();
							if(un != null) userNotice.add(un);
						}
					}
				}
			}
		}
	}
	
	/**
	 * 인증서의 CRL을 배포하는 위치를 반환
	 */
	public String getCrlDp(){
		return crlDp;
	}
	
	/**
	 * 인증서의 인증기관에서 상태 정보를 수집하는 위치(OCSP)를 반환
	 */
	public ArrayList getAia(){
		return ocspUris;
	}
	
	/**
	 * CA 인증서인지 여부를 반환한다.
	 */
	public boolean isCA()throws X509ExtensionInitException{
		BasicConstraints bc = getBasicConstraintsExt();
    	// A certificate without the basic constraints extension is reported as not a CA.
    	return bc == null ? false : bc.getCaFlag();
	}
}
