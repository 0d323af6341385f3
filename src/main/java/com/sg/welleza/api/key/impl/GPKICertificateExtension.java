/*
 * Reads extension fields from one X.509 certificate given at construction, the only state the
 * class holds. Most getters follow the same path: getExtensionBytes unwraps the OCTET STRING that
 * X509Certificate.getExtensionValue returns, getExtensionObject parses those inner bytes as ASN.1,
 * and the getter turns the result into a Bouncy Castle type and pulls out the value it needs. A
 * missing or unparsable extension surfaces as IllegalArgumentException instead of a null.
 * getIssuerCert and getCrlDP instead hand the certificate to the certpath helpers.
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
import org.bouncycastle.asn1.x509.KeyPurposeId;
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

/**
 * GPKICertificateExtension  <br>
 * GPKI에서 사용되는 인증서의 확장 필드를 참조하기 위한 클래스로서 GPKI만의 특징적인 로직을 repackaging한다.
 */

public class GPKICertificateExtension implements SGCertificateExtension {

	/**
	 * Certificate that every getter reads; it is stored by reference and never reassigned by this
	 * class, so a null here only fails at the first getter call.
	 */
	protected X509Certificate x509Cert = null;
	
	public GPKICertificateExtension(X509Certificate x509Cert)
	{
		this.x509Cert = x509Cert;
	}
	
	/**
	 * 인증서의 발급자의 인증서를 구한다<br><br>
	 * 
	 * @return SGCertificate
	 * @throws SGCertificateException
	 */
	@Override
	public SGCertificate getIssuerCert() throws SGCertificateException
	{
		try
		{
			CertPathCollector collector = new CertPathCollector();
			SGCertificateFactory factory = SGCertificateFactory.getInstance("GPKI");
			// The issuer certificate is re-encoded and parsed again through the GPKI factory, so
			// the caller gets an SGCertificate rather than a raw X509Certificate.
			return factory.generateCertificate(collector.downloadIssuerCert(x509Cert).getEncoded());
		}
		catch(Exception e)
		{
			// Any failure, whether fetching, encoding or parsing, is reported under one message
			// key with "IssuerCert" as its argument, and the original exception is kept as the
			// cause.
			Object[] arg = {"IssuerCert"};
			throw new SGCertificateException("sg.certificate.attrGetting", arg, e);
		}
	}
	
	/**
	 * 인증서의 취소목록 배포지점(LDAP 위치)을 구한다. <br><br>
	 * 
	 * @return CRLDP
	 */
	@Override
	public String getCrlDP()
	{
		try
		{
			return new CRLDistPointUtillities(x509Cert).getLdapLocation();
		}
		catch (CertPathBuilderException e) 
		{
			// Only the message is carried over, so the CertPathBuilderException itself is not
			// attached as a cause.
			throw new IllegalArgumentException(e.getMessage());
		}
	}
	
	/**
	 * 인증서의 정책 OID(인증서 정책)를 구한다. <br>
	 * 인증서 정책이 다수의 OID로 구성된 경우 첫 OID만 리턴한다.<br><br>
	 * 
	 * @return OID - X509의 정책OID
	 */
	@Override
	public String getPolicyOid()
	{
		// Needs at least one policy: if the CertificatePolicies sequence is empty, index 0 throws
		// ArrayIndexOutOfBoundsException.
		return getPolicyIdentifier()[0];
	}

	
	/**
	 * 인증서의 정책 OID(인증서 정책)를 구한다. <br><br>
	 * 
	 * @return OID[] - X509의 정책OID
	 */
	public String[] getPolicyIdentifier()
	{
		// CertificatePolicies is a SEQUENCE of PolicyInformation, so each element yields one OID,
		// and the array length equals the number of policies, in certificate order.
		ASN1Sequence polInfo = DERSequence.getInstance(getExtensionObject(X509Extensions.CertificatePolicies));

		String[] policyId = new String[polInfo.size()];
    
		for ( int i = 0; i < polInfo.size(); i++ )
		{
			PolicyInformation policy = PolicyInformation.getInstance(polInfo.getObjectAt(i));
			policyId[i] = policy.getPolicyIdentifier().getId();
		}
		
		return policyId;
	}
	
	/**
	 * 인증서의 발급자 키 식별 정보를 구한다. <br><br>
	 * 
	 * @return byte[]
	 */
	@Override
	public byte[] getAuthorityKeyIdentifier()
	{
		AuthorityKeyIdentifier id = AuthorityKeyIdentifier.getInstance(getExtensionObject(X509Extensions.AuthorityKeyIdentifier));
		// Only the keyIdentifier part is returned; the issuer and serial fields of the extension
		// are not read.
		return id.getKeyIdentifier();
	}
	
