/*
 * Wraps one X.509 certificate as the "NPKI" kind of SGCertificate. Both constructors store the
 * parsed certificate together with its DER encoding, and getEncoded, getDer and toString (PEM) all
 * serve those stored bytes. The field getters pass through to the X509Certificate, with names
 * formatted by BouncyCastle and dates by TimeUtil. validateUser and getCertVID search the subject
 * alternative names for the KISA identifyData otherName and take the VID from its user info;
 * validateUser then recomputes the double hash of the real name and random and compares it. The
 * policy and authority-key checks read extensions through getExtensionBytes, which strips the
 * OCTET STRING wrapper around the JDK extension value.
 */
package com.sg.welleza.api.key.impl;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.crmf.AttributeTypeAndValue;
import com.ellazo.security.asn1.kisa.KISAObjectIdentifiers;
import com.ellazo.security.asn1.vid.HashContent;
import com.ellazo.security.asn1.vid.IdentityData;
import com.ellazo.security.asn1.vid.VID;
import org.bouncycastle.asn1.x509.AuthorityKeyIdentifier;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.asn1.x509.X509Extensions;
import org.bouncycastle.jce.provider.X509CertParser;
import com.ellazo.security.util.OID;
import org.bouncycastle.x509.util.StreamParsingException;
import org.bouncycastle.x509.extension.X509ExtensionUtil;
import com.sg.welleza.api.pem.PemOutputStream;
import com.sg.welleza.api.exception.SGCertificateException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateExtension;
import com.sg.welleza.common.util.Base64;
import com.sg.welleza.common.util.ByteUtils;
import com.sg.welleza.common.util.TimeUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import zenvetia.core.javax.crypto.MessageDigest;

public class NPKICertificate implements SGCertificate {
	/**
	 * Parsed certificate that every getter, check and extension lookup reads.
	 */
	protected java.security.cert.X509Certificate x509Cert = null;
	/**
	 * DER encoding captured once at construction. getEncoded, getDer and toString all use this
	 * same array, so changing its contents changes all three.
	 */
	private byte[] encodedBytes = null;
	/**
	 * Extension view that getExtension builds on first use and reuses after that.
	 */
	private NPKICertificateExtension sgCertExtension = null;
	protected boolean mpki = false;

	/**
	 * Takes an already parsed certificate and encodes it right away, so getEncoded never has to
	 * handle an encoding error later. A failure is rethrown under the failCertificateDecoding key.
	 */
	public NPKICertificate(X509Certificate x509certificate) throws SGCertificateException {
		x509Cert = x509certificate;
		try {
			this.encodedBytes = x509certificate.getEncoded();
		} catch (CertificateEncodingException e) {
			throw new SGCertificateException("sg.certificate.failCertificateDecoding", e);
		}
	}

	/**
	 * Parses the bytes with BouncyCastle's X509CertParser and keeps the first certificate it
	 * reads. Parse errors and re-encoding errors both become failCertificateDecoding.
	 */
	public NPKICertificate(byte[] signCertBytes) throws SGCertificateException {
		X509CertParser certParser = new X509CertParser();
		certParser.engineInit(new ByteArrayInputStream(signCertBytes));
		try {
			x509Cert = (X509Certificate) certParser.engineRead();
			this.encodedBytes = x509Cert.getEncoded();
		} catch (StreamParsingException e) {
			throw new SGCertificateException("sg.certificate.failCertificateDecoding", e);
		} catch (CertificateEncodingException e) {
			throw new SGCertificateException("sg.certificate.failCertificateDecoding", e);
		}
	}

	public X509Certificate getX509Cert() {
		return x509Cert;
	}

	@Override
	public String getType() {
		return "NPKI";
	}

	@Override
	public int getVersion() {
		return x509Cert.getVersion();
	}

