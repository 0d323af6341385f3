package belnenia.pki.oss.cms;

import com.telrenex.asn1comp.cms.IssuerAndSerialNumber;
import com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;

import java.io.IOException;
import java.math.BigInteger;

import belnenia.pki.oss.pkix.Name;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

/**
 * CMS 확장 규격의 IssuerAndSerialNumber 구조체를 표현한 클래스이다. 
 */
public class CMSIssuerAndSerialNumber extends ASNMessageRoot {

	/**
	 * Issuer and serial stay unset here, so both getters return null until they are set.
	 */
	public CMSIssuerAndSerialNumber() {
		super("com.telrenex.asn1comp.cms.IssuerAndSerialNumber");
		asn1_data = new IssuerAndSerialNumber();
	}

	/**
	 * @param issuer Certificate, Attribute Cerificate, AttributeCertificateData 
	 * 	안에 포함된 발행자 정보
	 * @param serialNumber Certificate, Attribute Cerificate, AttributeCertificateData 
	 * 	안에 포함된 일련번호
	 */
	public CMSIssuerAndSerialNumber(Name issuer, BigInteger serialNumber) {
		super("com.telrenex.asn1comp.cms.IssuerAndSerialNumber");
		asn1_data = new IssuerAndSerialNumber();
		// setIssuer calls issuer.toAbstractData(), so a null issuer throws NullPointerException.
		setIssuer(issuer);
		// The BigInteger is wrapped in a new CertificateSerialNumber.
		setSerialNumber(serialNumber);
	}

	/**
	 * @param issuer Certificate, Attribute Cerificate, AttributeCertificateData 
	 * 	안에 포함된 발행자 정보
	 * @param serialNumber Certificate, Attribute Cerificate, AttributeCertificateData 
	 * 	안에 포함된 일련번호
	 */
	public CMSIssuerAndSerialNumber(com.telrenex.asn1comp.pkix1explicit88.Name issuer, BigInteger serialNumber) {
		super("com.telrenex.asn1comp.cms.IssuerAndSerialNumber");
		asn1_data = new IssuerAndSerialNumber();
		// Takes the raw ASN.1 Name directly, with no conversion through toAbstractData.
		setIssuer(issuer);
		setSerialNumber(serialNumber);
	}
	
	/**
	 * @param iasnData asn1 데이터 
	 * @throws DecodeFailedException
	 * @throws DecodeNotSupportedException
	 * @throws IOException
	 */
	public CMSIssuerAndSerialNumber(byte[] iasnData) 
			throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.telrenex.asn1comp.cms.IssuerAndSerialNumber");
		// The class name string selects the ASN.1 type the bytes are decoded as.
		asn1_data = ASN1Util.decode("com.telrenex.asn1comp.cms.IssuerAndSerialNumber", iasnData);
	}
	
	public CMSIssuerAndSerialNumber(AbstractData asn1Data) {
		super("com.telrenex.asn1comp.cms.IssuerAndSerialNumber");
		// The given object is stored by reference, so later setters change the caller's object
		// too.
		asn1_data = asn1Data;
	}
	
	/**
	 * Certificate, Attribute Cerificate, AttributeCertificateData 
	 * 	안에 포함된 발행자 정보를 설정한다. 
	 * @param issuer 발행자 정보 
	 */
	public void setIssuer(Name issuer) {
		((IssuerAndSerialNumber)asn1_data).setIssuer(
				(com.telrenex.asn1comp.pkix1explicit88.Name) issuer.toAbstractData());
	}
	
	/**
	 * Certificate, Attribute Cerificate, AttributeCertificateData 
	 * 	안에 포함된 발행자 정보를 설정한다. 
	 * @param issuer 발행자 정보 
	 */
	public void setIssuer(com.telrenex.asn1comp.pkix1explicit88.Name issuer) {
		((IssuerAndSerialNumber)asn1_data).setIssuer(issuer);
	}
	
	/**
	 * Certificate, Attribute Cerificate, AttributeCertificateData 
	 * 	안에 포함된 일련번호를 설정한다. 
	 * @param serialNumber 일련번호
	 */
	public void setSerialNumber(BigInteger serialNumber) {
		((IssuerAndSerialNumber)asn1_data).setSerialNumber(new CertificateSerialNumber(serialNumber));
	}
	
	/**
	 * Certificate, Attribute Cerificate, AttributeCertificateData 
	 * 	안에 포함된 일련번호를 설정한다. 
	 * @param serialNumber 일련번호
	 */
	public void setSerialNumber(CertificateSerialNumber serialNumber) {
		((IssuerAndSerialNumber)asn1_data).setSerialNumber(serialNumber);
	}
	
	/**
	 * Certificate, Attribute Certificate, AttributeCertificateData
	 *  안에 포함된 발행자 정보를 반환한다. 
	 * @return 	Certificate, Attribute Cerificate, AttributeCertificateData 
	 * 	안에 포함된 발행자 정보
	 */
	public Name getIssuer() {
		// A missing issuer yields null. Otherwise each call returns a new Name wrapper.
		return ((IssuerAndSerialNumber)asn1_data).getIssuer() == null ? 
				null : new Name(((IssuerAndSerialNumber)asn1_data).getIssuer());
	}
	
	/**
	 * Certificate, Attribute Certificate, AttributeCertificateData
	 *  안에 포함된 일련번호를 반환한다. 
	 * @return 	Certificate, Attribute Cerificate, AttributeCertificateData 
	 * 	안에 포함된 일련번호
	 */
	public BigInteger getSerialNumber() {
		// A missing serial yields null. Otherwise the value is converted to BigInteger.
		return ((IssuerAndSerialNumber)asn1_data).getSerialNumber() == null ? 
				null : ((IssuerAndSerialNumber)asn1_data).getSerialNumber().bigIntegerValue();
	}
	
}