	/**
	 * 인증서의 발급자의 공개키 저장 위치 정보를 구한다.   <br><br>
	 * 
	 * @return String
	 */
	@Override
	public String getAuthorityInfoAccess()
	{
		AuthorityInformationAccess info = AuthorityInformationAccess.getInstance(getExtensionObject(X509Extensions.AuthorityInfoAccess));
		AccessDescription[] ads = info.getAccessDescriptions();

		// Only the first access description is used, and its access method is not checked; the
		// location's string form is returned, or null when the sequence is empty.
		return (ads.length > 0) ? ads[0].getAccessLocation().getName().toString() : null;
	}
	
	/**
	 * 인증서의 키 사용 목적에 대한 확장 키 용도 확인 <br>
	 * 
	 * @return EXTENDED_KEY_USAGE
	 * @throws SGCertificateException
	 */
	@Override
	public String getExtKeyUsage() throws SGCertificateException
	{
		ExtendedKeyUsage usage = ExtendedKeyUsage.getInstance(getExtensionObject(X509Extensions.ExtendedKeyUsage));
		Vector<KeyPurposeId> ids = usage.getUsages();
		
		// Only the first key purpose OID is returned, or null when the list is empty.
		return (ids.size() > 0) ? ids.get(0).getId() : null;
	}
	
	/**
	 * 인증서의 주체 대체 이름(SAN) 정보를 구한다 <br><br>
	 * 
	 * @return Hashtable 
	 */
	@Override
	public Hashtable getSubjectAltName() 
	{
		// Results are keyed by fixed names ("name", "hashAlgo", "VID", "email", "rname"), so a
		// later SAN entry of the same kind overwrites an earlier one.
		Hashtable<String, Object> hashSubjectName = new Hashtable<String, Object>();
		
		GeneralNames genNames = GeneralNames.getInstance(getExtensionObject(X509Extensions.SubjectAlternativeName));
        	
		GeneralName[] names = genNames.getNames();
		
		for (int i = 0; i < names.length; i++)
		{		
			switch ( names[i].getTagNo() )
			{
				case 0 : // otherName
				{	
					AttributeTypeAndValue atv = AttributeTypeAndValue.getInstance(names[i].getName());
									
					// Only otherName entries whose type is the KISA identifyData OID are decoded;
					// any other otherName is skipped.
					if( atv.getType().equals(KISAObjectIdentifiers.id_kisa_identifyData) ){
						
						ASN1TaggedObject obj = DERTaggedObject.getInstance(atv.getValue());
						// Only an inner tag of 0 is handled and read as IdentityData; other tag
						// numbers add nothing.
						switch(obj.getTagNo()){
						case 0 :
						{
							IdentityData idData = IdentityData.getInstance(obj.getObject());
							hashSubjectName.put("name", idData.getRealName().getString()); //0: name
							
							if(idData.getUserInfo()!=null){
								AttributeTypeAndValue[] attrTV = idData.getUserInfo();
								for(int j=0; j<attrTV.length; j++) {
									// Each userInfo attribute with the VID OID stores its hash
									// algorithm OID and virtual ID bytes; with several VID
									// attributes, the last one wins.
									if(attrTV[j].getType().equals(KISAObjectIdentifiers.id_VID)){
										VID vid = VID.getInstance(attrTV[j].getValue());
										hashSubjectName.put("hashAlgo", vid.getHashAlg().getObjectId().getId());
										hashSubjectName.put("VID", vid.getVirtualID().getOctets());
									}
								}
							}
						}
						}
					}
					break;	
				}				
				case 1 : // rfc822Name
					hashSubjectName.put("email", names[i].getName().toString());
				break;
				case 4 : // directoryName
					hashSubjectName.put("rname", names[i].getName().toString());
				break;
				// Other GeneralName kinds (DNS names, URIs, IP addresses and so on) are ignored.
				default :
				break;
			}
		}
		return hashSubjectName;
	}
	
	/**
	 * 인증서의 정책에 대한 임의의 문자열 메세지를 구한다<br><br>
	 * 
	 * @return NOTICE - notice 스트링
	 */
	@Override
	public String[] getNotice()
	{
		return getQualifier(PolicyQualifierId.id_qt_unotice);
	}	

	/**
	 * 인증서의 CPS에 대한 임의의 문자열 메세지를 구한다   <br><br>
	 * 
	 * @return CPS - cps 스트링
	 */
	@Override
	public String[] getCPS()
	{
		return getQualifier(PolicyQualifierId.id_qt_cps);
	}
	