	@Override
	public String getSubjectDN() {
		// Last RDN first (CN=...,C=KR), as the NPKI folder names and the X509Name(true, dn) callers read it.
		return org.bouncycastle.asn1.x509.X509Name.getInstance(x509Cert.getSubjectX500Principal().getEncoded()).toString(true, org.bouncycastle.asn1.x509.X509Name.DefaultSymbols);
	}

	/**
	 * Uses the same reversed RDN order and symbol table as getSubjectDN, so issuer and subject
	 * strings have the same layout.
	 */
	@Override
	public String getIssuerDN() {
		return org.bouncycastle.asn1.x509.X509Name.getInstance(x509Cert.getIssuerX500Principal().getEncoded()).toString(true, org.bouncycastle.asn1.x509.X509Name.DefaultSymbols);
	}

	/**
	 * The serial number is given in decimal through BigInteger.toString. For example, serial 0x1F
	 * comes back as "31".
	 */
	@Override
	public String getSerialNumber() {
		return x509Cert.getSerialNumber().toString();
	}

	@Override
	public String getStartDate() {
		return TimeUtil.getTime(x509Cert.getNotBefore());
	}

	@Override
	public String getEndDate() {
		return TimeUtil.getTime(x509Cert.getNotAfter());
	}

	/**
	 * Passes through the JDK array, which is indexed by the RFC 5280 KeyUsage bit positions (index
	 * 0 is digitalSignature). It is null when the certificate has no KeyUsage extension.
	 */
	@Override
	public boolean[] getKeyUsage() {
		return x509Cert.getKeyUsage();
	}

	@Override
	public byte[] getEncoded() {
		return this.encodedBytes;
	}

	@Override
	public String getSigAlgName() {
		return x509Cert.getSigAlgName();
	}

	@Override
	public X509Certificate getX509Certificate() {
		return this.x509Cert;
	}

	/**
	 * Algorithm name of the certificate's public key, such as "RSA".
	 */
	@Override
	public String getKeyAlgorithm() {
		return this.getPublicKey().getAlgorithm();
	}

	/**
	 * Built lazily from the same X509Certificate, then cached in sgCertExtension for later calls.
	 */
	@Override
	public SGCertificateExtension getExtension() {
		if (sgCertExtension == null) {
			sgCertExtension = new NPKICertificateExtension(x509Cert);
		}
		return sgCertExtension;
	}

	/**
	 * getting PEM Encoded certification
	 */
	@Override
	public String toString() {
		// PEM text built from the cached DER bytes each time this is called.
		return generatePEM(this.encodedBytes);
	}

	/**
	 * getting PublicKey function
	 */
	public PublicKey getPublicKey() {
		return x509Cert.getPublicKey();
	}

	/**
	 * certification is valid? function
	 */
	@Override
	public boolean checkValidity() {
		boolean result = false;
		try {
			x509Cert.checkValidity();
			result = true;
		} catch (CertificateExpiredException e) {
		} catch (CertificateNotYetValidException e) {
		}

		return result;
	}

	/**
	 * @param publicKey
	 *            신뢰할만한 기관 인증서의 공개키
	 * @return boolean
	 * @throws SGCertificateException
	 *             if certification is not valid
	 */
	public boolean verify(PublicKey publicKey) throws SGCertificateException {
		try {
			x509Cert.verify(publicKey);
			return true;
		} catch (NoSuchAlgorithmException e) {
			Object[] params = { "NoSuchAlgorithmException" };
			throw new SGCertificateException("sg.certificate.verifyFail", params, e);
		} catch (InvalidKeyException e) {
			Object[] params = { "InvalidKeyException" };
			throw new SGCertificateException("sg.certificate.verifyFail", params, e);
		} catch (NoSuchProviderException e) {
			Object[] params = { "NoSuchProviderException" };
			throw new SGCertificateException("sg.certificate.verifyFail", params, e);
		} catch (SignatureException e) {
			Object[] params = { "SignatureException" };
			throw new SGCertificateException("sg.certificate.verifyFail", params, e);
		} catch (CertificateException e) {
			Object[] params = { "CertificateException" };
			throw new SGCertificateException("sg.certificate.verifyFail", params, e);
		}
	}

