/*
 * Reads the X.509 extensions of one certificate for SGCertificateExtension callers. Most getters
 * follow one path: getExtensionBytes fetches the value by OID and strips its OCTET STRING wrapper,
 * getExtensionObject parses the content, and the getter converts it with a BouncyCastle
 * getInstance. A missing extension therefore raises IllegalArgumentException rather than returning
 * null. Issuer lookup and the CRL location are handed to CertPathCollector and
 * CRLDistPointUtillities, and the issuer is wrapped again through the "NPKI" SGCertificateFactory.
 */
package com.sg.welleza.api.key.impl;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERBMPString;
import org.bouncycastle.asn1.DERIA5String;
import org.bouncycastle.asn1.DERObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.crmf.AttributeTypeAndValue;
import com.ellazo.security.asn1.kisa.KISAObjectIdentifiers;
import com.ellazo.security.asn1.vid.IdentityData;
import com.ellazo.security.asn1.vid.VID;
import org.bouncycastle.asn1.x509.AccessDescription;
import org.bouncycastle.asn1.x509.AuthorityInformationAccess;
import org.bouncycastle.asn1.x509.AuthorityKeyIdentifier;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.bouncycastle.asn1.x509.PolicyQualifierId;
import org.bouncycastle.asn1.x509.PolicyQualifierInfo;
import org.bouncycastle.asn1.x509.SubjectKeyIdentifier;
import org.bouncycastle.asn1.x509.X509Extensions;
import com.ellazo.security.certpath.CRLDistPointUtillities;
import com.ellazo.security.certpath.CertPathCollector;
import com.sg.welleza.api.exception.SGCertificateException;
import com.sg.welleza.api.key.SGCertificate;
import com.sg.welleza.api.key.SGCertificateExtension;
import com.sg.welleza.api.key.SGCertificateFactory;

