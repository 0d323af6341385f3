/*
 * Wraps one generated RevokedCertificate entry of a CRL, which holds the revoked certificate's
 * serial number, its revocation date and optional entry extensions. Setters convert Java values
 * (BigInteger, Date, the Extensions wrapper) into the generated ASN.1 types and store them in
 * asn1_data. Getters convert them back, and X509CRLEntry reads an entry through these getters.
 */
package belnenia.pki.oss.pkix;

import com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber;
import com.telrenex.asn1comp.pkix1explicit88.Time;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Date;

import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class RevokedCertificate extends ASNMessageRoot {

	public RevokedCertificate() {
		super("com.telrenex.asn1comp.pkix1explicit88.RevokedCertificate");
		asn1_data = new com.telrenex.asn1comp.pkix1explicit88.RevokedCertificate();
	}

	public RevokedCertificate(byte[] source) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.telrenex.asn1comp.pkix1explicit88.RevokedCertificate");
		asn1_data = ASN1Util.decode(com.telrenex.asn1comp.pkix1explicit88.RevokedCertificate.class.getName(), source);
	}

	public RevokedCertificate(AbstractData source) {
		super("com.telrenex.asn1comp.pkix1explicit88.RevokedCertificate");
		asn1_data = source;
	}

	/**
	 * 값을 로드한다.
	 * @param ext 설정값
	 */
	public void setCrlEntryExtensions(Extensions ext) {
		// ext must not be null, because toAbstractData is called on it directly.
		com.telrenex.asn1comp.pkix1explicit88.Extensions source = (com.telrenex.asn1comp.pkix1explicit88.Extensions) ext.toAbstractData();
		((com.telrenex.asn1comp.pkix1explicit88.RevokedCertificate) asn1_data).setCrlEntryExtensions(source);
	}

	/**
	 * 값을 로드한다.
	 * @param date 설정값
	 */
	public void setRevocationDate(Date date) {
		// This setter always stores the date in the UTCTime alternative of Time, converted through
		// ASN1Util.toOssUTCTime.
		Time time = new Time();
		time.setUtcTime(ASN1Util.toOssUTCTime(date));
		((com.telrenex.asn1comp.pkix1explicit88.RevokedCertificate) asn1_data).setRevocationDate(time);
	}

	/**
	 * 값을 로드한다.
	 * @param userCert 설정값
	 */
	public void setUserCertificate(BigInteger userCert) {
		// The serial number is wrapped as given, with no range or sign check here.
		CertificateSerialNumber serial = new CertificateSerialNumber(userCert);
		((com.telrenex.asn1comp.pkix1explicit88.RevokedCertificate) asn1_data).setUserCertificate(serial);
	}

	/**
	 * 값을 반환한다.
	 * @return 확장필드
	 */
	public Extensions getCrlEntryExtensions() {
		// No null check is made. A new Extensions wrapper is returned whatever the generated
		// getter yields, including null.
		com.telrenex.asn1comp.pkix1explicit88.Extensions extensions = ((com.telrenex.asn1comp.pkix1explicit88.RevokedCertificate) asn1_data)
				.getCrlEntryExtensions();
		return new Extensions(extensions);
	}

	/**
	 * 값을 반환한다.
	 * @return 폐지일자
	 */
	public Date getRevocationDate() {
		// The Time-to-Date conversion, for either Time alternative, is left to ASN1Util.toDate.
		return ASN1Util.toDate(((com.telrenex.asn1comp.pkix1explicit88.RevokedCertificate) asn1_data).getRevocationDate());
	}

	/**
	 * 값을 반환한다.
	 * @return serial
	 */
	public BigInteger getUserCertificate() {
		// Dereferences the stored serial directly, so the entry must have a serial number set or
		// decoded; otherwise a NullPointerException results.
		return ((com.telrenex.asn1comp.pkix1explicit88.RevokedCertificate) asn1_data).getUserCertificate().bigIntegerValue();
	}
}