	/**
	 * <code>VID</code> 에서 사용자 이름과 VID가 입력한 값과 일치 하는지 확인한다.
	 *
	 * @param realName
	 *            사용자 이름
	 * @param base64RealName
	 *            Base64 인코딩 된 random data
	 * @throws SGCertificateException
	 *             if VID from user certification is not same with VID
	 *             generated from realName
	 */
	@Override
	public void validateUser(String realName, String base64RealName) throws SGCertificateException {
		byte[] random = null;

		try {
            random = Base64.decode(base64RealName);
        } catch (Exception e) {

            Object[] params = { e.getClass().getSimpleName() };
            throw new SGCertificateException("sg.common.invalidBase64", params, e);
        }

		this.validateUser(realName, random, null);
	}

	/**
	 * <code>VID</code> 에서 사용자 이름과 VID가 입력한 값과 일치 하는지 확인한다.
	 *
	 * @param realName
	 *            사용자 이름
	 * @param random
	 *            Base64 decoding 된 random data
	 * @param customerId
	 *            인증서의 실명과 비교할 이름, null 또는 빈 값이면 비교하지 않는다.
	 * @throws SGCertificateException
	 *             if VID from user certification is not same with VID
	 *             generated from realName
	 */
	@Override
	public void validateUser(String realName, byte[] random, String customerId)
			throws SGCertificateException {
		// A null random is rejected before the certificate is parsed at all.
		if (random == null) {
			throw new SGCertificateException("sg.certificate.invalidRandom");
		}

		List subjectAltNames = null;
		try {
			// BouncyCastle returns each SAN entry as a list of [Integer tag, value]. The copy into
			// an ArrayList allows access by index.
			subjectAltNames = new ArrayList(X509ExtensionUtil.getSubjectAlternativeNames(this.x509Cert));
		} catch (CertificateParsingException e) {
			throw new SGCertificateException(e);
		}

		IdentityData identifyData = null;
		// Only tag 0 (otherName) entries are examined. If several carry identifyData, the last one
		// replaces the earlier ones.
		for (int i = 0; i < subjectAltNames.size(); i++) {
			List names = (List) subjectAltNames.get(i);
			int nameTag = ((Integer) names.get(0)).intValue();
			switch (nameTag) {
			// otherName
			case 0 : {
					// For otherName, the value is a sequence of type OID at index 0 and an
					// explicitly tagged value at index 1.
					ASN1Sequence otherNames = (ASN1Sequence) names.get(1);
					DERObjectIdentifier otherNameOid = DERObjectIdentifier.getInstance(otherNames.getObjectAt(0));
					if (otherNameOid.equals(KISAObjectIdentifiers.id_kisa_identifyData)) {
						ASN1TaggedObject driverLicense = ASN1TaggedObject.getInstance(otherNames.getObjectAt(1));
						// Only the context tag [0] wrapper is accepted as IdentityData. Any other
						// tag leaves identifyData unset.
						if (driverLicense.getTagNo() == 0) {
							identifyData = IdentityData.getInstance(driverLicense.getObject());
						}
					}
				}
				break;
			}
		}

		if (identifyData == null)
			throw new SGCertificateException("sg.certificate.noVid");

		// Exact, case-sensitive comparison with the real name in the certificate. It is skipped
		// when customerId is null or empty.
		if (customerId != null && !customerId.isEmpty()) {
			if (!customerId.equals(identifyData.getRealName().getString()))
				throw new SGCertificateException("sg.certificate.invalidName");
		}

		// VID Generating & Compare with User Certification
		AttributeTypeAndValue[] userInfos = identifyData.getUserInfo();
		if (userInfos == null)
			throw new SGCertificateException("sg.certificate.noVid");

		VID userVID = null;
		// If more than one user-info entry has the VID type, the last one is used.
		for (int j = 0; j < userInfos.length; j++) {
			if (userInfos[j].getType().equals(KISAObjectIdentifiers.id_VID)) {
				userVID = VID.getInstance(userInfos[j].getValue());
			}
		}

		if (userVID == null)
			throw new SGCertificateException("sg.certificate.noVid");

		// HashContent(Name)
		HashContent hashContent = new HashContent(new DERPrintableString(realName), new DERBitString(random));
		byte[] hashValue = null;
		try {
			// VID = hash(hash(HashContent)) with the VID's hash algorithm
			MessageDigest md = MessageDigest.getInstance(
					OID.getAlgName(userVID.getHashAlg().getObjectId().getId()), "ZenveTia_advance");
			md.update(hashContent.getDEREncoded());
			hashValue = md.digest();
			// Reset so the second digest covers only the first hash value.
			md.reset();
			md.update(hashValue);
			hashValue = md.digest();

		} catch (NoSuchAlgorithmException e) {
			// Reports the resolved algorithm name so the unsupported hash can be identified.
			Object[] params = { OID.getAlgName(userVID.getHashAlg().getObjectId().getId()) };
			throw new SGCertificateException("sg.certificate.invalidHashAlg", params, e);
		} catch (NoSuchProviderException e) {
			throw new SGCertificateException("sg.common.noSuchProvider", e);
		}

		// VID Compare
		if (!ByteUtils.equals(hashValue, userVID.getVirtualID().getOctets()))
			throw new SGCertificateException("sg.certificate.failVerifyHash");
	}

