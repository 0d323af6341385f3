package com.telrenex.license.asn;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.UTCTime;
import com.telrenex.asn1comp.Asn1comp;

import belnenia.crypto.provider.JeTS;
import belnenia.crypto.runtime.CryptoRunTime;
import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.pkcs.SignedData;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.util.JetsUtil;

/**
 * 라이센스 파일: 라이센스 정보(LicenseFormat 또는 LicenseFormatV2 의 DER)를 내용으로 하고 라이센스 정보
 * 인증서(JeTS.getInfoCert())의 키로 서명한 PKCS#7 SignedData.
 */
public class LicenseUtil {

	/**
	 * 1 for a LicenseFormat payload (serial OCTET STRING), 2 for LicenseFormatV2 (serial INTEGER),
	 * 0 for anything else.
	 */
	public static int getVersion(byte[] license) throws PKCSException, ASN1Exception {
		byte[] content = new SignedData(license).getContent();
		if (content == null) throw new PKCSException("라이센스 내용이 없습니다.");
		ASN1 lf = DERCoder.decode(content);
		if (!lf.isConstructed() || lf.countComponents() < 5) return 0;
		ASN1 serial = lf.getComponentAt(4);
		return serial instanceof belnenia.pki.asn1.OctetString ? 1 : serial instanceof INTEGER ? 2 : 0;
	}

	/**
	 * Every signer must be the licence certificate; returns the signed payload.
	 */
	static byte[] verifiedContent(SignedData sd) throws PKCSException, SignatureException, CertificateException {
		int n = sd.getSignerInfos().length;
		if (n == 0) throw new PKCSException("서명되지 않은 라이센스입니다.");
		sd.setCertificates(new X509Certificate[] { new X509Certificate(JetsUtil.base64ToBytes(JeTS.getInfoCert())) });
		for (int i = 0; i < n; i++) sd.verify(i, false, null);
		return sd.getContent();
	}

	static AbstractData decode(byte[] payload, AbstractData type) throws ASN1Exception {
		try {
			return Asn1comp.getDERCoder().decode(new ByteArrayInputStream(payload), type);
		} catch (Exception e) {
			throw new ASN1Exception("라이센스 정보 복호화 오류: " + e.getMessage());
		}
	}

	/**
	 * now must lie in [notBefore, notAfter] and one local address must be in allowIPs (a list
	 * separated by commas, semicolons or blanks).
	 */
	static void checkTerms(UTCTime notBefore, UTCTime notAfter, OctetString allowIPs)
			throws PKCSException, IOException {
		Date now = new Date();
		if (now.before(notBefore.toDate()) || now.after(notAfter.toDate()))
			throw new PKCSException("라이센스 유효기간이 아닙니다: " + notBefore + " ~ " + notAfter);
		List allowed = Arrays.asList(new String(allowIPs.byteArrayValue(), "UTF-8").trim().split("[,;\\s]+"));
		List local = new CryptoRunTime().getAllLocalIP();
		for (int i = 0; i < local.size(); i++)
			if (allowed.contains(local.get(i))) return;
		throw new PKCSException("라이센스가 허용하지 않은 장비입니다.");
	}
}