import java.io.IOException;
import java.security.cert.CertPathBuilderException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class NPKICertificateExtension implements SGCertificateExtension {

	/**
	 * Certificate whose extensions every getter reads.
	 */
	protected java.security.cert.X509Certificate x509Cert = null;

	public NPKICertificateExtension(X509Certificate x509certificate) {
		x509Cert = x509certificate;
	}

	/**
	 * CA기관의 인증서를 가져온다. CertPathCollector를 이용한다.
	 *
	 * @return 상위 인증서
	 * @throws SGCertificateException
	 *             if can't get CA Certificate
	 */
	@Override
	public SGCertificate getIssuerCert() throws SGCertificateException {
		try {
			CertPathCollector appCertPathCollect = new CertPathCollector();
			X509Certificate caX509Cert = appCertPathCollect.downloadIssuerCert(x509Cert);

			SGCertificateFactory certFactory = SGCertificateFactory.getInstance("NPKI");
			SGCertificate caCert = certFactory.generateCertificate(caX509Cert.getEncoded());
			return caCert;
		} catch (Exception e) {
			Object[] params = { "IssuerCert" };
			throw new SGCertificateException("sg.certificate.attrGetting", params, e);
		}
	}

	/**
	 * CRL Distribute Point를 가져온다. LDAP Server URL을 가져온다. 디렉토리 서버와 유저엔트리를 포함한다.
	 *
	 * @return LDAP Server URL
	 */
	@Override
	public String getCrlDP(){
		String ldapUrl = null;
		try {
			CRLDistPointUtillities crlDistPointUtil = new CRLDistPointUtillities(x509Cert);
			ldapUrl = crlDistPointUtil.getLdapLocation();
		} catch (CertPathBuilderException e) {
			throw new IllegalArgumentException(e.getMessage());
		}

		return ldapUrl;
	}

	@Override
	public String getPolicyOid() {
		return getPolicyIdentifier()[0];
	}

	/**
	 * Dotted OID of each PolicyInformation in CertificatePolicies, kept in order.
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
	public byte[] getAuthorityKeyIdentifier() {
		return AuthorityKeyIdentifier.getInstance(getExtensionObject(X509Extensions.AuthorityKeyIdentifier)).getKeyIdentifier();
	}

	@Override
	public String getAuthorityInfoAccess() {
		AuthorityInformationAccess info = AuthorityInformationAccess.getInstance(getExtensionObject(X509Extensions.AuthorityInfoAccess));
		AccessDescription[] descriptions = info.getAccessDescriptions();

		return descriptions.length > 0 ? descriptions[0].getAccessLocation().getName().toString() : null;
	}

	@Override
	public String getExtKeyUsage() throws SGCertificateException{
		ExtendedKeyUsage extendedKeyUsage = ExtendedKeyUsage.getInstance(getExtensionObject(X509Extensions.ExtendedKeyUsage));
		Vector usages = extendedKeyUsage.getUsages();

		return usages.size() > 0 ? ((DERObjectIdentifier) usages.get(0)).getId() : null;
	}

	/**
	 * 주체 변경명
	 */
	@Override
	public Hashtable getSubjectAltName() {
		Hashtable result = new Hashtable();

		GeneralNames generalNames = GeneralNames.getInstance(getExtensionObject(X509Extensions.SubjectAlternativeName));

		GeneralName[] names = generalNames.getNames();

		for (int i = 0; i < names.length; i++) {
			switch (names[i].getTagNo()) {
			// otherName
			case 0 : {
					// The otherName body is read as a type OID paired with its value, the same
					// two-part layout as otherName.
					AttributeTypeAndValue otherName = AttributeTypeAndValue.getInstance(names[i].getName());
					if (otherName.getType().equals(KISAObjectIdentifiers.id_kisa_identifyData)) {
						ASN1TaggedObject driverLicense = DERTaggedObject.getInstance(otherName.getValue());

						if (driverLicense.getTagNo() == 0) {
							IdentityData identifyData = IdentityData.getInstance(driverLicense.getObject());
							result.put("name", identifyData.getRealName().getString());

							if (identifyData.getUserInfo() != null) {
								AttributeTypeAndValue[] userInfos = identifyData.getUserInfo();
								for (int j = 0; j < userInfos.length; j++) {
									if (userInfos[j].getType().equals(KISAObjectIdentifiers.id_VID)) {
										VID userVID = VID.getInstance(userInfos[j].getValue());
										result.put("hashAlgo", userVID.getHashAlg().getObjectId().getId());
										result.put("VID", userVID.getVirtualID().getOctets());
									}
								}
							}
						}
					}
				}
				break;
			case 1 : {
					result.put("email", names[i].getName().toString());
				}
				break;
			case 4 : {
					result.put("rname", names[i].getName().toString());
				}
				break;
			}
		}

		return result;
	}

	/**
	 * UserNotice 받는다.
	 */
	@Override
	public String[] getNotice() {
		return getQualifier(PolicyQualifierId.id_qt_unotice);
	}

	/**
	 * CPS 값을 받는다.
	 */
	@Override
	public String[] getCPS() {
		return getQualifier(PolicyQualifierId.id_qt_cps);
	}

	/**
	 * Gathers the qualifier texts whose qualifier ID equals oid, across all policies in order. The
	 * result is empty when none match, and an IllegalArgumentException is thrown when
	 * CertificatePolicies is absent.
	 */
	String[] getQualifier(DERObjectIdentifier oid) {
		ASN1Sequence certificatePolicySeq = DERSequence.getInstance(getExtensionObject(X509Extensions.CertificatePolicies));

		ArrayList qualifiers = new ArrayList();

		for (int i = 0; i < certificatePolicySeq.size(); i++) {
			PolicyInformation policyInfo = PolicyInformation.getInstance(certificatePolicySeq.getObjectAt(i));

			ASN1Sequence qualifierSeq = policyInfo.getPolicyQualifiers();

			if (qualifierSeq == null) {
				continue;
			}

			for (int j = 0; j < qualifierSeq.size(); j++) {
				PolicyQualifierInfo qualifierInfo = PolicyQualifierInfo.getInstance(ASN1Sequence.getInstance(qualifierSeq.getObjectAt(j)));

				if (qualifierInfo.getPolicyQualifierId().equals(oid)) {
					// A sequence qualifier is read as a list of BMPStrings. Any other element type
					// makes getInstance throw. A qualifier that is not a sequence is read as a
					// single IA5String.
					if (qualifierInfo.getQualifier() instanceof ASN1Sequence) {
						ASN1Sequence userNoticeSeq = ASN1Sequence.getInstance(qualifierInfo.getQualifier());

						for (Enumeration userNotice = userNoticeSeq.getObjects(); userNotice.hasMoreElements();) {
							DERBMPString userNoticeValue = DERBMPString.getInstance(userNotice.nextElement());

							qualifiers.add(userNoticeValue.getString());
						}
					} else {
						DERIA5String qualifierValue = DERIA5String.getInstance(qualifierInfo.getQualifier());

						qualifiers.add(qualifierValue.getString());
					}
				}
			}
		}

		String certificateNotice[] = new String[qualifiers.size()];
		qualifiers.toArray(certificateNotice);
		return certificateNotice;

	}

	/**
	 * Extension 값 중 unkown값들을 위한것. 반드시 OID값에 해당하는 extension 값만 가져올수 있다.
	 *
	 * @param oid
	 *            String 불러오고 자 하는 extension의 oid
	 * @return byte[]
	 */
	@Override
	public byte[] getExtensionValue(String oid) {
		return getExtensionBytes(oid);
	}

	@Override
	public byte[] getSubjectKeyIdentifier() {
		return SubjectKeyIdentifier.getInstance(getExtensionObject(X509Extensions.SubjectKeyIdentifier)).getKeyIdentifier();
	}

	private ASN1Encodable getExtensionObject(DERObjectIdentifier oid) {
		return getExtensionObject(oid.getId());
	}

	private ASN1Encodable getExtensionObject(String oid) {
		try {
			return ASN1Object.fromByteArray(getExtensionBytes(oid));
		} catch (IOException e) {
			throw new IllegalArgumentException("unknown extension data(" + oid + ") in certificate: "
					+ e.getMessage());
		}
	}

	private byte[] getExtensionBytes(DERObjectIdentifier oid) {
		return getExtensionBytes(oid.getId());
	}

	/**
	 * Removes the OCTET STRING that the JDK wraps around every extension value. An absent OID
	 * throws, and any parse error is also rethrown as IllegalArgumentException.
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