	/**
	 * Returns only the first policy OID, in the order the extension lists them.
	 */
	public String getPolicyOid() {
		return getPolicyIdentifier()[0];
	}

	/**
	 * Lists each policy identifier of CertificatePolicies as a dotted OID string, in extension
	 * order. If the extension is absent, getExtensionBytes throws IllegalArgumentException.
	 */
	public String[] getPolicyIdentifier() {
		ASN1Sequence certificatePolicySeq = DERSequence.getInstance(getExtensionObject(X509Extensions.CertificatePolicies));

		String[] policies = new String[certificatePolicySeq.size()];

		for (int i = 0; i < certificatePolicySeq.size(); i++) {
			PolicyInformation policyInfo = PolicyInformation.getInstance(certificatePolicySeq.getObjectAt(i));

			policies[i] = policyInfo.getPolicyIdentifier().getId();
		}

		return policies;
	}

	@Override
	public boolean validatePolicy(String policyOid) throws SGCertificateException {
		boolean result = false;
		String[] policies = this.getPolicyIdentifier();

		for (int j = 0; j < policies.length; j++) {
			if (policies[j].equals(policyOid)) {
				result = true;
				break;
			}
		}

		return result;
	}

	@Override
	public boolean validatePolicy(String policies[]) throws SGCertificateException {
		boolean result = false;
		String certPolicy = this.getPolicyOid();

		for (int j = 0; j < policies.length; j++) {
			if (certPolicy.equals(policies[j])) {
				result = true;
				break;
			}
		}

		return result;
	}

	/**
	 * True only when AuthorityKeyIdentifier has both authorityCertIssuer and
	 * authorityCertSerialNumber. A key identifier alone gives false, and a missing extension
	 * throws IllegalArgumentException.
	 */
	public boolean isRFC3280Cert() {
		boolean result = false;
		ASN1Encodable keyIdentifer = getExtensionObject(X509Extensions.AuthorityKeyIdentifier);
		AuthorityKeyIdentifier authorityKeyIdentifier = AuthorityKeyIdentifier.getInstance(keyIdentifer);

		if (authorityKeyIdentifier.getAuthorityCertIssuer() != null
				&& authorityKeyIdentifier.getAuthorityCertSerialNumber() != null) {
			result = true;
		}

		return result;
	}