	/**
	 * 인증서의 정책(OID)에 대한 임의의 문자열 메세지를 구한다   <br><br>
	 * 
	 * @return String - 정책 스트링
	 */
	String[] getQualifier(DERObjectIdentifier id)
	{
		// Gathers the qualifier text for one qualifier id across all policies, so the result can
		// hold strings from several policies, in certificate order.
		ASN1Sequence certificatePolicies = DERSequence.getInstance(getExtensionObject(X509Extensions.CertificatePolicies));
		ArrayList<String> list = new ArrayList<String>();

		for ( int i = 0; i < certificatePolicies.size(); i++ )
		{
			PolicyInformation policyInfo = PolicyInformation.getInstance(certificatePolicies.getObjectAt(i));
			
			ASN1Sequence applPolicy = policyInfo.getPolicyQualifiers();
			// Policy qualifiers are optional in PolicyInformation, so a policy with none is
			// skipped.
			if (applPolicy != null)
			{
			    for (int j = 0; j < applPolicy.size(); j++)
			    {
			         ASN1Sequence sequence = ASN1Sequence.getInstance(applPolicy.getObjectAt(j));
			         PolicyQualifierInfo pqi = PolicyQualifierInfo.getInstance(sequence);
			         
			         if(pqi.getPolicyQualifierId().equals(id))
			         {
			        	 // A SEQUENCE qualifier has each element read as a BMPString; any other
			        	 // qualifier is read as one IA5String. An element of another type makes
			        	 // getInstance throw.
			        	 if(pqi.getQualifier() instanceof ASN1Sequence)
			        	 {
			        		 ASN1Sequence seq = ASN1Sequence.getInstance(pqi.getQualifier());
			        		 for(Enumeration enums = seq.getObjects();enums.hasMoreElements();)
			        		 {
			        			 DERBMPString str = DERBMPString.getInstance(enums.nextElement());
			        			 list.add(str.getString());
			        		 }
			        	 }
			        	 else
			        	 {
			        		 DERIA5String str = DERIA5String.getInstance(pqi.getQualifier());
		        			 list.add(str.getString());
			        	 }
				     }
			     }
			}
		}
		// When nothing matches, this returns an empty array rather than null.
		String[] retval = new String[list.size()];
		list.toArray(retval);
		return retval;
	}
	
	/**
	 * 지정한 OID의 확장 필드 값을 구한다. <br><br>
	 * 
	 * @return byte[]
	 */
	@Override
	public byte[] getExtensionValue(String oid)
	{
		// Returns the inner extension value with the outer OCTET STRING already removed, not the
		// raw bytes from X509Certificate.getExtensionValue.
		return getExtensionBytes(oid);
	}
	
	/**
	 * 인증서의 사용주체 키 식별 정보를 구한다. <br><br>
	 * 
	 * @return byte[]
	 */
	@Override
	public byte[] getSubjectKeyIdentifier()
	{
		SubjectKeyIdentifier id = SubjectKeyIdentifier.getInstance(getExtensionObject(X509Extensions.SubjectKeyIdentifier));
		return id.getKeyIdentifier();
	}	
	

	/**
	 * 인증서의 확장 필드 데이터를 구한다. <br><br>
	 * 
	 * @return ASN1Encodable
	 */
	ASN1Encodable getExtensionObject(DERObjectIdentifier id)
	{
		return getExtensionObject(id.getId());
	}
	
	/**
	 * Parses the unwrapped extension value; an IOException is turned into IllegalArgumentException
	 * carrying the OID.
	 */
	ASN1Encodable getExtensionObject(String oid)
	{
		try {
			return ASN1Object.fromByteArray(getExtensionBytes(oid));
		} catch (IOException e) {
			throw new IllegalArgumentException("unknown extension data(" + oid + ") in certificate: " + e.getMessage());			
		}
	}
	
	byte[] getExtensionBytes(DERObjectIdentifier id)
	{
		return getExtensionBytes(id.getId());
	}
	
	byte[] getExtensionBytes(String oid)
	{
		// The JCA returns the DER encoding of the extension's OCTET STRING, or null when the
		// certificate lacks that OID.
		byte[] octet = x509Cert.getExtensionValue(oid);
		
		if (octet == null)
		{
			throw new IllegalArgumentException("the extension value is not existed in certificate: " + oid);
		}
		
		try {
			// Removes that one OCTET STRING layer so that callers get the extnValue contents ready
			// to parse.
			return DEROctetString.getInstance(ASN1Object.fromByteArray(octet)).getOctets();
		} catch (IOException e) {
			throw new IllegalArgumentException("unknown extension data in certificate: " + e.getMessage());			
		}
	}

}