	/**
	 * pem 포멧을 가져온다.
	 *
	 * @param data
	 *            byte[]
	 * @return String
	 */
	private String generatePEM(byte[] data) {
		ByteArrayOutputStream bOut = new ByteArrayOutputStream();
		PemOutputStream pOut = new PemOutputStream(bOut, "-----BEGIN CERTIFICATE-----",
				"-----END CERTIFICATE-----");

		try {
			pOut.write(data);
			pOut.flush();
		} catch (IOException e) {
			// IOException is declared by the stream API. It is turned into an unchecked exception
			// so toString keeps its signature.
			throw new IllegalStateException(e.getMessage());
		}

		return bOut.toString();
	}

	/**
	 * byte[] 값을 얻어온다.
	 *
	 * @return byte[]
	 */
	public byte[] getDer() {
		return this.encodedBytes;
	}

	@Override
	public byte[] getCertVID() throws SGCertificateException, IOException {
		List subjectAltNames = null;
		try {
			subjectAltNames = new ArrayList(X509ExtensionUtil.getSubjectAlternativeNames(this.x509Cert));
		} catch (CertificateParsingException e) {
			throw new SGCertificateException(e);
		}

		IdentityData identifyData = null;
		for (int i = 0; i < subjectAltNames.size(); i++) {
			List names = (List) subjectAltNames.get(i);
			int nameTag = ((Integer) names.get(0)).intValue();
			switch (nameTag) {
			// otherName
			case 0 : {
					ASN1Sequence otherNames = (ASN1Sequence) names.get(1);
					DERObjectIdentifier otherNameOid = DERObjectIdentifier.getInstance(otherNames.getObjectAt(0));
					if (otherNameOid.equals(KISAObjectIdentifiers.id_kisa_identifyData)) {
						ASN1TaggedObject driverLicense = ASN1TaggedObject.getInstance(otherNames.getObjectAt(1));
						if (driverLicense.getTagNo() == 0) {
							identifyData = IdentityData.getInstance(driverLicense.getObject());
						}
					}
				}
				break;
			}
		}
		if (identifyData == null) {
			throw new SGCertificateException("Error_0033: 인증서에서 VID를 얻을수 없습니다.");
		}
		AttributeTypeAndValue[] userInfos = identifyData.getUserInfo();
		if (userInfos == null) {
			throw new SGCertificateException("Error_0033: 인증서에서 VID를 얻을수 없습니다.");
		}

		VID userVID = null;
		for (int j = 0; j < userInfos.length; j++) {
			if (userInfos[j].getType().equals(KISAObjectIdentifiers.id_VID)) {
				userVID = VID.getInstance(userInfos[j].getValue());
			}
		}
		if (userVID != null) {
			return userVID.getEncoded();
		}
		return null;
	}

	/**
	 * Parses the unwrapped extension value into an ASN.1 object for the BouncyCastle getInstance
	 * calls. A missing extension throws IllegalArgumentException from getExtensionBytes.
	 */
	private ASN1Encodable getExtensionObject(DERObjectIdentifier oid) {
		try {
			return ASN1Object.fromByteArray(getExtensionBytes(oid.getId()));
		} catch (IOException e) {
			throw new IllegalArgumentException("unknown extension data(" + oid.getId() + ") in certificate: "
					+ e.getMessage());
		}
	}

	private byte[] getExtensionBytes(DERObjectIdentifier oid) {
		return getExtensionBytes(oid.getId());
	}

	/**
	 * The JDK returns the extension value still wrapped in a DER OCTET STRING. That one layer is
	 * removed here, so callers get the raw extnValue content. An absent extension throws instead
	 * of returning null.
	 */
	private byte[] getExtensionBytes(String oid) {
		byte[] value = this.x509Cert.getExtensionValue(oid);

		if (value == null) {
			throw new IllegalArgumentException("the extension value is not existed in certificate: " + oid);
		}

		try {
			ASN1Object asn1Object = ASN1Object.fromByteArray(value);

			return DEROctetString.getInstance(asn1Object).getOctets();
		} catch (IOException e) {
			throw new IllegalArgumentException("unknown extension data in certificate: " + e.getMessage());
		}

	}
}
